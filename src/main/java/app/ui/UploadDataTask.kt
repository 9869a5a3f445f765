/*
 * Writes the given bytes to the background file inside the current audio directory, replacing any
 * earlier contents, and returns normally whatever happens.
 */
package app.ui

import com.lordalor.app.data.WhisperFileStore
import kotlinx.coroutines.CoroutineScope

private class UploadDataTask(
    private val bytes: ByteArray
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    try {
        // Resolved on each invoke, so the write follows whatever directory is current at that
        // moment; failures while resolving it are also caught below.
        val activeDir = AudioDirs.current
        val backgroundFile = WhisperFileStore.backgroundFile(activeDir)
        backgroundFile.writeBytes(bytes)
    } catch (e: Exception) {
        // A failed write is ignored.
    }
    }
}
