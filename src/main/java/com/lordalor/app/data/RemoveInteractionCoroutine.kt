/*
 * Deletes one interaction on the server, then clears it from shared state. Any ApiException other
 * than a 404 propagates before local state changes. If reactionMap lists the id under
 * "interactions", the map is replaced, the sync job restarted as a ClearCacheJob, and the id
 * dropped from latestKeys.
 */
package com.lordalor.app.data

import kotlinx.coroutines.launch

class RemoveInteractionCoroutine(
    val id: String
) : suspend () -> Unit {

    override suspend fun invoke() {
        try {
            SyncService.deleteChild("interactions", id)
        } catch (e: ApiException) {
            // A 404 means the server no longer has it; the local copy is still removed.
            if (e.status != 404) throw e
        }
        val set = AppState.reactionMap["interactions"] ?: emptySet()
        if (set.contains(id)) {
            val remaining = set - id
            // An emptied set removes the "interactions" key entirely rather than leaving an empty
            // entry in the map.
            val updated = if (remaining.isEmpty()) {
                AppState.reactionMap.toMutableMap().also { it.remove("interactions") }.toMap()
            } else {
                AppState.reactionMap.toMutableMap().also { it["interactions"] = remaining }
            }
            AppState.reactionMapFlow.value = updated
            AppState.syncJob?.cancel()
            AppState.syncJob = AppState.scopeA.launch { ClearCacheJob(2, null).invokeSuspend(Unit) }
        }
        val latestKeys = CategoryRefresher.latestKeys
        synchronized(latestKeys) {
            latestKeys.remove(id)
        }
    }
}
