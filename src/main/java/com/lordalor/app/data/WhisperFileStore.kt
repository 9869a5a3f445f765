/*
 * Places each dir name's background and draft images under filesDir/whisper-private/<dirName>. It
 * moves files from the older filesDir/<dirName> layout on resolve or bulk migration, and deletes
 * both locations on clear. The active dir name comes from AudioDirs.getDirName(). It also checks
 * that an opened socket is still RealtimeSocketManager's current one before sending auth and
 * restarting its connect job.
 */
package com.lordalor.app.data

import app.AppContextHolder
import com.lordalor.app.data.AudioDirs as ApiConfig
import java.io.File
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket

object WhisperFileStore {
    fun appFilesDir(): File = AppContextHolder.app.filesDir
    @JvmStatic fun draftFilesDir(): File = AppContextHolder.app.filesDir
    /**
     * Creates the directory on every call, so callers can write to the returned path at once; e.g.
     * dirName "a" gives filesDir/whisper-private/a/whisper-bg.jpg.
     */
    @JvmStatic fun backgroundFile(dirName: String): File {
        val dir = File(File(appFilesDir(), "whisper-private"), dirName)
        dir.mkdirs()
        return File(dir, "whisper-bg.jpg")
    }

    @JvmStatic fun draftFile(dirName: String): File {
        val dir = File(File(draftFilesDir(), "whisper-private"), dirName)
        dir.mkdirs()
        return File(dir, "whisper-draft.jpg")
    }

    /**
     * Returns null when neither location has the image. The legacy copy is moved only when the new
     * file is absent, and a failed copy leaves the legacy file in place.
     */
    fun resolveBackgroundFile(): File? {
        val file = backgroundFile(ApiConfig.getDirName())
        if (!file.exists()) {
            val legacy = File(File(appFilesDir(), ApiConfig.getDirName()), "whisper-bg.jpg")
            if (legacy.exists()) {
                runCatching { legacy.copyTo(file, overwrite = true); legacy.delete() }
            }
        }
        return file.takeIf { it.exists() }
    }

    @JvmStatic fun clearDraft() {
        val draft = draftFile(ApiConfig.getDirName())
        if (draft.exists()) draft.delete()
        val draftLegacy = File(File(draftFilesDir(), ApiConfig.getDirName()), "whisper-draft.jpg")
        if (draftLegacy.exists()) draftLegacy.delete()
    }

    @JvmStatic fun clearBackground() {
        val file = backgroundFile(ApiConfig.getDirName())
        if (file.exists()) file.delete()
        val legacy = File(File(appFilesDir(), ApiConfig.getDirName()), "whisper-bg.jpg")
        if (legacy.exists()) legacy.delete()
        // Also removes the dir-name-prefixed whisper.bgDark preference so the flag does not
        // outlive the image.
        AppPreferences.getPreferences().edit().remove("${ApiConfig.getDirName()}.whisper.bgDark").apply()
    }

    fun migrateBackgrounds() {
        // Skips the shared store folders so only per-dir-name folders are read as legacy; a
        // failure on one folder is caught without stopping the rest.
        appFilesDir().listFiles()?.filter { it.isDirectory }?.forEach { dir ->
            if (dir.name == "whisper-private" || dir.name == "photos" || dir.name == "whisper-audio") return@forEach
            val legacy = File(dir, "whisper-bg.jpg")
            if (legacy.exists()) {
                runCatching {
                    val target = backgroundFile(dir.name)
                    target.parentFile?.mkdirs()
                    legacy.copyTo(target, overwrite = true)
                    legacy.delete()
                }
            }
        }
    }

    fun migrateDrafts() {
        // Uses the same skip list and per-folder error handling as migrateBackgrounds, here for
        // draft images.
        draftFilesDir().listFiles()?.filter { it.isDirectory }?.forEach { dir ->
            if (dir.name == "whisper-private" || dir.name == "photos" || dir.name == "whisper-audio") return@forEach
            val legacy = File(dir, "whisper-draft.jpg")
            if (legacy.exists()) {
                runCatching {
                    val target = draftFile(dir.name)
                    target.parentFile?.mkdirs()
                    legacy.copyTo(target, overwrite = true)
                    legacy.delete()
                }
            }
        }
    }

    fun authenticateSocket(socket: WebSocket, response: Response) {
        // A socket that was replaced or that opened while disabled is closed with normal-closure
        // code 1000 and is never authenticated.
        if (RealtimeSocketManager.webSocket !== socket || !RealtimeSocketManager.enabled) {
            runCatching { socket.close(1000, null) }
            return
        }
        // Auth is sent only when a session token exists.
        RealtimeSocketManager.sessionToken?.let { socket.send("{\"type\":\"auth\",\"token\":\"$it\"}") }

        // Cancelling first keeps an older connect job from running alongside the new
        // keepWebSocketAlive job.
        RealtimeSocketManager.connectJob?.cancel()
        RealtimeSocketManager.connectJob = RealtimeSocketManager.scope.launch {
            keepWebSocketAlive(socket)
        }
    }

}
