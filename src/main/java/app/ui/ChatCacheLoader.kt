/*
 * Returns the saved chat history while holding the ChatHistoryStore lock. It decodes the current
 * file if that file exists, and otherwise migrates a legacy file once.
 */
package app.ui

import app.AppContextHolder.app
import java.io.File

/** 加载磁盘聊天缓存：优先读新文件，否则从旧文件迁移一次。 */
internal class ChatCacheLoader {
    suspend fun load(): List<AiMessage> {
        return synchronized(ChatHistoryStore) {
            val f = ChatHistoryStore.historyFile()
            if (f.exists()) {
                // If the read or the decode fails, the result is an empty list.
                runCatching { f.readBytes() }
                    .getOrNull()
                    ?.let { ChatHistoryStore.decodeHistory(it) }
                    .orEmpty()
            } else {
                // 一次性迁移：旧文件能解析时原样写入新文件，再删除旧文件
                val legacy = File(app.filesDir, "ai-chat.v1.${AudioDirs.keySuffix}")
                val bytes = runCatching { legacy.readBytes() }.getOrNull() ?: return emptyList()
                val old = ChatHistoryStore.decodeHistory(bytes) ?: return emptyList()
                // Bytes are copied only after they decode, so an unreadable legacy file is kept.
                // Write and delete failures are ignored.
                runCatching { f.writeBytes(bytes) }
                runCatching { legacy.delete() }
                old
            }
        }
    }
}
