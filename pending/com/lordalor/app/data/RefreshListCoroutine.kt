package com.lordalor.app.data

internal suspend fun refreshGuessOptions(relationshipId: String) {
    // Failures are swallowed; the stored options stay as they were.
    runCatching {
        // If the fetch fails, the update is skipped, so nothing partial is stored.
        val options = GuessOptionsService.fetchGuessOptions()
        SyncService.updateGuessOptions(options)
    }
}
