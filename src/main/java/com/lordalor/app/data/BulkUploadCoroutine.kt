/*
 * Passes the given item list to SyncService.markInteractionsRead in one call.
 */
package com.lordalor.app.data

private suspend fun bulkUploadCoroutine(items: List<String>) {
    SyncService.markInteractionsRead(items)
}
