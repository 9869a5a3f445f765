/*
 * Deletes files in the memoir folder under the cache directory whose names start with draft- or
 * diary- and were last modified more than 24 hours ago. It skips the file whose absolute path
 * equals keepPath's current value.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import java.io.File

// ── System integrations ──────────────────────────────────────────────────────

/** Clear draft/diary cache files older than 24 hours, except the current draft. */
fun cleanOldCacheFiles(context: Context, keepPath: MutableState<String?>) {
    val current = keepPath.value
    val cutoff = System.currentTimeMillis() - 24 * 60 * 60 * 1000L
    // listFiles returns null when the folder is missing, so nothing runs then.
    File(context.cacheDir, "memoir").listFiles()?.forEach { file ->
        val name = file.name
        if ((name.startsWith("draft-") || name.startsWith("diary-")) &&
            file.absolutePath != current && file.lastModified() < cutoff) {
            runCatching { file.delete() }
        }
    }
}
