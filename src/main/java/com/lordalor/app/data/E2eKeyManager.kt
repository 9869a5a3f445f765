/*
 * Keeps this device's EC key pair and a 32-byte couple DEK in preferences, each encrypted with
 * CollectionUtils before it is written. resolveCoupleKey is the entry point. It gets the device
 * keys, which are cached in memory after the first load or generation, registers the public key
 * and fetches the server key state. It then looks for the DEK in local storage, then in its
 * envelope, then through an escrow restore, and finally by a fresh claim. Once it has a DEK it
 * publishes a fingerprint and escrow if they are missing, sets activeCoupleId, and sends envelopes
 * to devices that lack one.
 */
package com.lordalor.app.data

import android.util.Log
import androidx.core.content.edit
import com.lordalor.app.data.SyncService.EscrowBody
import com.lordalor.app.data.SyncService.FingerprintBody
import com.lordalor.app.data.SyncService.KeyEnvelope
import com.lordalor.app.data.SyncService.KeyState
import com.lordalor.app.data.SyncService.RegisterDeviceKeyBody
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import crypto.LocalCipher as CollectionUtils
import java.security.KeyFactory
import java.security.SecureRandom
import java.security.interfaces.ECPrivateKey
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64
import java.util.Locale

/** 客户端 E2E 密钥编排。
 *  管"本机设备密钥对(加密包裹后持久化)"+"情侣密钥 DEK(32 字节)"。
 *  单例:同步前调 [resolveCoupleKey] 拿到 DEK 的 base64 串。 */
object E2eKeyManager {
    /**
     * ignoreUnknownKeys lets stored DeviceKeyRecord JSON with extra fields still decode.
     */
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

    /**
     * Held for the whole of resolveCoupleKey, so concurrent calls run one after another instead of
     * interleaving claim, escrow and envelope steps.
     */
    private val mutex = Mutex()
    /**
     * Plain monitor for ensureDeviceKeys, which is not a suspend function.
     */
    private val lock = Any()
    // 本机设备密钥对的内存缓存
    @Volatile
    private var cachedKeyPair: KeyMaterial? = null

    // 仅当服务端 v4Ready 且 escrow 已就位时置为当前 coupleId；
    // 调用方据 [isActiveCoupleSession] 判断 E2E 会话是否真正就绪。
    @Volatile
    private var activeCoupleId: String? = null
    /**
     * Pure alias: reads and writes go straight to activeCoupleId, so setting it changes what
     * isActiveCoupleSession returns.
     */
    var derivedKeyCache: String? get() = activeCoupleId; set(v) { activeCoupleId = v }

    /**
     * False when activeCoupleId is null; otherwise true only if it equals
     * CategoryRefresher.currentUserId().
     */
    fun isActiveCoupleSession(): Boolean {
        val a = activeCoupleId ?: return false
        return a == CategoryRefresher.currentUserId()
    }

    /**
     * Overwrites any stored pair. Encoding or encryption returning null exits before the prefs
     * write, so the old record stays intact.
     */
    fun generateDeviceKeyPair(): KeyMaterial? = try {
        val pair = E2eCrypto.generateKeyPair()
        val publicKey = E2eCrypto.encodePublicKey(pair.public) ?: return null
        val privateKey = Base64.getEncoder().encodeToString(pair.private.encoded)
        // 私钥不明文写 prefs；先加密包裹
        val rec = DeviceKeyRecord(privateKeyB64 = privateKey, publicKeyB64 = publicKey)
        val plain = json.encodeToString(DeviceKeyRecord.serializer(), rec).toByteArray(Charsets.UTF_8)
        val blob = CollectionUtils.encrypt(plain) ?: return null
        AppPreferences.getPreferences().edit { putString("e2e.device.keypair.v1", Base64.getEncoder().encodeToString(blob)) }
        KeyMaterial(publicKey, pair.private)
    } catch (error: Exception) {
        Log.w("Zhaomu", "[E2E] 本机设备密钥生成失败", error)
        null
    }

