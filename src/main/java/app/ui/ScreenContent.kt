/*
 * Bundles several unrelated lambdas into one Function2 type, where caseIndex picks the behaviour
 * and capturedValue holds the single value that branch needs. Branches 0 and 5 are edit handlers:
 * they swap one entry in an AppStore list for an updated copy, bump the store revision, then hand
 * the copy to CategoryRefresher. Branches 1 to 10 treat p1 as a Composer and p2 as change flags
 * and draw UI through the private render helper. The final branch searches a character sequence
 * for a delimiter.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppTheme.accent as Accent
import app.icons.AppTheme.textSecondary as BodyText
import app.icons.AppTheme.highlight as Highlight
import app.icons.AppTheme.textMuted as MutedText
import app.icons.AppSkin as ThemePalette
import app.icons.AppTheme.textStyle as headlineStyle
import app.icons.AppTheme.textStyle
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.BucketItem
import com.lordalor.app.data.BucketUpdateTask
import com.lordalor.app.data.CategoryRefresher
import com.lordalor.app.data.ListEntry
import com.lordalor.app.data.PhotoMemory
import com.lordalor.app.data.SavingsGoal
import com.lordalor.app.data.TimeCapsule
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.SortedMap
import kotlin.math.max

/**
 * Each branch casts capturedValue, p1 and p2 to its own expected types, so a mismatched caseIndex
 * and payload fails with a ClassCastException at call time.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
class ScreenContent(
    val caseIndex: Int,
    val capturedValue: Any?
) : Function2<Any?, Any?, Any?> {
    /**
     * The first argument is accepted and discarded; only caseIndex and capturedValue are kept.
     */
    constructor(unused: Int, caseIndex: Int, capturedValue: Any?) : this(
        caseIndex = caseIndex,
        capturedValue = capturedValue
    )

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val item = capturedValue as BucketItem
                val confirmedTitle = p1 as String
                val confirmedEmoji = p2 as String
                // The item is found again by id in the current list rather than reused as
                // captured, so the edit applies to the latest stored copy; if the item is gone,
                // indexOfFirst gives -1 and nothing changes.
                val index = AppStore.buckets.indexOfFirst { bucket -> bucket.id == item.id }
                if (index >= 0) {
                    val updatedItem = AppStore.buckets[index].copy(
                        title = confirmedTitle,
                        emoji = confirmedEmoji
                    )
                    // A new list with just that slot replaced is assigned back, so the list object
                    // held before the edit is left as it was.
                    AppStore.buckets = AppStore.buckets.toMutableList().also { list -> list[index] = updatedItem }
                    AppStore.bumpRevision()
                    // The sync is started only after the store and revision are updated, so local
                    // state already holds the edit when it runs.
                    CategoryRefresher.launchSync("\u6539\u5c0f\u4e8b", null, BucketUpdateTask(updatedItem, null))
                }
                Unit
            }

            1 -> {
                val memory = capturedValue as PhotoMemory
                (p1 as Composer).render(p2 as Int) {
                    PhotoMemoryCard(memory)
                }
            }

            2 -> {
                val chipState = capturedValue as R.d0_2
                (p1 as Composer).render(p2 as Int) {
                    @Suppress("UNCHECKED_CAST")
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        content = FlowRowContent(1, chipState) as @Composable FlowRowScope.() -> Unit
                    )
                }
            }

            3 -> {
                val panelState = capturedValue as t.K_2
                (p1 as Composer).render(p2 as Int) {
                    PanelContent(panelState)
                }
            }

            4 -> {
                // Only the map's size is shown; its keys and values are not read.
                val days = capturedValue as SortedMap<*, *>
                (p1 as Composer).render(p2 as Int) {
                    Text(
                        "\u5171 ${days.size} \u5929",
                        style = textStyle(11.sp, color = MutedText)
                    )
                }
            }

            5 -> {
                val goal = capturedValue as SavingsGoal
                val title = p1 as String
                val amount = p2 as Double
                // isFinite is required because NaN fails both later comparisons and would
                // otherwise pass. For example, 0.0 and -5.0 are rejected, 1E9 is accepted and
                // 1.5E9 is rejected; a blank title also skips the whole update.
                if (title.isNotBlank() && amount.isFinite() && !(amount <= 0.0) && !(amount > 1E9)) {
                    val index = AppStore.savingsGoals.indexOfFirst { entry -> entry.id == goal.id }
                    if (index >= 0) {
                        val updatedGoal = AppStore.savingsGoals[index].copy(
                            title = title,
                            target = amount
                        )
                        AppStore.savingsGoals = AppStore.savingsGoals.toMutableList().also { list -> list[index] = updatedGoal }
                        AppStore.bumpRevision()
                        CategoryRefresher.uploadSavingsGoal(updatedGoal)
                    }
                }
                Unit
            }

            6 -> {
                val group = capturedValue as RecordGroup
                (p1 as Composer).render(p2 as Int) {
                    Text(
                        "${group.records.size} \u6761",
                        style = textStyle(11.sp, color = MutedText)
                    )
                }
            }

            7 -> {
                val palette = capturedValue as ThemePalette
                (p1 as Composer).render(p2 as Int) {
                    ThemePalettePreview(palette)
                }
            }

            8 -> {
                // A null capsule renders nothing, leaving the slot empty.
                val capsule = capturedValue as TimeCapsule?
                (p1 as Composer).render(p2 as Int) {
                    if (capsule != null) {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(3.dp),
                            horizontalAlignment = d0.b_2.v
                        ) {
                            Text(
                                "\u6700\u8fd1\u89e3\u9501",
                                style = textStyle(11.sp, color = MutedText, letterSpacing = 0.6.sp)
                            )
                            Text(
                                if (max(0L, ChronoUnit.DAYS.between(LocalDate.now(), capsule.unlockDate)) == 0L) {
                                    "\u5c31\u662f\u4eca\u5929"
                                } else {
                                    "\u8fd8\u6709 ${max(0L, ChronoUnit.DAYS.between(LocalDate.now(), capsule.unlockDate))} \u5929"
                                },
                                style = headlineStyle(16.sp, Q0.t_2.o, Accent)
                            )
                            Text(
                                capsule.unlockDate.format(dateFormatter),
                                style = textStyle(11.sp, color = MutedText)
                            )
                        }
                    }
                }
            }

            9 -> {
                val entry = capturedValue as ListEntry
                (p1 as Composer).render(p2 as Int) {
                    Text(
                        "${entry.icon}  ${entry.title}",
                        style = textStyle(14.sp, color = BodyText)
                    )
                }
            }

            10 -> {
                val pickerState = capturedValue as TimePickerState
                (p1 as Composer).render(p2 as Int) {
                    Box(
                        androidx.compose.foundation.layout.c_2.e(Modifier, 1f),
                        contentAlignment = d0.b_2.l
                    ) {
                        TimePicker(
                            state = pickerState,
                            colors = TimePickerDefaults.colors(containerColor = Highlight)
                        )
                    }
                }
            }

            else -> {
                // Reached for any caseIndex other than 0 to 10. It returns the position of the
                // first delimiter at or after startIndex, paired with a match length of 1, or null
                // when none is found. For example, "a,b" with ',' and start 0 gives (1, 1).
                val delimiters = capturedValue as CharArray
                val sequence = p1 as CharSequence
                val startIndex = p2 as Int
                val index = sequence.indexOfAny(delimiters, startIndex, false)
                if (index >= 0) Pair(index, 1) else null
            }
        }
    }
}

/** Runs composable content with an explicitly supplied composer and change flags. */
@Suppress("UNCHECKED_CAST")
private fun Composer.render(changed: Int, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(this, changed)
}
