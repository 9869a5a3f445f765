/*
 * Deletes one savings record by id through SyncService.deleteChild.
 */
package com.lordalor.app.data

suspend fun deleteSavingsRecord(id: String) {
    SyncService.deleteChild("savings-records", id)
}
