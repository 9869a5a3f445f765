/*
 * Builds a deferred action that deletes one time capsule remotely.
 */
package com.lordalor.app.data

fun deleteCapsuleAction(id: String): suspend () -> Unit = {
    SyncService.deleteRemote("time-capsules", id)
}
