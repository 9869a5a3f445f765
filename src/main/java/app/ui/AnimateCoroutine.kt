/*
 * Animates progress toward 1.0 and then sets visible to true, as a suspend body with two states.
 * label is set to 1 before t.c_2.c is called, so if that call returns COROUTINE_SUSPENDED, the
 * later resume takes the label 1 branch. That branch rethrows a failed result and then runs the
 * same ending. invoke starts a fresh copy made by create, with a success Unit result.
 */
package app.ui

class AnimateCoroutine(
    @JvmField val progress: t.c_2<*, *>,
    @JvmField val visible: R.Y_2<Any?>,
    completion: M4.c_2<*>?,
) : O4.i_2(2, completion), V4.e_2 {
    @JvmField
    var label = 0

    override fun create(value: Any?, completion: M4.c_2<*>): M4.c_2<*> = AnimateCoroutine(progress, visible, completion)

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope, completion as M4.c_2<*>) as AnimateCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.getOrThrow()
        } else {
            result.getOrThrow()
            val target = 1.0f
            val spec = t.d_2.q(1100, 0, t.A_2.b, 2)
            label = 1
            val outcome = t.c_2.c(progress, target, spec, null, this, 12)
            val suspended = N4.a_2.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        ScreenParts.formatter
        visible.value = true
        return Unit
    }
}
