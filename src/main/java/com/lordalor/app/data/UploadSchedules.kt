/*
 * Deletes one schedule by id through SyncService.deleteChild.
 */
package com.lordalor.app.data

suspend fun deleteSchedule(id: String) {
    SyncService.deleteChild("schedules", id)
}
