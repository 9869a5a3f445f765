/*
 * Callback that acts on its argument according to type: 0 stores a String in the MutableState held
 * in param0, 1 calls d() on param0 and drops any exception, and any other type copies a Boolean
 * into field c of param0 when param0 is non-null.
 */
package app.ui

import androidx.compose.runtime.MutableState

class MultiActionLambda(
    val type: Int,
    var param0: Any?
) : Function1<Any?, kotlin.Unit> {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val str = p1 as String
                val indicatorModifier2 = param0 as MutableState<String>
                indicatorModifier2.value = str
            }
            1 -> {
                val target = param0 as z5.i_2
                // Failures are ignored
                runCatching { target.d() }
            }
            else -> {
                val bool = p1 as Boolean
                val x = param0 as w0.t_2?
                if (x != null) {
                    x.c = bool
                }
            }
        }
    }

    /**
     * The no-argument form takes the Boolean branch with no target, so invoke only casts its
     * argument to Boolean and changes nothing.
     */
    constructor() : this(2, null)
}
