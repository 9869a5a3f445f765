/*
 * Every Throwable thrown by the query pull is caught here, so callers get either a list or null
 * and never an exception.
 */
package com.lordalor.app.data

/**
 * Fetches the query list; yields null when the fetch fails.
 */
internal class QueryFetchJob(private val channel: String?) {
    suspend fun run(): List<*>? =
        try {
            Kv.instance.pullQueries()
        } catch (e: Throwable) {
            null
        }
}
