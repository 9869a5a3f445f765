// Stand-in for androidx.compose.animation.core.Animatable (minified t.c_2): holds the real one (a); d() = value,
// c = animateTo(target, spec, initialVelocity, block)$default called with an explicit continuation.
package t

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class c_2<T, V : AnimationVector>(@JvmField val a: Animatable<T, V>) {
    fun d(): T = a.value

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic fun c(animatable: c_2<*, *>, target: Any?, spec: AnimationSpec<*>?, block: Function1<*, *>?,
                         continuation: Continuation<*>, mask: Int): Any? {
            val anim = animatable.a as Animatable<Any?, AnimationVector>
            // No initial velocity can be passed, so animateTo always starts from the Animatable's
            // current velocity, its own default.
            val run: suspend () -> Any? = {
                if (mask and 2 != 0) anim.animateTo(target, block = if (mask and 8 != 0) null else block as ((Animatable<Any?, AnimationVector>) -> Unit)?)
                else anim.animateTo(target, spec as AnimationSpec<Any?>, block = if (mask and 8 != 0) null else block as ((Animatable<Any?, AnimationVector>) -> Unit)?)
            }
            return run.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
        }
    }
}
