package com.lordalor.app.data

/**
 * The storage namespace of the signed-in account ("local" before sign-in). AppStore sets it on
 * every account switch; local files and queued writes live in per-namespace folders and keys.
 */
object AudioDirs {
    @Volatile var namespace: String = "local"

    val currentNamespace: String get() = namespace
    val DEFAULT: String get() = namespace
    val default: String get() = namespace
    val DIARIES: String get() = namespace
    val AUDIO: String get() = namespace
    val CHAT: String get() = namespace
    val filesPath: String get() = namespace
    val userId: String get() = namespace
    /** The AI chat history file in filesDir/ai-chat, one per account. */
    val chatHistoryName: String get() = namespace

    @JvmStatic fun getDirName(): String = namespace
}
