/*
 * Calls pullInteractions with the fixed arguments 300 and 0 and catches every Throwable, so
 * callers get either a list or null.
 */
package com.lordalor.app.data

/**
 * Fetches the whole interaction table in one page; yields null when the fetch fails.
 */
internal class DelayedFetchJob {
    suspend fun run(): List<*>? =
        try {
            Kv.instance.pullInteractions(300, 0)
        } catch (e: Throwable) {
            null
        }
}
