/*
 * Deletes the chat history file and the current user's ai-chat.v1 file, named with
 * SessionState.userKey, while holding the monitor of ChatHistoryStore.instance.
 */
package app.ui

import app.AppContextHolder
import app.session.SessionState
import java.io.File

class ChatCacheCleaner {
    suspend fun clear() {
        synchronized(ChatHistoryStore.instance) {
            // Each deletion is attempted on its own; failures are ignored.
            runCatching { ChatHistoryStore.historyFile().delete() }
            runCatching { File(AppContextHolder.app.filesDir, "ai-chat.v1.${SessionState.userKey}").delete() }
        }
    }
}
