/*
 * Polls a VoiceRecorder every 100 ms while the scope stays active, updating elapsed seconds and a
 * level between 0.15 and 1 from the recorder's peak amplitude. At 60 seconds it cancels the timer
 * job, stops and releases the recorder, clears the level and recording flag, then calls stopTask.
 */
package app.ui

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun RecordingLoop(scope: CoroutineScope, owner: VoiceRecorder) {
    if (!scope.isActive) {
        return
    }
    delay(100L)
    while (true) {
        val recorder = owner.recorder
        val levelState = owner.levelState
        val durationState = owner.durationState
        // While no recorder is set, the loop keeps waking but updates nothing.
        if (recorder != null) {
            durationState.doubleValue =
                (SystemClock.elapsedRealtime() - owner.startTime).toDouble() / 1000.0
            // Peak amplitude is scaled by 32767 and clamped; for example, 16383 gives about 0.5
            // and a level of 0.15 + 0.425 = 0.575, so silence still shows 0.15.
            val amp = (recorder.maxAmplitude / 32767.0f).coerceIn(0.0f, 1.0f)
            levelState.floatValue = (0.15f + (0.85f * amp))
            // Stop on its own once the recording reaches 60 seconds.
            if (durationState.doubleValue >= 60.0) {
                val j = owner.timerJob
                if (j != null) {
                    j.cancel()
                }
                owner.timerJob = null
                // stop can throw, and runCatching swallows that so release and the state reset
                // still run.
                runCatching {
                    owner.recorder?.stop()
                }
                val recorder2 = owner.recorder
                if (recorder2 != null) {
                    recorder2.release()
                }
                owner.recorder = null
                levelState.floatValue = 0.0f.toFloat()
                owner.recordingState.value = false
                owner.stopTask?.invoke()
            }
        }
        if (!scope.isActive) {
            return
        }
        delay(100L)
    }
}
