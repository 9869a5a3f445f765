package com.lordalor.app.data

import android.content.SharedPreferences

internal object AppPreferences {
    /**
     * The preferences are built on first read of preferences, not when the object loads.
     */
    private val preferencesLazy = lazy(DataProviderFactory(8))
    val preferences: SharedPreferences by preferencesLazy
}
