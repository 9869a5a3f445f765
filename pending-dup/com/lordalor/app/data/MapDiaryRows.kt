/*
 * Converts raw diary rows into DiaryEntry values, one per row and in the same order, decrypting
 * content and labelling each author relative to the current user.
 */
package com.lordalor.app.data

import com.lordalor.app.data.SyncService.DiaryRow
import java.time.LocalDateTime

/**
 * 把日记原始行解密并转换为 DiaryEntry。
 *
 * 创建时间无法解析时使用当前时间。
 */
fun SyncService.mapDiaryRows(
    rows: List<DiaryRow>,
    keys: CryptoKeys,
    userId: String
): List<DiaryEntry> = rows.map { row ->
    val stableId = row.id
    // If parseInstantToLocal returns null, the entry gets the time of mapping, so repeated calls
    // give different timestamps.
    val createdAt = parseInstantToLocal(row.createdAt) ?: LocalDateTime.now()
    // The seed, legacy pairing code and couple key are all passed to each decryption call.
    val plain = MessageCrypto.decrypt(row.content, keys.seed, keys.legacyPairingCode, keys.coupleKey)
    DiaryEntry(
        id = stableId,
        createdAt = createdAt,
        content = plain,
        mood = row.mood,
        authorName = when (row.authorID) {
            // A null author ID gives "已注销", a match with userId gives "我", and any other ID gives
            // "TA".
            null -> "已注销"
            userId -> "我"
            else -> "TA"
        }
    )
}
