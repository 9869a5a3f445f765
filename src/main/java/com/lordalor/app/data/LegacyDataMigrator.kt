/*
 * Upgrades the current user's older encrypted records to the v4 format, which is encrypted with
 * the couple key. migrateLegacyDiaries is the entry point: it checks for an active couple session,
 * a couple key and a non-empty seed, then runs four passes in order: diaries, time capsules, media
 * files on interactions, and album photos. Each pass has its own try block, so a failure in one
 * pass does not block the ones after it. Rows already at v4, or rows that cannot be processed, are
 * skipped and left unchanged, so running the migration again is harmless.
 */
package com.lordalor.app.data

import android.util.Log

/**
 * 存量数据迁移：把旧版对象升级为 v4 格式。
 * 每条旧数据用旧密钥解密得到明文 → 换情侣共享密钥重新加密 → 回写服务器。
 */
internal object LegacyDataMigrator {

    /**
     * 把日记、信笺、媒体、相册的存量数据依次迁移为 v4。
     * 每步独立容错且幂等（已是 v4 就跳过），旧易失种子 + 情侣共享密钥任一缺失则整体跳过。
     */
    internal suspend fun migrateLegacyDiaries(config: CryptoKeys, coupleId: String, userId: String) {
        // The session check comes first, so nothing is fetched when no couple session is active.
        if (!E2eKeyManager.instance.isActiveCoupleSession()) return // 未配对则跳过
        val coupleKey = config.coupleKey
        if (coupleKey == null || config.seed.isEmpty()) return // 缺易失种子/情侣共享密钥则跳过（无法解密/换密）
        try {
            val diaries = SyncService.instance.fetchDiaries()
            for (d in diaries) {
                // Only rows written by this user are rewritten; the partner's rows are left to the
                // partner's device.
                if (d.authorID != userId) continue
                // Only encrypted content that is not yet v4 continues: content without the "enc:"
                // prefix is treated as plain text and skipped, and content starting with "enc:v4:"
                // is already migrated.
                if (!d.content.startsWith("enc:") || d.content.startsWith("enc:v4:")) continue
                // 用旧易失密钥（种子+退役配对码）解旧密文为明文，换新情侣共享密钥 (v4) 重新加密。
                val plain = MessageCrypto.decryptDiary(d.content, config.seed, config.legacyPairingCode, null)
                // A result equal to this placeholder text is skipped, so the placeholder is never
                // encrypted and saved in place of the real content.
                if (plain == "（无法解密：配对码已变更）") continue
                // If encryption returns null, the row keeps its old ciphertext and the loop moves
                // on.
                val newEnc = MessageCrypto.encryptDiary(plain, "", coupleKey) ?: continue
                SyncService.instance.updateDiary(d.copy(content = newEnc))
            }
        } catch (e: Throwable) { Log.w("Zhaomu", "[E2E] 存量日记迁移失败，下次同步再试", e) }

        // An exception inside a loop ends that whole pass, so the remaining rows wait until the
        // next run.
        try {
            val capsules = SyncService.instance.fetchTimeCapsules()
            for (c in capsules) {
                if (c.authorID != userId) continue
                if (!c.content.startsWith("enc:") || c.content.startsWith("enc:v4:")) continue
                val plain = MessageCrypto.decryptDiary(c.content, config.seed, config.legacyPairingCode, null)
                if (plain == "（无法解密：配对码已变更）") continue
                val newEnc = MessageCrypto.encryptDiary(plain, "", coupleKey) ?: continue
                // Capsules are updated by id with only the new ciphertext, while diaries send back
                // a copy of the whole object.
                SyncService.instance.updateTimeCapsule(c.id, newEnc)
            }
        } catch (e: Throwable) { Log.w("Zhaomu", "[E2E] 存量信笺迁移失败，下次同步再试", e) }

        try { migrateLegacyMedia(config, userId, coupleKey) } catch (e: Throwable) { Log.w("Zhaomu", "[E2E] 存量媒体迁移失败，下次同步再试", e) }

        try { migrateLegacyPhotos(coupleId, userId, coupleKey) } catch (e: Throwable) { Log.w("Zhaomu", "[E2E] 存量相册迁移失败，下次同步再试", e) }
    }

