/*
 * Encrypts and decrypts diary text and message photos with AES-GCM, choosing the key scheme by a
 * stored version prefix. Each public entry point derives a purpose-specific key through one of the
 * private derive functions, then calls encryptAesGcm or decryptAesGcm. Text is stored as prefix
 * plus Base64, and photos as prefix bytes plus raw ciphertext. A failed AES decryption is caught
 * and becomes a placeholder string or the unchanged bytes. keyCache is the only shared state, and
 * it holds v2 base keys under cacheLock.
 */
package com.lordalor.app.data

import android.util.Base64
import android.util.Log
import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

// 日记文本 / 消息照片加解密。
// - 支持四代前缀兼容解密（enc:v1 / enc:v2 / enc:v3 / enc:v4），新数据优先写 enc:v4，无可用 DEK 时回退 enc:v3
// - v1 / v2 / v3 派生 base key 字节后走用途域分离，避免日记 / 消息照片等不同用途密钥碰撞
// - v4 用 256-bit DEK 经 HKDF 派生用途子密钥
object MessageCrypto {

    /**
     * Each prefix is plain ASCII of 7 bytes and marks both the text and the binary form.
     * Decryption checks the prefixes newest first.
     */
    private const val PREFIX_V1 = "enc:v1:"
    private const val PREFIX_V2 = "enc:v2:"
    private const val PREFIX_V3 = "enc:v3:"
    private const val PREFIX_V4 = "enc:v4:"
    private const val SALT_V1 = "lianai.e2e.v1"
    private const val SALT_V2 = "lianai.e2e.v2"
    private const val SALT_V3 = "lianai.e2e.v3"
    private const val SALT_V4 = "lianai.e2e.v4"
    private const val IV_LENGTH = 12
    private const val PBKDF2_ITERATIONS = 100_000
    private const val KEY_BITS = 256

    /**
     * Maps an uppercased code to its 32-byte PBKDF2 result for v2, so the 100,000-iteration
     * derivation runs once per code while the entry stays cached. Every access goes through
     * cacheLock.
     */
    @JvmField val keyCache = BytesLruCache(4, 0.75f, true)
    private val cacheLock = Any()

    // ===== v1 =====
    private fun deriveV1Key(code: String, purpose: String): ByteArray {
        // v1 uppercases the code first, so "ab12" and "AB12" give the same key; v3 does not.
        val normalized = code.uppercase()
        val ikm = normalized.toByteArray(StandardCharsets.UTF_8)
        val salt = SALT_V1.toByteArray(StandardCharsets.UTF_8)
        val info = purpose.toByteArray(StandardCharsets.UTF_8)
        return hmacExpand(ikm, salt, info)
    }

    // ===== v2 =====
    private fun deriveV2Key(code: String, purpose: String): ByteArray {
        val normalized = code.uppercase()
        // Lookup and insert are separate locked sections, so two threads that miss at once may
        // both run PBKDF2 for the same code.
        val baseKey = synchronized(cacheLock) { keyCache.get(normalized) as ByteArray? } ?: run {
            val chars = normalized.toCharArray()
            val saltBytes = SALT_V2.toByteArray(StandardCharsets.UTF_8)
            val spec = PBEKeySpec(chars, saltBytes, PBKDF2_ITERATIONS, KEY_BITS)
            val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
            val key = factory.generateSecret(spec).encoded
            synchronized(cacheLock) { keyCache.put(normalized, key) }
            key
        }
        // The PBKDF2 output is expanded with the purpose as info, so diary and whisper-photo keys
        // from one code differ.
        val salt = SALT_V2.toByteArray(StandardCharsets.UTF_8)
        val info = purpose.toByteArray(StandardCharsets.UTF_8)
        return hmacExpand(baseKey, salt, info)
    }

    // ===== v3 =====
    private fun deriveV3Key(code: String, purpose: String): ByteArray {
        // Unlike v1 and v2, the seed is used as it is, with no uppercasing and no PBKDF2
        // stretching.
        val ikm = code.toByteArray(StandardCharsets.UTF_8)
        val salt = SALT_V3.toByteArray(StandardCharsets.UTF_8)
        val info = purpose.toByteArray(StandardCharsets.UTF_8)
        return hmacExpand(ikm, salt, info)
    }

