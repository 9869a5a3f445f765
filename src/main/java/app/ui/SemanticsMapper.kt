/*
 * Gives list keys, content types and accessibility actions one callback type, chosen by variant.
 * Items must be ListRow for variants 0-3 and AccessibleAction otherwise.
 */
package app.ui

import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.customActions

// Variants 0-3 map a list index to a row's key or content type; any other variant sets custom accessibility actions.
class SemanticsMapper(private val variant: Int, private val items: List<*>) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (variant) {
            // With arg 2, this returns items[2].key; an index outside the list throws.
            0 -> (items[arg as Int] as ListRow).key
            1 -> (items[arg as Int] as ListRow).contentType
            2 -> (items[arg as Int] as ListRow).key
            3 -> (items[arg as Int] as ListRow).contentType
            else -> {
                val receiver = arg as SemanticsPropertyReceiver
                receiver.customActions = items.map { item ->
                    val action = item as AccessibleAction
                    // Each action runs its onClick and returns true to report the action as
                    // handled.
                    CustomAccessibilityAction(action.label) {
                        action.onClick()
                        true
                    }
                }
                // Unit is returned because assigning semantics produces no value.
                Unit
            }
        }
    }
}
