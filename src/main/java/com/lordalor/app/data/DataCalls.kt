package com.lordalor.app.data

import evtedex.AlarmScheduler

// Names older pieces of the data layer use for existing members.

/** Clearing an account's local data takes its alarms off the AlarmManager. */
internal fun AlarmScheduler.update(alarms: List<CoupleAlarm>) = cancelAlarms(alarms)
suspend fun SyncService.pullInteractions(limit: Int, offset: Int) = fetchInteractionsPage(limit, offset)
suspend fun SyncService.fetchPhotoRows() = fetchPhotos()
suspend fun SyncService.fetchQuizAnswerRows() = fetchQuizAnswers()
val E2eKeyManager.instance: E2eKeyManager get() = E2eKeyManager

/** Decrypts and stores a downloaded voice attachment (StoreRowActionB's body), unless the sync generation moved on. */
internal fun CategoryRefresher.saveDownloadedMedia(generation: Int, bytes: ByteArray, keys: CryptoKeys, row: SyncService.InteractionRow, key: String) {
    StoreRowActionB(generation, bytes, keys, row, key, null).invokeSuspend(Unit)
}

/** The alarm list of the state snapshot. */
typealias DataRecord = CoupleAlarm
