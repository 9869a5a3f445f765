/*
 * Holds one of two actions, chosen by which constructor was used: kind 0 places placeable at x 0
 * and y equal to minus amount, and kind 1 sets base as the text on its argument.
 */
package app.ui

class LayoutSemanticsLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val amount: Int,
    @JvmField val value: Any,
) : V4.c_2 {
    constructor(count: Int, base: String) : this(kind = 1, amount = count, value = base)

    constructor(placeable: A0.T_2, primaryX: Int) : this(kind = 0, amount = primaryX, value = placeable)

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val placeable = value as A0.T_2
                A0.S_2.f(arg as A0.S_2, placeable, 0, -amount)
            }
            else -> {
                val base = value as String
                // The unread count is appended only when amount is above zero; 0 or less leaves
                // base as it is.
                J0.u_2.d(arg as J0.k_2, if (amount > 0) base + "，有 " + amount + " 条未读互动" else base)
            }
        }
        return Unit
    }
}
