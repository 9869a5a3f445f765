/*
 * Runs a category refresh, passing null and false, as a suspend step.
 */
package com.lordalor.app.data

private suspend fun pendingSyncContinuation() {
    CategoryRefresher.refreshCategories(null, false)
}
