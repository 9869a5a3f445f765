package com.lordalor.app.data

class PresenceUpdater {
    suspend fun update() {
        // The response is ignored, and any exception reaches the caller unchanged.
        ApiClient.request("whisper/presence", "PUT")
    }
}
