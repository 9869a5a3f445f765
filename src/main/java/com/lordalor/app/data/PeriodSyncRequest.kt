/*
 * Builds a deferred task that writes a date, formatted by SyncService, under the given node and
 * key.
 */
package com.lordalor.app.data

import java.time.LocalDate

fun setChildDateTask(node: String, key: String, date: LocalDate): suspend () -> Unit = {
    SyncService.setChildValue(node, key, SyncService.formatDate(date))
}
