/*
 * Clears what the current space keeps on the device. It removes a mood-events entry from one
 * preferences file, empties the default photo and whisper audio folders, clears the whisper draft
 * and background, and deletes two AI chat files. It then drops pending offline writes and eight
 * scoped preference keys. Last, it passes the alarm list to the scheduler.
 */
package com.lordalor.app.data

import android.content.Context
import androidx.core.content.edit
import app.AppContextHolder as AppGlobals
import media.AudioDirs
import evtedex.AlarmScheduler
import storage.LocalStore
import java.io.File

private class ClearLocalDataTask(
    private val alarms: List<CoupleAlarm>,
) {
    suspend operator fun invoke(): Result<Unit> {
        val space = AppState.space
        val context = AppGlobals.app
        // The edit helper applies the change in the background by default, and the key is built
        // from the space's string form.
        context.getSharedPreferences("zhaomu_localstore", Context.MODE_PRIVATE).edit {
            remove(LocalStore.moodEventsKey(space.toString()))
        }

        // listFiles gives null when the folder is missing or can't be listed, so ?. skips it; only
        // its direct entries are deleted.
        PhotoStorage.resolveFolder(AudioDirs.DEFAULT).listFiles()?.forEach { it.delete() }

        WhisperAudioStore.getDirectory(AudioDirs.DEFAULT).listFiles()?.forEach { it.delete() }

        WhisperFileStore.clearDraft()
        WhisperFileStore.clearBackground()

        // Any exception here is swallowed, but one from the first deletion also skips the second.
        runCatching {
            val appContext2 = AppGlobals.app
            File(appContext2.filesDir, "ai-chat/${AppState.space}").delete()

            val appContext3 = AppGlobals.app
            File(appContext3.filesDir, "ai-chat.v1.${AppState.space}").delete()
        }

        OfflineManager.clearPendingWrites(AudioDirs.DEFAULT)
        AppPreferences.getPreferences().edit {
            remove(AppState.scopedKey("checkins.mine"))
            remove(AppState.scopedKey("profile.myGender"))
            remove(AppState.scopedKey("profile.hasOnboarded"))
            remove(AppState.scopedKey("scene.theme"))
            remove(AppState.scopedKey("hearts.pending"))
            remove(AppState.scopedKey("whisper.draft"))
            remove(AppState.scopedKey("whisper.tag"))
            remove(AppState.scopedKey("whisper.burn"))
        }
        // Only the scheduler's failure comes back in the Result; an exception thrown in an earlier
        // step leaves invoke without reaching this point.
        return runCatching {
            AlarmScheduler.update(alarms)
        }
    }
}
