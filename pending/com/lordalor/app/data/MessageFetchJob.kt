/*
 * Every Throwable thrown by the pull is caught here, so callers get either a list or null and
 * never an exception.
 */
package com.lordalor.app.data

/**
 * Fetches the message list; yields null when the fetch fails.
 */
internal class MessageFetchJob(private val channel: String) {
    suspend fun run(): List<*>? =
        try {
            Kv.instance.pullMessages()
        } catch (e: Throwable) {
            null
        }
}