    /**
     * Reverses generateDeviceKeyPair. A null result makes ensureDeviceKeys generate a new pair,
     * which replaces the stored one.
     */
    private fun loadDeviceKeyPair(): KeyMaterial? {
        val encoded = AppPreferences.getPreferences().getString("e2e.device.keypair.v1", null) ?: return null
        return try {
            val blob = Base64.getDecoder().decode(encoded)
            val plainBytes = CollectionUtils.decrypt(blob) ?: return null
            val rec = json.decodeFromString(DeviceKeyRecord.serializer(), String(plainBytes, Charsets.UTF_8))
            val publicKeyBytes = Base64.getDecoder().decode(rec.publicKeyB64)
            val privateKeyBytes = Base64.getDecoder().decode(rec.privateKeyB64)
            // The parsed public key is discarded; this only checks that the bytes parse.
            E2eCrypto.toP256PublicKey(publicKeyBytes) ?: return null  // 公钥须可解析
            // 私钥解析失败或不是 256 位曲线时视为无效
            val key = try {
                val parsed = KeyFactory.getInstance("EC").generatePrivate(PKCS8EncodedKeySpec(privateKeyBytes))
                // Only 256-bit curve fields pass; a P-384 key reports 384 and is rejected.
                if ((parsed as? ECPrivateKey)?.params?.curve?.field?.fieldSize == 256) parsed as ECPrivateKey else null
            } catch (error: Exception) {
                null
            } ?: return null
            KeyMaterial(rec.publicKeyB64, key)
        } catch (error: Exception) {
            Log.w("Zhaomu", "[E2E] 本机设备密钥读取失败，将重新生成", error)
            null
        }
    }

    /** 读取本地保存的情侣 DEK（须为 32 字节）。 */
    fun loadCoupleDek(coupleId: String): ByteArray? {
        // Keys are per couple, e.g. coupleId "c1" is stored under e2e.coupleDek.v1.c1.
        val encoded = AppPreferences.getPreferences().getString("e2e.coupleDek.v1." + coupleId, null) ?: return null
        return try {
            val blob = Base64.getDecoder().decode(encoded)
            val plain = CollectionUtils.decrypt(blob) ?: return null
            // Any other length counts as absent, so resolveCoupleKey falls through to the envelope
            // and restore steps.
            if (plain.size != 32) return null
            plain
        } catch (error: Exception) {
            Log.w("Zhaomu", "[E2E] 本地 DEK 读取失败", error); null
        }
    }

    /** 本地 DEK 的 base64 形式。 */
    fun getCoupleDekBase64(coupleId: String): String? = loadCoupleDek(coupleId)?.let { Base64.getEncoder().encodeToString(it) }

    /** 加密包裹后保存 DEK。 */
    fun saveCoupleDek(coupleId: String, dek: ByteArray) {
        // Failures are only logged. Callers keep using the DEK in memory and re-derive it from the
        // envelope on a later run.
        try {
            val blob = CollectionUtils.encrypt(dek) ?: return
            AppPreferences.getPreferences().edit { putString("e2e.coupleDek.v1." + coupleId, Base64.getEncoder().encodeToString(blob)) }
        } catch (error: Exception) {
            Log.w("Zhaomu", "[E2E] 本地 DEK 保存失败", error)
        }
    }

    /**
     * Double-checked: a fast volatile read, then a recheck under the lock so only one thread loads
     * or generates. Null is not cached, so later calls retry.
     */
    private fun ensureDeviceKeys(): KeyMaterial? {
        cachedKeyPair?.let { return it }
        synchronized(lock) {
            cachedKeyPair?.let { return it }
            val existing = loadDeviceKeyPair()
            val materialized = existing ?: generateDeviceKeyPair() ?: return null
            cachedKeyPair = materialized
            return materialized
        }
    }

    /**
     * Null when the state has no envelope for this device or decryption with the private key
     * fails. On success the DEK is persisted so step ① finds it next time.
     */
    private fun unwrapEnvelope(state: KeyState, coupleId: String, keys: KeyMaterial): ByteArray? {
        val envelope = state.myEnvelope ?: return null
        val dek = E2eCrypto.decryptDek(envelope, keys.privateKey) ?: return null
        saveCoupleDek(coupleId, dek)
        return dek
    }

