package app.icons

/** A swipe action of SwipeActionRow is a RowAction; PaperComponents reads its tint and title under these names. */
typealias SwipeAction = RowAction

val RowAction.color: Long get() = tint.value.toLong()
val RowAction.label: String get() = title

/** A swipe action's tap: runs the action (kind is the merged-lambda selector and is not needed). */
class SwipeActionClick(private val action: SwipeAction, private val kind: Int) : V4.a_2 {
    override fun a(): Any? = action.onClick()
}

/** Defaults of PaperComponents' optional slots. */
object DefaultLambdas {
    /** Top bar actions that emit nothing. */
    @JvmField val emptyActions: V4.f_2 = V4.f_2 { _, _, _ -> Unit }
}
