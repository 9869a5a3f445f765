// Stand-in for androidx.compose.ui.semantics.AccessibilityAction(label, action).
package J0

import androidx.compose.ui.semantics.AccessibilityAction

fun a_2(label: String?, action: () -> Boolean): AccessibilityAction<() -> Boolean> = AccessibilityAction(label, action)
