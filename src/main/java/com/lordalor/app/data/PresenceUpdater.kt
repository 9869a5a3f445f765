/*
 * Sends a PUT to the presence endpoint, and invoking the object as a suspend function runs the
 * same update.
 */
package com.lordalor.app.data

class PresenceUpdater(@Suppress("UNUSED_PARAMETER") arity: Int = 1) : suspend () -> Any? {
    override suspend fun invoke(): Any? = update()

    suspend fun update() {
        ApiClient.request("whisper/presence", "PUT")
    }
}
