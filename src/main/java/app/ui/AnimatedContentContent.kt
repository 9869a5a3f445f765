/*
 * Content lambda for an AnimatedContent switch on a Boolean target. True shows the capsule detail
 * card; false shows the reveal screens with a share action that is cached across recompositions.
 */
package app.ui

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.lordalor.app.data.TimeCapsule

internal class AnimatedContentContent(
    private val store: TimeCapsule,
    private val name: String,
    private val value: String?,
    private val delayMillis: Long,
    private val context: Context,
    private val visible: MutableState<Boolean>
) : (AnimatedContentScope, Boolean, Composer, Int) -> Unit {
    override fun invoke(arg0: AnimatedContentScope, arg1: Boolean, arg2: Composer, arg3: Int) {
        val target = arg1
        val delayMillis = delayMillis
        val composer = arg2
        if (target) {
            composer.startReplaceGroup(-1810962807)
            // value is forced non-null here, so a null value with a true target throws.
            CapsuleDetailCard(store, name, value!!, delayMillis, composer, 0)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-1810655721)
            val contextChanged = composer.changed(context)
            var shareAction = composer.rememberedValue()
            // The ShareActionTask is rebuilt only when context differs from the last composition
            // or nothing is remembered yet. Otherwise the same instance is handed to
            // CapsuleRevealScreens.
            if (contextChanged || shareAction == Composer.Empty) {
                @Suppress("UNCHECKED_CAST")
                shareAction = ShareActionTask(context, visible as MutableState<Any?>, 4)
                composer.updateRememberedValue(shareAction)
            }
            @Suppress("UNCHECKED_CAST")
            CapsuleRevealScreens(delayMillis, shareAction as () -> Unit, composer, 0)
            composer.endReplaceGroup()
        }
    }
}