    /** 存量 photoPath/audioPath（老 v3）下载 → 旧密钥解密 → 新 v4 情侣共享密钥加密 → 上传新文件 → patch 字段。整行离散回写：中途失败删新文件保留旧。 */
    internal suspend fun migrateLegacyMedia(config: CryptoKeys, userId: String, coupleKey: String) {
        val interactions = SyncService.instance.fetchInteractions()
        for (item in interactions) {
            if (item.senderID != userId) continue
            // A null cryptoVersion counts as 3 here, so unversioned rows are migrated: null
            // becomes 3, and 3 < 4, so the row proceeds.
            if ((item.cryptoVersion ?: 3) >= 4) continue // 已是 v4
            if (item.photoPath == null && item.audioPath == null) continue

            var newPhoto: String? = null
            var newAudio: String? = null
            // One flag covers both files, so the row is written back only if every file it has was
            // migrated.
            var failed = false

            // 照片：下载 → 旧密钥解密 → 换情侣共享密钥加密 → 上传新文件
            item.photoPath?.let { path ->
                val rawPlain = try {
                    val blob = SyncService.instance.downloadPhotoFile(path)
                    MessageCrypto.decryptPhoto(config.seed, config.legacyPairingCode, null, blob)
                } catch (_: Throwable) { null }
                // 解密后仍为密文则判定失败
                val plain = if (rawPlain == null || MessageCrypto.isEncrypted(rawPlain)) null else rawPlain
                val pkg = plain?.let { MessageCrypto.encryptPhoto("", coupleKey, it) }
                if (pkg == null) {
                    failed = true
                } else {
                    // A thrown upload error is turned into null, which marks the row as failed.
                    newPhoto = try { SyncService.instance.migrateFile(path, pkg, "image/jpeg") } catch (_: Throwable) { null }
                    if (newPhoto == null) failed = true
                }
            }
            // 音频
            if (!failed) item.audioPath?.let { path ->
                val rawPlain = try {
                    val blob = SyncService.instance.downloadPhotoFile(path)
                    MessageCrypto.decryptPhoto(config.seed, config.legacyPairingCode, null, blob)
                } catch (_: Throwable) { null }
                val plain = if (rawPlain == null || MessageCrypto.isEncrypted(rawPlain)) null else rawPlain
                val pkg = plain?.let { MessageCrypto.encryptPhoto("", coupleKey, it) }
                if (pkg == null) {
                    failed = true
                } else {
                    newAudio = try { SyncService.instance.migrateFile(path, pkg, "audio/mp4") } catch (_: Throwable) { null }
                    if (newAudio == null) failed = true
                }
            }

            if (failed) {
                // 本条未成功 → 清理已上传的新文件，整行保留旧 v3
                newPhoto?.let { try { SyncService.instance.deleteFile(it) } catch (_: Throwable) {} }
                newAudio?.let { try { SyncService.instance.deleteFile(it) } catch (_: Throwable) {} }
                continue
            }
            try {
                // A null argument stands for a path the row never had, e.g. a row with audio only
                // sends newPhoto = null.
                SyncService.instance.patchInteraction(item.id, newPhoto, newAudio)
            } catch (e: Exception) {
                // 回写失败：清理新文件，整行保留旧 v3
                newPhoto?.let { try { SyncService.instance.deleteFile(it) } catch (_: Throwable) {} }
                newAudio?.let { try { SyncService.instance.deleteFile(it) } catch (_: Throwable) {} }
                Log.w("Zhaomu", "[E2E] 媒体行回写失败，已清理新对象", e)
            }
        }
    }

    /** 存量相册 photos 表项（cryptoVersion 空或低于 4）下载 → 尚未加密的用情侣共享密钥加密 → 上传并回写文件路径。 */
    internal suspend fun migrateLegacyPhotos(coupleId: String, userId: String, coupleKey: String) {
        val photos = SyncService.instance.fetchPhotos()
        for (p in photos) {
            if (p.authorID != userId) continue
            // Here a null cryptoVersion defaults to 0, which is also below 4, so the row goes
            // through the same checks.
            if ((p.cryptoVersion ?: 0) >= 4) continue // 已是 v4
            // 下载失败则跳过
            val raw = try { SyncService.instance.downloadPhotoFile(p.filePath) } catch (_: Throwable) { null } ?: continue
            // Files that already pass isEncrypted are skipped rather than decrypted, which is why
            // this pass needs only the couple key.
            if (MessageCrypto.isEncrypted(raw)) continue // 已是密文则跳过
            val newPkg = MessageCrypto.encryptPhoto("", coupleKey, raw) ?: continue
            // If the upload fails, nothing new exists yet, so the row is skipped without any
            // cleanup.
            val newPath = try { SyncService.instance.uploadMigratedPhoto(coupleId, newPkg) } catch (_: Throwable) { null } ?: continue
            // 回写失败：清理这张相册的新文件，旧行保留。
            try {
                SyncService.instance.updatePhotoFile(p.id, newPath)
            } catch (e: Exception) {
                try { SyncService.instance.deleteFile(newPath) } catch (_: Throwable) {}
                Log.w("Zhaomu", "[E2E] 相册行回写失败，已清理新对象", e)
            }
        }
    }
}
