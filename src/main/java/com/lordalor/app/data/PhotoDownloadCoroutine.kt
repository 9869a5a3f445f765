/*
 * Downloads a row's photo file and decrypts it with the given keys. If the result is no longer
 * ciphertext, it passes the bytes to photoCacheCoroutine in a switched coroutine context.
 */
package com.lordalor.app.data

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

private suspend fun photoDownloadCoroutine(
    row: SyncService.PhotoRow,
    cipherParams: CryptoKeys,
    mode: Int,
    tag: String
) {
    try {
        val downloaded = SyncService.instance.downloadPhotoFile(row.filePath)
        val bytesRef = Ref.ObjectRef<ByteArray>()
        bytesRef.element = downloaded

        // 解密后仍是密文时跳过本地缓存，避免保存无法显示的数据。
        val decrypted = MessageCrypto.decryptPhoto(cipherParams.seed, cipherParams.legacyPairingCode, cipherParams.coupleKey, downloaded)
        bytesRef.element = decrypted
        if (MessageCrypto.isEncrypted(bytesRef.element)) return

        // Mode and tag are passed through so the cache step can drop results from a stale sync
        // round.
        withContext(g5.H_2.b) {
            photoCacheCoroutine(mode, tag, bytesRef, row)
        }
    } catch (e: Exception) {
        // 照片下载或解密失败时静默跳过。
    }
}
