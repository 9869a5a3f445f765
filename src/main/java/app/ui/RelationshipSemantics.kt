/*
 * Builds Compose semantics for a days-together counter. Variant 0 and every other variant use
 * different spoken descriptions, each chosen by whether AppStore reports a pairing. Both expose
 * the same custom action, which calls onEditDate.
 */
package app.ui

import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import com.lordalor.app.data.AppStore

class RelationshipSemantics(
    private val days: Int,
    private val variant: Int,
    private val onEditDate: () -> Unit,
) : (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(`$this$semantics`: SemanticsPropertyReceiver) {
        when (variant) {
            0 -> {
                `$this$semantics`.contentDescription =
                    if (AppStore.isPaired()) "我们的小屋，在一起 $days 天" else "我们的小屋，还没配对"
                // Returning true from the action reports it to accessibility services as handled.
                `$this$semantics`.customActions = listOf(CustomAccessibilityAction("修改在一起日期") { onEditDate(); true })
            }
            else -> {
                `$this$semantics`.contentDescription =
                    if (AppStore.isPaired()) "我们已经相爱 $days 天" else "未绑定情侣关系"
                // Only the description differs from the variant 0 branch; the custom action is
                // identical.
                `$this$semantics`.customActions = listOf(CustomAccessibilityAction("修改在一起日期") { onEditDate(); true })
            }
        }
    }
}
