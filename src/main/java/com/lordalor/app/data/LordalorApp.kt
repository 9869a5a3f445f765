package com.lordalor.app.data

import android.content.Context
import app.AppContextHolder

/**
 * Where the backend lives. The base URL is the setting "api.baseUrl" (AppPreferences, default
 * http://127.0.0.1:8080, set by whoever starts the app); when it is set empty the app runs in local mode.
 */
object LordalorApp {
    val context: Context get() = AppContextHolder.app

    val baseUrl: String
        get() = AppPreferences.baseUrl
}
