// Stand-in for the R8 merge of androidx.compose.runtime facades (Updater, RecomposeScopeImplKt, SnapshotStateKt,
// Snapshot{Int,Long,Float}StateKt, EffectsKt, MonotonicFrameClockKt); Kotlin because Y is a suspend function.
package R

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.withFrameNanos

object e_2 {
    /** Updater.set(value, block), arguments as (composer, block, value). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun S(composer: Composer, block: Function2<*, *, *>, value: Any?) =
        Updater<Any?>(composer).set(value, block as Any?.(Any?) -> Unit)

    /** updateChangedFlags (@PublishedApi internal, reached through the Java alias). */
    @JvmStatic fun W(flags: Int): Int = runtime.RecomposeFlags.updateChangedFlags(flags)

    @JvmStatic fun <T> K(value: T, policy: SnapshotMutationPolicy<T>): g0_2<T> = g0_2(mutableStateOf(value, policy))
    @JvmStatic fun I(value: Int): d0_2 = d0_2(mutableIntStateOf(value))
    @JvmStatic fun J(value: Long): e0_2 = e0_2(mutableLongStateOf(value))
    @JvmStatic fun H(value: Float): c0_2 = c0_2(mutableFloatStateOf(value))

    /** LaunchedEffect(key, block) as (composer, block, key). */
    @JvmStatic fun e(composer: Composer, block: Function2<*, *, *>, key: Any?) = Effects.launched(composer, block, key)

    /** SideEffect(effect) as (effect, composer). */
    @JvmStatic fun g(effect: Function0<*>, composer: Composer) = Effects.side(effect, composer)

    @JvmStatic suspend fun <T> Y(onFrame: (Long) -> T): T = withFrameNanos(onFrame)
}
