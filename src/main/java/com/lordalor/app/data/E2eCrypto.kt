/*
 * Wraps a 32-byte data key (DEK) for a recipient's P-256 public key, and unwraps it again with the
 * matching private key. wrapDek makes a fresh ephemeral key pair and runs ECDH against the
 * recipient key. It turns the shared secret into a key through deriveWrapKey and hkdf, seals the
 * DEK with encryptAesGcm, and writes the ephemeral public key plus ciphertext as JSON. decryptDek
 * follows the same path in reverse. Public keys travel as Base64 of the 65-byte uncompressed
 * point, built by encodePublicKey/coordinateBytes and parsed by
 * decodeBase64PublicKey/toP256PublicKey.
 */
package com.lordalor.app.data

import java.math.BigInteger
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.Json

/**
 * 端到端加密的纯密码学函数集合。
 *
 * 这里只做：随机公私钥对生成、ECDH 协商、HKDF 派生、AES-GCM 加密。
 *
 * envelope 结构：发送方用临时 ECDH 密钥对与接收方公钥协商出 wrap key，把 DEK 加密后
 * 连同临时公钥一起放入 envelope：
 *
 *     DEK ─encryptAesGcm(K')→ ct
 *     K' = HKDF(ECDH(eSK_A, PK_B), salt = "lianai.e2e.envelope.v1", info = "dek-wrap")
 *
 * 算法参数：
 * - 曲线：NIST P-256 (secp256r1)
 * - 公钥 wire 格式：uncompressed point，65 字节（0x04 || x(32) || y(32)），Base64
 * - KDF：HKDF-SHA256，salt = UTF-8("lianai.e2e.envelope.v1")，info = UTF-8("dek-wrap")，
 *       输出 32 字节作为 AES-256-GCM 的 wrapKey
 * - AEAD：AES-256-GCM，12 字节 IV、128 位 tag、无 AAD
 */
object E2eCrypto {

