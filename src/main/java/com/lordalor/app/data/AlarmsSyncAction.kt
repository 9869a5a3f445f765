/*
 * Removes the alarm with this stable id from the synced alarms.
 */
package com.lordalor.app.data

internal suspend fun alarmsSyncAction(stableId: String) {
    SyncService.deleteChild("alarms", stableId)
}