    // HMAC-SHA256 通用 KDF：32 字节单轮 expand
    private fun hmacExpand(ikm: ByteArray, salt: ByteArray, info: ByteArray): ByteArray {
        // HKDF-Extract: PRK = HMAC-SHA256(key=salt, data=IKM)
        val mac1 = Mac.getInstance("HmacSHA256").apply {
            init(SecretKeySpec(salt, "HmacSHA256"))
        }
        val prk = mac1.doFinal(ikm)
        // HKDF-Expand 1 轮，输出 32 字节
        val mac2 = Mac.getInstance("HmacSHA256").apply {
            init(SecretKeySpec(prk, "HmacSHA256"))
        }
        // Appending counter byte 1 produces the first and only Expand block. One SHA-256 block is
        // 32 bytes, so copyOf(32) keeps the whole output.
        val msg = info + byteArrayOf(1)
        val okm = mac2.doFinal(msg)
        return okm.copyOf(32)
    }

    // ===== v4 =====
    private fun deriveV4Key(dekBase64: String, purpose: String): ByteArray? {
        // After trimming whitespace, the DEK must Base64-decode to exactly 32 bytes. Bad Base64 or
        // any other length returns null, which callers treat as having no usable DEK.
        val dek = runCatching { java.util.Base64.getDecoder().decode(dekBase64.trim()) }.getOrNull()
            ?.takeIf { it.size == 32 } ?: return null
        val salt = SALT_V4.toByteArray(StandardCharsets.UTF_8)
        val info = purpose.toByteArray(StandardCharsets.UTF_8)
        return E2eCrypto.hkdf(dek, salt, info)
    }

