/*
 * Keeps an AudioPlayer's progress state in step with playback. It polls every 100 ms until the
 * coroutine is no longer active.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

private suspend fun CoroutineScope.PlaybackProgressPoller(player: AudioPlayer) {
    while (coroutineContext.isActive) {
        val existingPlayer = player.player
        val playerDuration = existingPlayer?.duration ?: -1
        // With no player, or no positive duration, progress keeps its last value and no division
        // happens. A position of 1500 over 6000 gives 0.25.
        if (playerDuration > 0 && existingPlayer != null) {
            val absoluteProgress =
                (
                    existingPlayer.currentPosition.toFloat() / playerDuration
                    )
            val coercedProgress =
                absoluteProgress.coerceIn(0f, 1f)
            player.progress.floatValue = coercedProgress
        }
        delay(100L)
    }
}

/** The launch block AudioPreparedListener starts; the second argument is the compiled form's completion, unused. */
class PlaybackProgressPoller(private val player: AudioPlayer, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.PlaybackProgressPoller(player)
}
