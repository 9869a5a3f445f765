/*
 * StateUpdater is one callback type whose fieldCount picks what it writes into the shared
 * MutableState. Most branches cast the argument and store it as is. Others transform it first, by
 * uppercasing, toggling or going through d5.k_2.d1 or I4.m_2.y0. Branch 2 instead returns a
 * StateDisposeResult that holds the state. A wrong argument type throws ClassCastException.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import com.lordalor.app.data.CoupleAlarm
import effects.StateDisposeResult
import java.time.LocalDate

class StateUpdater(
    state: MutableState<*>,
    private val fieldCount: Int,
) : Function1<Any?, Any?> {
    /**
     * The cast is unchecked, so nothing here stops storing a value of another type than the state
     * originally held.
     */
    @Suppress("UNCHECKED_CAST") private val state = state as MutableState<Any?>

    override fun invoke(p1: Any?): Any? {
        // Any fieldCount outside 0 to 28 lands in else and needs a FeatureType.
        when (this.fieldCount) {
            0 -> state.value = p1 as String
            1 -> {
                val selected = p1 as String
                // Choosing the current value again clears it.
                state.value = if (state.value as String? == selected) "" else selected
            }
            // Leaves the state unchanged and returns a result instead of Unit.
            2 -> return StateDisposeResult(p1 as DisposableEffectScope, this.state)
            3 -> state.value = p1 as String
            // For example, "ab" is stored as "AB".
            4 -> state.value = (p1 as String).uppercase()
            5 -> state.value = p1 as LocalDate
            6 -> state.value = p1 as String
            7 -> state.value = p1 as String
            8 -> state.value = p1 as String
            9 -> state.value = p1 as String
            10 -> state.value = p1 as String
            // Stores d5.k_2.d1's result for 1000 and the text, not the text itself; branches 12
            // and 27 use 120 and 6.
            11 -> state.value = d5.k_2.d1(1000, p1 as String)
            12 -> state.value = d5.k_2.d1(120, p1 as String)
            // Wraps the date in a DayEntry with a fixed title.
            13 -> state.value = DayEntry("\u90a3\u5929\u7684\u6211\u4eec", p1 as LocalDate)
            14 -> state.value = j0.b_2((p1 as A0.r_2).b0(0L))
            15 -> state.value = p1 as j0.b_2?
            16 -> state.value = p1 as String
            17 -> state.value = p1 as Boolean
            18 -> state.value = p1 as CoupleAlarm
            19 -> state.value = p1 as CoupleAlarm
            20 -> state.value = p1 as CoupleAlarm
            21 -> state.value = p1 as LocalDate
            22 -> state.value = p1 as CoupleAlarm
            23 -> state.value = p1 as CoupleAlarm
            // The current value must already be a List.
            24 -> state.value = I4.m_2.y0(state.value as List<*>, p1 as Int)
            25 -> state.value = p1 as CoupleAlarm
            26 -> state.value = p1 as String
            27 -> state.value = d5.k_2.d1(6, p1 as String)
            28 -> state.value = p1 as String
            else -> state.value = p1 as FeatureType
        }

        // Every branch except 2 ends here.
        return Unit
    }
}