    // ===== 加密 =====
    private fun encryptAesGcm(plain: ByteArray, key: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // A fresh random 12-byte IV is drawn on every call. The result is the IV followed by the
        // ciphertext and its 16-byte tag, so a 5-byte plaintext yields 12 + 5 + 16 = 33 bytes.
        val iv = ByteArray(IV_LENGTH).also { SecureRandom().nextBytes(it) }
        val spec = GCMParameterSpec(128, iv)
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), spec)
        val ct = cipher.doFinal(plain)
        return iv + ct
    }

    private fun decryptAesGcm(combined: ByteArray, key: ByteArray): ByteArray {
        // Expects the layout from encryptAesGcm. Input shorter than 12 bytes makes copyOfRange
        // throw, and a wrong key or altered data makes doFinal fail its tag check; callers catch
        // both.
        val iv = combined.copyOfRange(0, IV_LENGTH)
        val ct = combined.copyOfRange(IV_LENGTH, combined.size)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val spec = GCMParameterSpec(128, iv)
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), spec)
        return cipher.doFinal(ct)
    }

    // 日记：v4 走 diary 用途；v3 fallback
    fun encryptDiary(plain: String, seed: String, v4Dek: String?): String? {
        // A null DEK, a DEK rejected by deriveV4Key, or a v4 exception all fall through to v3. The
        // result is null only when v3 also fails, either through an empty seed or a thrown
        // exception.
        if (v4Dek != null) {
            val key = deriveV4Key(v4Dek, "diary")
            if (key != null) {
                try {
                    val data = plain.toByteArray(StandardCharsets.UTF_8)
                    val encrypted = encryptAesGcm(data, key)
                    return PREFIX_V4 + Base64.encodeToString(encrypted, Base64.NO_WRAP)
                } catch (e: Exception) {
                    Log.w("Zhaomu", "[Crypto] 日记 v4 加密失败，回退 v3", e)
                }
            }
        }
        if (seed.isEmpty()) return null
        return try {
            val key = deriveV3Key(seed, "diary")
            val data = plain.toByteArray(StandardCharsets.UTF_8)
            val encrypted = encryptAesGcm(data, key)
            PREFIX_V3 + Base64.encodeToString(encrypted, Base64.NO_WRAP)
        } catch (e: Exception) {
            Log.w("Zhaomu", "[Crypto] 日记加密失败", e)
            null
        }
    }

    /**
     * Returns the plaintext, or the placeholder message when a prefixed value can't be decrypted.
     * When no known prefix matches, it returns stored itself, so unprefixed text passes through
     * unchanged.
     */
    fun decryptDiary(stored: String, v3Seed: String, v1Seed: String, v4Dek: String?): String {
        if (stored.startsWith(PREFIX_V4)) {
            if (v4Dek == null) return "（无法解密：配对码已变更）"
            val key = deriveV4Key(v4Dek, "diary") ?: return "（无法解密：配对码已变更）"
            return try {
                val combined = Base64.decode(stored.removePrefix(PREFIX_V4), Base64.NO_WRAP)
                val plain = decryptAesGcm(combined, key)
                String(plain, StandardCharsets.UTF_8)
            } catch (e: Exception) {
                Log.w("Zhaomu", "[Crypto] 日记解密失败（前缀 enc:v4:）", e)
                "（无法解密：配对码已变更）"
            }
        }
        // v2 and v1 both take v1Seed; only v3 uses v3Seed. Removing the matched prefix leaves the
        // Base64 of the IV and ciphertext.
        val (prefix, key) = when {
            stored.startsWith(PREFIX_V3) -> PREFIX_V3 to deriveV3Key(v3Seed, "diary")
            stored.startsWith(PREFIX_V2) -> PREFIX_V2 to deriveV2Key(v1Seed, "diary")
            stored.startsWith(PREFIX_V1) -> PREFIX_V1 to deriveV1Key(v1Seed, "diary")
            else -> return stored
        }
        return try {
            val combined = Base64.decode(stored.removePrefix(prefix), Base64.NO_WRAP)
            val plain = decryptAesGcm(combined, key)
            String(plain, StandardCharsets.UTF_8)
        } catch (e: Exception) {
            Log.w("Zhaomu", "[Crypto] 日记解密失败（前缀 $prefix）", e)
            "（无法解密：配对码已变更）"
        }
    }

    // 相片：v4 用 whisper-photo 用途；无可用 DEK 时 v3 fallback
    fun encryptPhoto(seed: String, v4Dek: String?, plain: ByteArray): ByteArray? {
        // Uses the same fallback order as encryptDiary, but the output is binary: 7 prefix bytes
        // followed directly by the IV and ciphertext, with no Base64.
        if (v4Dek != null) {
            val key = deriveV4Key(v4Dek, "whisper-photo")
            if (key != null) {
                try {
                    val encrypted = encryptAesGcm(plain, key)
                    return PREFIX_V4.toByteArray(StandardCharsets.UTF_8) + encrypted
                } catch (e: Exception) {
                    Log.w("Zhaomu", "[Crypto] 消息照片 v4 加密失败，回退 v3", e)
                }
            }
        }
        if (seed.isEmpty()) return null
        return try {
            val key = deriveV3Key(seed, "whisper-photo")
            val encrypted = encryptAesGcm(plain, key)
            PREFIX_V3.toByteArray(StandardCharsets.UTF_8) + encrypted
        } catch (e: Exception) {
            Log.w("Zhaomu", "[Crypto] 消息照片加密失败", e)
            null
        }
    }

    /**
     * On every decryption failure, and when no DEK is usable for a v4 blob, this returns stored
     * unchanged instead of throwing, so the prefixed bytes stay in place.
     */
    @JvmStatic fun decryptPhoto(v3Seed: String, v1Seed: String, v4Dek: String?, stored: ByteArray): ByteArray {
        if (stored.hasPrefix(PREFIX_V4)) {
            if (v4Dek == null) return stored
            val key = deriveV4Key(v4Dek, "whisper-photo") ?: return stored
            // Skipping the prefix's byte length leaves the IV plus ciphertext for decryptAesGcm.
            val payload = stored.copyOfRange(PREFIX_V4.toByteArray(StandardCharsets.UTF_8).size, stored.size)
            return try {
                decryptAesGcm(payload, key)
            } catch (e: Exception) {
                Log.w("Zhaomu", "[Crypto] 消息照片解密失败", e)
                stored
            }
        }
        val (prefix, key) = when {
            stored.hasPrefix(PREFIX_V3) -> PREFIX_V3 to deriveV3Key(v3Seed, "whisper-photo")
            stored.hasPrefix(PREFIX_V2) -> PREFIX_V2 to deriveV2Key(v1Seed, "whisper-photo")
            stored.hasPrefix(PREFIX_V1) -> PREFIX_V1 to deriveV1Key(v1Seed, "whisper-photo")
            else -> return stored
        }
        val payload = stored.copyOfRange(prefix.toByteArray(StandardCharsets.UTF_8).size, stored.size)
        return try {
            decryptAesGcm(payload, key)
        } catch (e: Exception) {
            Log.w("Zhaomu", "[Crypto] 消息照片解密失败", e)
            stored
        }
    }

    /**
     * The array must be strictly longer than the prefix, so bytes equal to just "enc:v4:" count as
     * unprefixed.
     */
    private fun ByteArray.hasPrefix(s: String): Boolean {
        val p = s.toByteArray(StandardCharsets.UTF_8)
        return this.size > p.size && this.copyOfRange(0, p.size).contentEquals(p)
    }

    // 数据是否已加密（任一前缀命中即认为加密）
    @JvmStatic fun isEncrypted(stored: ByteArray): Boolean =
        stored.hasPrefix(PREFIX_V1) || stored.hasPrefix(PREFIX_V2) ||
            stored.hasPrefix(PREFIX_V3) || stored.hasPrefix(PREFIX_V4)
}
