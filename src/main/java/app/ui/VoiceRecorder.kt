/*
 * Holds one voice recording's state: Compose states for duration, level and the active and
 * recording flags, plus the MediaRecorder, output file, start time and polling job that
 * RecordingLoop reads and writes. stopRecording cancels the job, stops and releases the recorder,
 * clears the output file and resets the level and recording flag, while durationState and
 * activeState keep their values.
 */
package app.ui

import android.content.Context
import android.media.MediaRecorder
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import java.io.File

class VoiceRecorder(val context: Context) {
    val durationState = mutableDoubleStateOf(0.0)

    val levelState = mutableFloatStateOf(0.0f)

    val activeState = mutableStateOf(false, R.S_2.m)

    val recordingState = mutableStateOf(false, R.S_2.m)

    var recorder: MediaRecorder? = null

    var outputFile: File? = null

    var startTime: Long = 0

    var timerJob: Job? = null

    var stopTask: ChoiceAction? = null

    /**
     * Runs on the main dispatcher, and SupervisorJob keeps a failing child from cancelling the
     * scope's other children.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    companion object

    fun stopRecording() {
        timerJob?.cancel()
        timerJob = null
        // stop may throw when the recorder holds no valid data; swallowing it lets release and the
        // resets still happen.
        runCatching {
            recorder?.stop()
        }
        recorder?.release()
        recorder = null
        outputFile = null
        levelState.floatValue = 0.0f
        recordingState.value = false
    }
}
