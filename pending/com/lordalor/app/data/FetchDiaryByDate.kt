/*
 * Fetches diary rows for one calendar day of a couple and discards them.
 */
package com.lordalor.app.data

import java.time.LocalDate

/**
 * 按日期拉取日记，结果不返回给调用方。
 */
suspend fun SyncService.fetchDiaryByDate(coupleId: String, userId: String, date: LocalDate) {
    // The date is turned into a string by formatDate before fetchDiaryRows receives it.
    fetchDiaryRows(coupleId, userId, formatDate(date))
}
