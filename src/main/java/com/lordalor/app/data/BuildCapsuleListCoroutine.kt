/*
 * Turns cloud capsule rows into TimeCapsule models with decrypted content, using now when a date
 * fails to parse. It then appends the local capsules and sorts the combined list.
 */
package com.lordalor.app.data

import com.lordalor.app.data.SyncService.TimeCapsuleRow
import java.time.LocalDate
import java.time.LocalDateTime

// 把云端胶囊行转成界面模型，并上本地胶囊后排序
suspend fun buildCapsuleList(
    rows: List<TimeCapsuleRow>,
    localCapsules: List<TimeCapsule>,
    sync: SyncConfig,
    userId: String,
): List<TimeCapsule> = (rows.map { row ->
    TimeCapsule(
        id = row.id,
        createdAt = SyncService.parseInstantToLocal(row.createdAt) ?: LocalDateTime.now(),
        unlockDate = SyncService.parseLocalDate(row.unlockDate) ?: LocalDate.now(),
        content = MessageCrypto.decryptDiary(
            row.content,
            sync.seed,
            sync.legacyPairingCode,
            sync.coupleKey,
        ),
        author = when (row.authorID) {
            // A null author id shows as "已注销", the signed-in user's id shows as "我", and anyone
            // else shows as "TA".
            null -> "已注销"
            userId -> "我"
            else -> "TA"
        },
    )
}
    + localCapsules)
    .sortedWith(RecordComparator(20))
