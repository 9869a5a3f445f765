/*
 * Writes downloaded photo bytes to the local photo store and increments the sync state counter,
 * but only while the sync round still matches.
 */
package com.lordalor.app.data

import kotlin.jvm.internal.Ref

// 仅当同步轮次与标签仍然一致时才写入本地缓存并更新计数
internal suspend fun photoCacheCoroutine(
    mode: Int,
    tag: String,
    bytesRef: Ref.ObjectRef<ByteArray>,
    photoRow: SyncService.PhotoRow
) {
    if (mode == CategoryRefresher.syncGeneration && I1.c_2.e == tag) {
        val photoBytes = bytesRef.element
        PhotoStorage.instance.savePhoto(photoRow.id, photoBytes)
        // The round is checked again after saving, so a round change during the save skips the
        // count.
        if (mode != CategoryRefresher.syncGeneration) return
        AppStore.syncStateStore.h(AppStore.syncStateStore.g() + 1)
    }
}
