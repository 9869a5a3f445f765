/*
 * Runs one of two actions picked by caseIndex. Case 0 passes the current scale to the scope's
 * first two setters and the two parts of the offset in stateValue to the next two. Any other index
 * flips the zoom and clears the offset.
 */
package app.ui

class GraphicsLayerLambda(
    @JvmField val scale: R.c0_2,
    @JvmField val stateValue: R.Y_2<Any?>,
    @JvmField val caseIndex: Int,
) : V4.c_2 {
    override fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val scope = arg as k0.U_2
                scope.m(scale.g())
                scope.o(scale.g())
                scope.z(j0.b_2.e((stateValue.value as j0.b_2).a_4))
                scope.F(j0.b_2.f((stateValue.value as j0.b_2).a_4))
            }
            else -> {
                ImageZoom.local
                // Toggles between the normal scale and 2.5x, then resets the offset.
                scale.h(if (scale.g() > 1.001f) 1.0f else 2.5f)
                stateValue.value = j0.b_2(0L)
            }
        }
        return Unit
    }
}
