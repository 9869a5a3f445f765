/*
 * Builds a tab's accessibility description by appending a new-version notice and a new-item count
 * to the tab label.
 */
package app.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/** 标签的无障碍描述：附带“有新版本”与新动态条数 */
class VersionSemantics(
    private val hasNewVersion: Boolean,
    private val newCount: Int,
    private val tab: Tab,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // For example, a new version with a count of 3 gives "label，有新版本，3 条新动态"; a count of zero
        // or less drops the count part.
        receiver.contentDescription =
            if (hasNewVersion && newCount > 0)
                "${tab.label}，有新版本，$newCount 条新动态"
            else if (hasNewVersion)
                "${tab.label}，有新版本"
            else if (newCount > 0)
                "${tab.label}，$newCount 条新动态"
            else
                tab.label
    }
}
