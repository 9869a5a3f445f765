/*
 * Dispatches on kind so that one two-argument callback class can render several different pieces
 * of UI, receiving its host object as p1 and an Int as p2. Three secondary constructors fix kind
 * to 3, 2 and 1, while kinds 0, 4 and the else branch need the primary constructor. Most branches
 * forward changedFlags, often with bit 1 set, into a named function together with p1. Kind 1
 * builds a row inline: a title, DayStatsSection, a spacer and a subtitle.
 */
package app.ui

import app.icons.AppTheme
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.CoupleAlarm
import com.lordalor.app.data.ScheduleEvent
import java.time.LocalDate

class ContentLambda4(
    val changedFlags: Int,
    val kind: Int,
    val value: Any?,
    val extra: Any?,
) : (Any?, Any?) -> Any? {
    /**
     * ignoredFlags is accepted but dropped, and kind is always 3.
     */
    constructor(changedFlags: Int, ignoredFlags: Int, extra: Z.a_2, value: String) : this(changedFlags, 3, value, extra)

    constructor(changedFlags: Int, value: List<*>, extra: Pair<*, *>?) : this(changedFlags, 2, value, extra)

    constructor(value: String, changedFlags: Int, extra: String) : this(changedFlags, 1, value, extra)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val arg1 = value as CoupleAlarm
                val arg2 = extra as () -> Unit
                val p12 = p1 as R.q_2
                // changedFlags or 1 always sets the lowest bit before the value is passed through
                // R.e_2.W.
                alarmEditDialog(arg1, arg2, p12, R.e_2.W(changedFlags or 1))
            }
            1 -> {
                val arg1 = value as String
                val arg2 = extra as String
                val p12 = p1 as R.q_2
                val int = p2 as Int
                // When the low two bits of p2 equal 2 and p12.B() is true, only p12.P() runs and
                // no row is emitted.
                if ((int and 3) == 2 && p12.B()) {
                    p12.P()
                } else {
                    val modifier = d0.n_2.a
                    val rowModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), 0.0f, 12, 1)
                    val alignment = d0.b_2.s
                    val measurePolicy = z.c0_2.b(z.i_2.a, alignment, p12, 48)
                    val keyHash = p12.P
                    val localMap = p12.m()
                    val materialized = d0.a_2.c(p12, rowModifier)
                    val nodeFactory = C0.j.b
                    // Create or reuse the layout node of the row
                    p12.Z()
                    if (p12.O) p12.l(nodeFactory) else p12.i0()
                    R.e_2.S(p12, C0.j.f, measurePolicy)
                    R.e_2.S(p12, C0.j.e, localMap)
                    val setKeyHash = C0.j.g
                    // q3.a_2.j runs only when p12.O is set or the stored key differs from the
                    // current one.
                    if (p12.O || p12.K() != keyHash) {
                        q3.a_2.j(keyHash, p12, keyHash, setKeyHash)
                    }
                    R.e_2.S(p12, C0.j.d, materialized)
                    // The title text is arg1, styled through AppTheme with the primary text color.
                    O.e3_2.b(arg1, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        AppTheme.createTextStyleDefaults(fontSize = D5.l_2.C(13.5f, 4294967296L), color = AppTheme.primaryTextColor()),
                        p12, 0, 0, 65534)
                    z.b_2.b(p12, z.e0_2.a(1.0f))
                    // changedFlags is forwarded as the first argument alongside the fixed 19.
                    DayStatsSection(changedFlags, 19, null, p12, 48)
                    z.b_2.b(p12, androidx.compose.foundation.layout.c_2.s(modifier, 5))
                    val subtitleStyle = AppTheme.createTextStyleDefaults(fontSize = D5.l_2.r(11), color = AppTheme.secondaryTextColor())
                    // The subtitle text is arg2 and uses the secondary text color.
                    O.e3_2.b(arg2, androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 0.0f, 0.0f, 2, 7), 0L, 0L, null,
                        0L, null, 0L, 0, false, 0, 0, subtitleStyle, p12, 48, 0, 65532)
                    p12.p(true)
                }
            }
            2 -> {
                val arg1 = value as List<*>
                val arg3 = extra as Pair<*, *>?
                val p12 = p1 as R.q_2
                val int = p2 as Int
                if ((int and 3) == 2 && p12.B()) {
                    p12.P()
                } else {
                    // The first number comes from AppStore.allItems().size rather than from the
                    // list. If extra is null, both the event and the date are passed as null.
                    DaysBadge(AppStore.allItems().size, changedFlags, arg1.size, arg3?.first as ScheduleEvent?, arg3?.second as LocalDate?, p12, 0)
                }
            }
            3 -> {
                val arg1 = value as String
                val arg2 = extra as Z.a_2
                val p12 = p1 as R.q_2
                // This branch passes a fixed 391 instead of deriving the value from changedFlags.
                showAnniversaryNote(arg1, changedFlags, arg2, p12, R.e_2.W(391))
            }
            4 -> {
                val arg1 = value as MemoryItem
                val arg3 = extra as (MemoryItem) -> Unit
                val p12 = p1 as R.q_2
                RenderDialogState(arg1, arg3, p12, R.e_2.W(changedFlags or 1))
            }
            else -> {
                val arg1 = value as List<*>
                val arg2 = extra as d0.q_2
                val p12 = p1 as R.q_2
                // Every kind not matched above, including any unexpected value, lands here and
                // casts value to a List.
                FrequencyChips(arg1, arg2, p12, R.e_2.W(changedFlags or 1))
            }
        }
        return Unit
    }
}
