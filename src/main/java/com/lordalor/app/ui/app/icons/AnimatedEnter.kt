package com.lordalor.app.ui.app.icons

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember

/**
 * A list entry that fades in over [durationMillis] once [entered] is set (a message of the whisper list), at its full
 * height from the first frame, so a scroll to the list's end reaches it; [content] is the remembered composable lambda of the entry. Java-shaped: the caller hands in its composer.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun AnimatedEnter(entered: Boolean, durationMillis: Int, content: Any, composer: Composer, changed: Int, defaults: Int) {
    val body = content as (Composer, Int) -> Any?
    (@Composable {
        val state = remember { MutableTransitionState(false) }
        state.targetState = entered
        AnimatedVisibility(state, enter = fadeIn(tween(durationMillis))) {
            body(R.q_2.wrap(androidx.compose.runtime.currentComposer), 0)
        }
    } as (Composer, Int) -> Unit)(composer, 0)
}
