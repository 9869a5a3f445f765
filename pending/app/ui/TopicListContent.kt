/*
 * Renders one of several list widgets, chosen by mode, and also acts as a finder that locates the
 * next delimiter in a text. Called with no arguments inside Compose, it shows a progress summary
 * (modes 0 and 1), an item count (mode 2) or a locked-count capsule (mode 3). Called with a
 * sequence and a start index, it treats items as the delimiter strings and returns the position
 * and length of the earliest match.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.icons.AppTheme

/**
 * 列表的组合内容（进度摘要、条数、等待解锁标签），以及按多个分隔符查找下一处匹配的回调。
 */
class TopicListContent(
    val items: List<Any?>,
    val mode: Int,
) : (CharSequence, Int) -> Pair<Int, Int>? {

    /**
     * Always builds mode 1, so an instance made this way shows the progress summary.
     */
    constructor(changed: Int, items: List<Any?>) : this(items, 1)

    @Composable
    operator fun invoke() {
        // Any mode other than 0 to 3 renders nothing.
        when (this.mode) {
            0 -> {
                showGoalProgressSummary(items)
            }

            1 -> {
                showGoalProgressSummary(items)
            }

            2 -> {
                Text(
                    "${items.size} 条",
                    style = AppTheme.textStyle(11.sp, color = AppTheme.textSecondary),
                )
            }

            3 -> {
                CapsuleCountLabel("等待解锁", items.size, LabelDefaults.locked)
            }
        }
    }

    /**
     * 从 [startIndex] 起查找最先出现的任一分隔符，返回其位置与长度。
     */
    override fun invoke(sequence: CharSequence, startIndex: Int): Pair<Int, Int>? {
        // The cast is unchecked, so a non-String element fails only when it is read as a String
        // during matching.
        @Suppress("UNCHECKED_CAST")
        val strings = items as List<String>
        // With exactly one delimiter, a plain indexOf search is enough; an empty list falls to the
        // other branch and yields null.
        val match: Pair<Int, String>? = if (strings.size == 1) {
            val string = strings.single()
            val index = sequence.indexOf(string, startIndex)
            if (index >= 0) index to string else null
        } else {
            var found: Pair<Int, String>? = null
            // A negative start is clamped to 0, and the range runs up to length inclusive, so an
            // empty delimiter can still match at the very end.
            val indices = startIndex.coerceAtLeast(0)..sequence.length
            if (sequence is String) {
                for (index in indices) {
                    // At each position, the first delimiter in list order wins. For example, with
                    // "a,b;c", delimiters [",", ";"] and start 2, nothing matches at 2 and ";"
                    // matches at 3.
                    val matching = strings.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                    if (matching != null) {
                        found = index to matching
                        break
                    }
                }
            } else {
                for (index in indices) {
                    val matching = strings.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                    if (matching != null) {
                        found = index to matching
                        break
                    }
                }
            }
            found
        }
        // Turns the match into (index, delimiter length), so the example above gives (3, 1).
        return match?.let { it.first to it.second.length }
    }
}
