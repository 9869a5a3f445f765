/*
 * Stores the AI chat history as a JSON list of AiMessage. The JSON passes through
 * CollectionUtils.wrap before it is written to a file under the app files directory, and through
 * CollectionUtils.unwrap before it is decoded. A null from wrap, a write error, a null from unwrap
 * or a parse error is swallowed, giving no write or a null result.
 */
package app.ui

import crypto.LocalCipher as CollectionUtils
import app.AppContextHolder
import app.format.BiometricUtils
import app.push.ScreenLambda
import app.storage.AudioDirs
import java.io.File
import kotlinx.serialization.builtins.ListSerializer

object ChatHistoryStore {
    private val historyJson = BiometricUtils.createCache(ScreenLambda(2))

    fun decodeHistory(bytes: ByteArray): List<AiMessage>? {
        val localFile = CollectionUtils.unwrap(bytes) ?: return null
        return try {
            val text = localFile.decodeToString()
            historyJson.decodeFromString(ListSerializer(AiMessage.serializer()), text)
        } catch (_: Throwable) {
            null
        }
    }

    @Synchronized
    fun saveHistory(list: ArrayList<AiMessage>) {
        val dataString = historyJson.encodeToString(ListSerializer(AiMessage.serializer()), list)
        val bytes = dataString.toByteArray(Charsets.UTF_8)
        val wrapped = CollectionUtils.wrap(bytes) ?: return
        try {
            historyFile().writeBytes(wrapped)
        } catch (_: Throwable) {
        }
    }

    /**
     * Creates the ai-chat directory on every call if it is absent, and ignores the result of
     * mkdirs.
     */
    fun historyFile(): File {
        val hashDir = File(AppContextHolder.app.filesDir, "ai-chat").apply {
            mkdirs()
        }
        return File(hashDir, AudioDirs.chatHistoryName)
    }
}
