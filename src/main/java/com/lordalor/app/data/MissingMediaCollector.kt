package com.lordalor.app.data

import com.lordalor.app.data.AudioDirs as ApiConfig
import java.io.File

/**
 * Scans SyncService.InteractionRow rows and returns:
 *  - missing photos: rows whose photoPath is set, the GoneAttachments set doesn't
 *    contain that path, AND PhotoStorage doesn't already have a file for <id>.jpg.
 *  - missing audio: rows whose audioPath is set, GoneAttachments doesn't contain
 *    that path, AND <id>.m4a doesn't exist in the WhisperAudioStore directory
 *    for the current dir name.
 */
internal class MissingMediaCollector(private val rows: List<SyncService.InteractionRow>) {

    /**
     * The first list holds missing photos and the second missing audio. One row can appear in
     * both.
     */
    fun collect(): Pair<List<SyncService.InteractionRow>, List<SyncService.InteractionRow>> {
        val missingPhotos = rows.filter { row ->
            val path = row.photoPath
            if (path.isNullOrEmpty()) return@filter false
            // Attachments recorded as gone are never reported as missing.
            if (path in GoneAttachments.getGoneAttachments()) return@filter false
            // The local photo is keyed by row id, not by the remote path.
            val target = "${row.id}.jpg"
            if (PhotoStorage.shared.photoExists(target)) return@filter false
            true
        }

        val missingAudio = rows.filter { row ->
            val path = row.audioPath
            if (path.isNullOrEmpty()) return@filter false
            if (path in GoneAttachments.getGoneAttachments()) return@filter false
            // Only the current dir name's audio folder is checked. Copies stored under another dir
            // name don't count.
            val file = File(WhisperAudioStore.audioDir(ApiConfig.getDirName()), "${row.id}.m4a")
            if (file.exists()) return@filter false
            true
        }

        return missingPhotos to missingAudio
    }
}
