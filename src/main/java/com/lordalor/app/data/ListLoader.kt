package com.lordalor.app.data

class ListLoader(private val name: String) {
    suspend fun load(): List<*>? {
        return try {
            SyncService.fetchTimeCapsules()
        } catch (e: Throwable) {
            null
        }
    }
}
