/*
 * A no-argument click callback whose two public constructors differ only in parameter order, and
 * that order fixes the mode. The same two state holders are read as different types per mode, so
 * callers must pass states that match it.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Mode 0 copies the share link, mode 1 saves the long image or starts generating it.
internal class ShareOrSaveAction private constructor(private val mode: Int, private val context: Context, private val scope: CoroutineScope, private val linkState: MutableState<Any?>, private val bitmapState: MutableState<Any?>) : () -> Unit {
    constructor(context: Context, scope: CoroutineScope, linkState: MutableState<Any?>, bitmapState: MutableState<Any?>) : this(0, context, scope, linkState, bitmapState)

    constructor(scope: CoroutineScope, linkState: MutableState<Any?>, bitmapState: MutableState<Any?>, context: Context) : this(1, context, scope, linkState, bitmapState)
    override fun invoke() {
        when (mode) {
            0 -> {
                val value = linkState.value as String?
                StartupTasks.copyToClipboard(context, "分享链接", value!!)
                // In mode 0 the bitmap state is used as a Boolean flag, set true before
                // DelayedFalseJob is launched in the given scope with that state.
                bitmapState.value = true
                scope.launch { DelayedFalseJob(bitmapState)(this) }
            }

            else -> {
                // In mode 1 linkState is a Boolean busy flag; while it is true clicks do nothing,
                // so a second generation cannot start.
                if (!(linkState.value as Boolean)) {
                    val bitmap = bitmapState.value as Bitmap?
                    if (bitmap != null) {
                        scope.launch { BitmapSaver(context, bitmap)(this) }
                    } else {
                        // The flag is raised before the generator is launched, and the generator
                        // receives both states.
                        linkState.value = true
                        scope.launch { LongImageGenerator(context, bitmapState, linkState)(this) }
                    }
                }
            }
        }
    }
}