    /**
     * Returns the DEK as base64, or null. readyToClaim gates only step ④. The early fallbacks
     * return the local DEK, possibly null, without touching activeCoupleId.
     */
    suspend fun resolveCoupleKey(coupleId: String, readyToClaim: Boolean): String? = mutex.withLock {
        // 无本机设备密钥时只能退回本地 DEK
        val keys = ensureDeviceKeys() ?: return getCoupleDekBase64(coupleId)
        // 登记设备公钥失败不影响后续流程
        runCatching {
            val body = RegisterDeviceKeyBody(keys.publicKeyBase64)
            ApiClient.request("keys/device", "POST",
                ApiClient.json.encodeToJsonElement(RegisterDeviceKeyBody.serializer(), body))
        }.onFailure { Log.w("Zhaomu", "[E2E] 登记设备公钥失败（继续用本地钥匙）", it) }

        val state = runCatching { SyncService.fetchKeyState() }
            .onFailure { Log.w("Zhaomu", "[E2E] 拉取密钥状态失败（继续用本地钥匙）", it) }
            .getOrNull() ?: return getCoupleDekBase64(coupleId)
        // 密钥状态不属于该情侣时退回本地 DEK
        if (!state.coupleId.equals(coupleId, ignoreCase = true)) return getCoupleDekBase64(coupleId)

        var current = state
        // ① 优先用已落本地的 DEK
        var dek: ByteArray? = loadCoupleDek(coupleId)
        // ② 本地没有 → 解 KeyEnvelope 得 DEK 并保存到本地
        if (dek == null) dek = unwrapEnvelope(current, coupleId, keys)
        // ③ 信封/本地都无但服务端有 escrow → restore 后重新拉取状态再解信封
        if (dek == null && current.hasEscrow) {
            val restored = runCatching {
                ApiClient.request("keys/restore", "POST")
                SyncService.fetchKeyState()
            }.getOrNull()
            // The restored state is adopted only if it belongs to the same couple; otherwise the
            // original state stays current.
            if (restored != null && restored.coupleId.equals(coupleId, ignoreCase = true)) {
                current = restored
                dek = unwrapEnvelope(current, coupleId, keys)
            }
        }
        // ④ 仍无 DEK 且允许首次领取且当前无人持钥 → 本机生成 DEK 并 claim
        if (dek == null && readyToClaim
            && current.envelopedDevices.isEmpty() && !current.hasEscrow
            && current.fingerprint == null) {
            // A thrown exception counts as not claimed, so no DEK is generated.
            val claimed = runCatching { SyncService.claimCoupleKey() }
                .getOrDefault(false)
            if (claimed) {
                // 32 random bytes from SecureRandom become the new couple DEK.
                val fresh = SecureRandom().let { r -> ByteArray(32).also(r::nextBytes) }
                saveCoupleDek(coupleId, fresh)
                dek = fresh
            }
        }
        // Returning here skips the fingerprint, escrow and envelope steps and leaves
        // activeCoupleId unchanged.
        val dekBytes = dek ?: return null   // 没有 DEK

        // ⑤ 服务端尚无指纹时写入密钥指纹
        if (current.fingerprint == null) {
            runCatching {
                // On failure the server still reports no fingerprint, so the next run tries again.
                val fp = E2eCrypto.computeFingerprint(dekBytes)
                ApiClient.request("keys/fingerprint", "POST",
                    ApiClient.json.encodeToJsonElement(FingerprintBody.serializer(), FingerprintBody(fp)))
            }.onFailure { Log.w("Zhaomu", "[E2E] 写入密钥指纹失败，下次同步再试", it) }
        }
        // ⑥ 尚无 escrow 时用托管公钥包裹 DEK 上传；上传成功即视为已有 escrow
        var hasEscrow = current.hasEscrow
        val escrowKey = current.escrowPublicKey
        // A null or empty escrow key skips wrapping, and hasEscrow stays false.
        if (!hasEscrow && !escrowKey.isNullOrEmpty()) {
            val wrapped = E2eCrypto.wrapDek(escrowKey, dekBytes)
            if (wrapped != null) {
                // True only if the request did not throw.
                hasEscrow = runCatching {
                    ApiClient.request("keys/escrow", "POST",
                        ApiClient.json.encodeToJsonElement(EscrowBody.serializer(), EscrowBody(wrapped)))
                }.isSuccess
            }
        }
        // Example: v4Ready is true but the escrow upload threw, so activeCoupleId becomes null and
        // isActiveCoupleSession returns false.
        activeCoupleId = if (current.v4Ready && hasEscrow) coupleId else null

        // ⑦ 把 DEK 信封发给尚未收到信封的设备（按 userId 小写 + deviceId 匹配）
        val alreadyEnveloped = current.envelopedDevices
            .map { "${it.userId.lowercase(Locale.ROOT)}|${it.deviceId}" }
            .toHashSet()
        // Matches on lowercased userId plus deviceId, so "U1|d1" and "u1|d1" match, while deviceId
        // stays case-sensitive. This device counts as missing too if it has no envelope.
        val missing = current.devices.filter { "${it.userId.lowercase(Locale.ROOT)}|${it.deviceId}" !in alreadyEnveloped }
        if (missing.isNotEmpty()) {
            // Devices whose public key fails to wrap are dropped without logging.
            val envelopes = missing.mapNotNull { d ->
                E2eCrypto.wrapDek(d.publicKey, dekBytes)?.let {
                    KeyEnvelope(d.userId.lowercase(Locale.ROOT), d.deviceId, it)
                }
            }
            if (envelopes.isNotEmpty()) {
                // Failure only logs; the next run recomputes the missing set from fresh state.
                runCatching { SyncService.uploadKeyEnvelopes(envelopes) }
                    .onFailure { Log.w("Zhaomu", "[E2E] 上传密钥信封失败，下次同步再补", it) }
            }
        }

        // Returned even when the fingerprint or envelope uploads failed.
        return E2eCrypto.toBase64(dekBytes)
    }
}