    /**
     * Shared by wrapDek and decryptDek. Unknown JSON keys are ignored on decode, and
     * encodeDefaults writes properties even when they keep their default values, so Envelope
     * fields that wrapDek doesn't set still appear in its output.
     */
    val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    /** AES-GCM 加密，返回 IV(12 字节) || 密文+tag；失败返回 null。 */
    fun encryptAesGcm(plaintext: ByteArray, key: ByteArray): ByteArray? {
        return try {
            // A new random 12-byte IV on each call, prepended to the output because decryptDek
            // reads the first 12 bytes back as the IV. For a 32-byte DEK the result is 12 + 32 + a
            // 16-byte tag = 60 bytes.
            val iv = ByteArray(12)
            SecureRandom().nextBytes(iv)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv))
            val ciphertextAndTag = cipher.doFinal(plaintext)
            iv + ciphertextAndTag
        } catch (e: Exception) { null }
    }

    // ─── Pure helpers (byte-level) ───────────────────────────────────────────

    /**
     * 生成一对 ECDH 密钥（secp256r1）。
     */
    fun generateKeyPair(): KeyPair {
        val kpg = KeyPairGenerator.getInstance("EC")
        kpg.initialize(ECGenParameterSpec("secp256r1"), SecureRandom())
        return kpg.generateKeyPair()
    }

    /**
     * 计算 DEK 的指纹：SHA-256("lianai.e2e.fingerprint.v1" || DEK) 的小写 hex。
     */
    fun computeFingerprint(dek: ByteArray): String {
        require(dek.size == 32) { "DEK 必须是 32 字节" }
        val md = MessageDigest.getInstance("SHA-256")
        md.update("lianai.e2e.fingerprint.v1".toByteArray(Charsets.UTF_8))
        md.update(dek)
        val digest = md.digest()
        val hex = buildString {
            append("")
            var i = 0
            for (b in digest) {
                i++
                if (i > 1) append("")
                // Masking with 0xff turns a signed byte such as -1 into 255, which formats as ff,
                // so each digest byte becomes two lowercase hex digits.
                append("%02x".format(Locale.ROOT, b.toInt() and 0xff))
            }
            append("")
        }
        return hex
    }

    /**
     * 把 DEK 编成 standard Base64（不带 URL-safe）。
     */
    fun toBase64(dek: ByteArray): String =
        Base64.getEncoder().encodeToString(dek)

    /** HKDF-SHA256，输出 32 字节 */
    fun hkdf(ikm: ByteArray, salt: ByteArray, info: ByteArray): ByteArray {
        // RFC 5869 Extract
        val ex = Mac.getInstance("HmacSHA256")
        // Extract step: the salt is the HMAC key and the input keying material is the message,
        // which gives a 32-byte PRK.
        ex.init(SecretKeySpec(salt, "HmacSHA256"))
        val prk = ex.doFinal(ikm)
        // RFC 5869 Expand（单块，输出 32 字节）
        val out = ByteArray(32)
        var prev = ByteArray(0)
        var offset = 0
        var counter = 1
        // Each pass computes T(n) = HMAC(PRK, T(n-1) || info || n). HMAC-SHA256 yields 32 bytes,
        // so the first pass fills out completely (n = min(32, 32 - 0) = 32) and the loop ends
        // after one iteration.
        while (offset < 32) {
            val msg = prev + info + byteArrayOf(counter.toByte())
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec(prk, "HmacSHA256"))
            prev = mac.doFinal(msg)
            val n = minOf(prev.size, 32 - offset)
            System.arraycopy(prev, 0, out, offset, n)
            offset += n
            counter++
        }
        return out
    }

    /**
     * Base64 → 公钥。失败返回 null。
     */
    fun decodeBase64PublicKey(rawBase64: String): ECPublicKey? {
        val raw = runCatching { Base64.getDecoder().decode(rawBase64) }.getOrNull() ?: return null
        return toP256PublicKey(raw)
    }

    /**
     * Fixed DER header prepended to a raw 65-byte point, so that KeyFactory can parse the combined
     * bytes as an X509EncodedKeySpec.
     */
    val spkiPrefix = byteArrayOf(
        0x30, 0x59, 0x30, 0x13, 0x06, 0x07, 0x2a, 0x86.toByte(), 0x48, 0xce.toByte(), 0x3d,
        0x02, 0x01, 0x06, 0x08, 0x2a, 0x86.toByte(), 0x48, 0xce.toByte(), 0x3d, 0x03, 0x01,
        0x07, 0x03, 0x42, 0x00
    )

    fun toP256PublicKey(raw: ByteArray): ECPublicKey? {
        // Only the uncompressed form is accepted: exactly 65 bytes starting with 0x04. Anything
        // else, as well as parse failures or a field size other than 256 bits, yields null.
        if (raw.size != 65 || raw[0] != 0x04.toByte()) return null
        return try {
            val keyFactory = KeyFactory.getInstance("EC")
            (keyFactory.generatePublic(X509EncodedKeySpec(spkiPrefix + raw)) as? ECPublicKey)
                ?.takeIf { it.params.curve.field.fieldSize == 256 }
        } catch (e: Exception) { null }
    }

    /**
     * 公钥 → wire 格式（uncompressed point Base64）。
     * 确保 x 和 y 各自左填充到 32 字节。
     */
    fun encodePublicKey(key: PublicKey): String? {
        val raw = try {
            // A non-EC key or a curve of another size returns null from the whole function, not
            // just from the try block.
            val ec = key as? ECPublicKey ?: return null
            if (ec.params.curve.field.fieldSize != 256) return null
            val xBytes = coordinateBytes(ec.w.affineX)
            val yBytes = coordinateBytes(ec.w.affineY)
            byteArrayOf(0x04) + xBytes + yBytes
        } catch (e: Exception) { return null }
        return Base64.getEncoder().encodeToString(raw)
    }

    /** BigInteger 坐标转 32 字节左填充 */
    fun coordinateBytes(bi: BigInteger): ByteArray {
        val bytes = bi.toByteArray()
        // BigInteger.toByteArray is two's complement, so a coordinate whose top bit is set comes
        // back as 33 bytes with a leading 0x00 sign byte, which is dropped here.
        val trimmed = if (bytes.size > 1 && bytes[0] == 0.toByte()) bytes.copyOfRange(1, bytes.size) else bytes
        if (trimmed.size > 32) throw IllegalArgumentException("ECDH 坐标超出 P-256 位宽")
        val padded = ByteArray(32)
        // Shorter values are right-aligned: a 31-byte coordinate lands at offset 1 with one zero
        // byte before it, which keeps the wire point at a fixed 65 bytes.
        System.arraycopy(trimmed, 0, padded, 32 - trimmed.size, trimmed.size)
        return padded
    }

    /**
     * 解密 envelope JSON → 32 字节 DEK；失败返回 null。
     */
    fun decryptDek(wrapJson: String, privateKey: PrivateKey): ByteArray? {
        val env: Envelope
        val senderEpk: ECPublicKey?
        val ciphertextBytes: ByteArray
        try {
            env = json.decodeFromString(Envelope.serializer(), wrapJson)
            if (env.v != 1) return null
            senderEpk = decodeBase64PublicKey(env.epk)
            ciphertextBytes = Base64.getDecoder().decode(env.ct)
        } catch (e: Exception) {
            return null
        }
        if (senderEpk == null) return null
        // 28 bytes is the smallest payload that can be valid: a 12-byte IV plus a 16-byte GCM tag.
        if (ciphertextBytes.size < 28) return null
        return try {
            val sharedSecret = try {
                val ka = KeyAgreement.getInstance("ECDH")
                // The recipient's private key combined with the sender's ephemeral public key
                // gives the same secret the sender got from its ephemeral private key and the
                // recipient's public key.
                ka.init(privateKey)
                ka.doPhase(senderEpk, true)
                ka.generateSecret()
            } catch (e: Exception) { null } ?: return null
            val wrapKey = deriveWrapKey(sharedSecret)
            val aesKey = wrapKey  // AES-GCM-256 直接用 32 字节
            val dek = try {
                if (ciphertextBytes.size >= 28) {
                    val iv = ciphertextBytes.copyOfRange(0, 12)
                    val ct2 = ciphertextBytes.copyOfRange(12, ciphertextBytes.size)
                    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                    cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(aesKey, "AES"), GCMParameterSpec(128, iv))
                    // doFinal checks the tag, so a wrong key or altered bytes throw here and the
                    // result becomes null.
                    cipher.doFinal(ct2)
                } else {
                    null
                }
            } catch (e: Exception) { null }
            // A decrypted value that is not exactly 32 bytes is rejected the same way as a
            // failure.
            if (dek != null && dek.size == 32) dek else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 把 32 字节 DEK 用 [recipientPublicKeyBase64] 包成 envelope（JSON 字符串）；失败返回 null。
     */
    fun wrapDek(recipientPublicKeyBase64: String, dek: ByteArray): String? {
        if (dek.size != 32) return null
        val recipientPublicKey = decodeBase64PublicKey(recipientPublicKeyBase64) ?: return null
        return try {
            // A new ephemeral pair is made on each call, so wrapping the same DEK twice for one
            // recipient gives different wrap keys and ciphertexts. Only the public half goes into
            // the envelope.
            val epk = generateKeyPair()
            val senderEpk = epk.private
            val senderEpkPub = epk.public
            val sharedSecret = try {
                val ka = KeyAgreement.getInstance("ECDH")
                ka.init(senderEpk)
                ka.doPhase(recipientPublicKey, true)
                ka.generateSecret()
            } catch (e: Exception) { null } ?: return null
            val wrapKey = deriveWrapKey(sharedSecret)
            val ciphertextAndTag = encryptAesGcm(dek, wrapKey) ?: return null
            val epkBase64 = encodePublicKey(senderEpkPub) ?: return null
            val ctBase64 = Base64.getEncoder().encodeToString(ciphertextAndTag)
            json.encodeToString(Envelope.serializer(), Envelope(epk = epkBase64, ct = ctBase64))
        } catch (e: Exception) {
            null
        }
    }

    /** 派生 32 字节 wrap key */
    fun deriveWrapKey(sharedSecret: ByteArray): ByteArray {
        // wrapDek and decryptDek both call this, so they reach the same AES-256 key only while
        // these salt and info bytes stay identical.
        val salt = "lianai.e2e.envelope.v1".toByteArray(Charsets.UTF_8)
        return hkdf(sharedSecret, salt, "dek-wrap".toByteArray(Charsets.UTF_8))
    }

}
