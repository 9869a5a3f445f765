package com.lordalor.app.data

import java.time.Duration
import java.time.LocalDateTime

/**
 * Persisted set of attachment paths marked as gone (404), kept across restarts.
 *
 * Keyed on the exact attachment path.
 */
private const val GONE_KEY = "attachments.gone404.v1"
private const val MAX_GONE = 500 // Cap to avoid unbounded growth; the oldest entries are dropped.

internal object GoneAttachments {
    val goneTtl: Duration = Duration.ofMinutes(15)

    fun load(): List<String> {
        val raw = AppPreferences.preferences.getString(GONE_KEY, null)
        // Stored as one comma-joined string; empty pieces are dropped.
        return if (raw.isNullOrEmpty()) emptyList() else raw.split(",").filter { it.isNotEmpty() }
    }

    /** True when `since` is unknown or older than the TTL. */
    @JvmStatic fun isStale(since: LocalDateTime?): Boolean {
        if (since == null) return true // unknown age counts as stale
        return Duration.between(since, LocalDateTime.now()) > goneTtl
    }

    /**
     * Synchronized so two concurrent marks cannot both load, then one overwrite the other's path.
     */
    fun markGone(path: String) = mark(path)
    @Synchronized
    fun mark(path: String) {
        val current = load()
        if (path in current) return
        // Oldest entries fall off: 500 stored plus one new keeps the last 500.
        val appended = (current + path).takeLast(MAX_GONE)
        AppPreferences.preferences.edit().putString(GONE_KEY, appended.joinToString(",")).apply()
    }
}
