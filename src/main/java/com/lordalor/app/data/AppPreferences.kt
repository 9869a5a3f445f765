package com.lordalor.app.data

import android.content.SharedPreferences

internal object AppPreferences {
    /**
     * The preferences are built on first read of preferences, not when the object loads.
     */
    private val preferencesLazy = lazy { DataProviderFactory(8)() as SharedPreferences }
    @JvmStatic val preferences: SharedPreferences by preferencesLazy

    // Kotlin callers spell the same preferences as calls; the property getter keeps getPreferences for Java.
    @JvmName("preferencesCall") fun getPreferences(): SharedPreferences = preferences
    fun preferences(): SharedPreferences = preferences
    fun prefs(): SharedPreferences = preferences
    fun getPrefs(): SharedPreferences = preferences
    val instances: SharedPreferences get() = preferences

    /** Moves whisper backgrounds and drafts from the old per-user folders into whisper-private. */
    fun migratePrivateFiles() {
        WhisperFileStore.migrateBackgrounds()
        WhisperFileStore.migrateDrafts()
    }

    /** Base URL of the backend; tests and the start command point it at the running server. */
    val baseUrl: String get() = preferences.getString("api.baseUrl", null) ?: "http://127.0.0.1:8080"
}

/** The app preferences, for callers that name them as a top-level call. */
fun getPreferences(): SharedPreferences = AppPreferences.preferences
