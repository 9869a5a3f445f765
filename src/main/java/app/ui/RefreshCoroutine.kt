/*
 * Runs the single suspending call H_2.f(source, 0, this) and then returns Unit. label becomes 1
 * before that call, so a resume after COROUTINE_SUSPENDED enters the state 1 branch, which
 * rethrows a failed result. Any other label throws IllegalStateException. invoke builds a new
 * instance through create and starts it with a success Unit result.
 */
package app.ui

import A.H_2

class RefreshCoroutine(@JvmField val source: H_2, completion: M4.c_2<*>?) : O4.i_2(2, completion), V4.e_2 {
    @JvmField
    var label = 0

    override fun create(value: Any?, completion: M4.c_2<*>): M4.c_2<*> = RefreshCoroutine(source, completion)

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope, completion as M4.c_2<*>) as RefreshCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.getOrThrow()
        } else {
            result.getOrThrow()
            label = 1
            val outcome = H_2.f(source, 0, this)
            val suspended = N4.a_2.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
