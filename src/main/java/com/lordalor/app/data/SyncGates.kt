package com.lordalor.app.data

/** A full sync waits until the local store has finished loading. */
object SyncGate {
    suspend fun awaitReady() { AppStore.loadJob?.join() }
}

/** The preference keys the user set explicitly (a default value is never stored). */
object ExplicitSettings {
    fun keys(): Set<String> = AppPreferences.preferences.all.keys
}
