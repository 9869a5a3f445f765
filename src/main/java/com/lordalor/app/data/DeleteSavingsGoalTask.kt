/*
 * Deletes the savings goal by id, and any exception propagates to the caller.
 */
package com.lordalor.app.data

suspend fun deleteSavingsGoalTask(goalId: String) {
    SyncService.instance.deleteChild("savings-goals", goalId)
}
