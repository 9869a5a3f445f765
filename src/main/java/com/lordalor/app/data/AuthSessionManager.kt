/*
 * Holds the signed-in user's session as observable state and runs the phone-and-SMS sign-in, phone
 * change, logout and account deletion flows against the backend through ApiClient. Each network
 * flow checks the backend with ensureBackend, sets loading, posts a JSON body, decodes the reply
 * off the main thread and then either stores the session with saveSession or maps the failure onto
 * error, cooldown and captcha state with handleError. Logout and deletion end in clearLocalState,
 * which resets this state along with notifications, reminders, sync and billing state. A logout
 * that fails for a retryable reason is queued in preferences and later resent by
 * flushPendingLogout.
 */
package com.lordalor.app.data

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import app.billing.purchase.BillingManager
import errors.ResultWrapper
import app.AppContextHolder
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.push.PushNotifications
import evtedex.AlarmScheduler
import evtedex.ReminderScheduler

object AuthSessionManager {
    /**
     * Null means signed out; restoreSession and saveSession set it, and clearLocalState clears it.
     */
    @JvmField val uid = mutableStateOf<String?>(null)
    @JvmField val phone = mutableStateOf<String?>(null)
    val loading = mutableStateOf(false)
    val errorMessage = mutableStateOf<String?>(null)
    /**
     * handleError sets it to a wait in seconds between 1 and 60 after an sms_too_frequent error;
     * every other error and clearCaptchaState set it to 0.
     */
    val cooldownSeconds = R.d0_2(mutableIntStateOf(0))
    val captchaRequired = mutableStateOf(false)
    val captchaError = mutableStateOf(false)
    val isNewUser = mutableStateOf(false)

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so restoreSession can still
     * run after an earlier failure.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * restoreSession sets it only after uid and phone hold their restored values, so a reader that
     * sees true also sees the final session.
     */
    var sessionReady: Boolean = false

    // 恢复会话
    fun restoreSession() {
        // With no stored uid, both fields are nulled and the phone is never read. If reading the
        // phone from preferences throws, the user stays signed in with a null phone.
        scope.launch {
            val storedUid = ApiClient.getStoredUid()
            if (storedUid == null) {
                uid.value = null
                phone.value = null
                sessionReady = true
                return@launch
            }
            uid.value = storedUid
            try {
                phone.value = ApiClient.getPrefs().getString("auth.phone", null)
            } catch (_: Throwable) {
                phone.value = null
            }
            sessionReady = true
        }
    }

    // 发送验证码
    suspend fun sendSmsCode(ph: String, scene: String, captchaTicket: String?, captchaRandstr: String?): Int? {
        // ensureBackend returns null when no backend is configured, so this returns null before
        // loading is ever set.
        ensureBackend() ?: return null
        loading.value = true
        try {
            val body = SendSmsBody(ph, scene, captchaTicket, captchaRandstr)
            val bodyJson = ApiClient.json.encodeToJsonElement(SendSmsBody.serializer(), body)
            // raw = true makes the request return the body bytes, which are decoded as UTF-8 JSON
            // on Dispatchers.Default.
            val respData = ApiClient.request("auth/sms/send", "POST", bodyJson, emptyMap(), 30L, raw = true) as ByteArray
            val resp: TtlResp = withContext(Dispatchers.Default) {
                ApiClient.json.decodeFromString(TtlResp.serializer(), respData.decodeToString())
            }
            // Runs only on success, so the error, cooldown and captcha flags from a previous try
            // are cleared. Any failure goes to handleError and the method returns null instead of
            // a ttl.
            clearCaptchaState()
            return resp.ttl
        } catch (e: Exception) {
            handleError(e)
            return null
        } finally {
            // Runs on both success and failure, so loading never stays true after a call.
            loading.value = false
        }
    }

    // 校验验证码登录
    suspend fun verifySmsCode(ph: String, code: String): Boolean {
        ensureBackend() ?: return false
        loading.value = true
        try {
            val body = VerifySmsBody(ph, code)
            val bodyJson = ApiClient.json.encodeToJsonElement(VerifySmsBody.serializer(), body)
            val respData = ApiClient.request("auth/sms/verify", "POST", bodyJson, emptyMap(), 30L, raw = true) as ByteArray
            val result = withContext(Dispatchers.Default) {
                ApiClient.json.decodeFromString(AuthResult.serializer(), respData.decodeToString())
            }
            // A successful verify stores tokens and uid through saveSession, with the phone
            // exactly as the caller passed it.
            saveSession(result, ph)
            return true
        } catch (e: Exception) {
            handleError(e)
            return false
        } finally {
            loading.value = false
        }
    }

    // The phone change under the names BindAccountCoroutine uses: the new phone, the old phone's code and the new phone's
    // code, in the order PhoneChangeScreen hands them to it (through SaveDiaryAction's kind 1).
    suspend fun rebind(newPhone: String, oldPhoneCode: String, newPhoneCode: String) = changePhone(newPhone, oldPhoneCode, newPhoneCode)
    /**
     * Returns the same state object as errorMessage, not a copy, so writes through either name are
     * shared.
     */
    val lastError get() = errorMessage

    // 换绑手机
    suspend fun changePhone(newPhone: String, oldPhoneCode: String, newPhoneCode: String): Boolean {
        ensureBackend() ?: return false
        loading.value = true
        try {
            val body = ChangePhoneBody(newPhone, oldPhoneCode, newPhoneCode)
            val bodyJson = ApiClient.json.encodeToJsonElement(ChangePhoneBody.serializer(), body)

            val respData = ApiClient.request("auth/phone/change", "POST", bodyJson, emptyMap(), 30L, raw = true) as ByteArray
            val result = withContext(Dispatchers.Default) {
                ApiClient.json.decodeFromString(AuthResult.serializer(), respData.decodeToString())
            }
            // The session is saved with the new phone number, so the stored auth.phone follows the
            // change.
            saveSession(result, newPhone)
            return true
        } catch (e: Exception) {
            handleError(e)
            return false
        } finally {
            loading.value = false
        }
    }

    fun saveSession(result: AuthResult, ph: String) {
        // Incremented before the new tokens are saved.
        ApiClient.sessionVersion++
        ApiClient.saveTokens(result.accessToken, result.refreshToken, result.user.id)

        isNewUser.value = result.isNewUser == false
        uid.value = result.user.id
        phone.value = ph

        // A failure to write the phone to preferences is swallowed, so the in-memory session stays
        // set even when nothing is persisted.
        try {
            ApiClient.getPrefs().edit { putString("auth.phone", ph) }
        } catch (_: Throwable) {}

        clearCaptchaState()
    }

    fun clearCaptchaState() {
        errorMessage.value = null
        cooldownSeconds.value = 0
        captchaRequired.value = false
        captchaError.value = false
    }

    // 重发上次未送达的退出登录请求
    suspend fun flushPendingLogout() {
        // Nothing is resent while no backend is configured, and any queued entry is left as it is.
        if (!AppContextHolder.isConfigured()) return

        var refreshToken = try {
            ApiClient.getPrefs().getString("auth.pendingLogout.refresh", null)
        } catch (_: Throwable) {
            null
        }
        if (!refreshToken.isNullOrEmpty()) {
            val queuedAt = try {
                ApiClient.getPrefs().getLong("auth.pendingLogout.at", 0L)
            } catch (_: Throwable) {
                0L
            }
            // 超过 30 天的待发请求直接丢弃
            if (queuedAt <= 0L || System.currentTimeMillis() - queuedAt > 2592000000L) {
                ApiClient.clearPrefs()
                refreshToken = null
            }
        } else {
            refreshToken = null
        }
        if (refreshToken == null) return

        try {
            val body = LogoutBody(refreshToken, null)
            val bodyJson = ApiClient.json.encodeToJsonElement(LogoutBody.serializer(), body)
            ApiClient.request("auth/logout", "POST", bodyJson)
            ApiClient.clearPrefs()
        } catch (e: ApiException) {
            // Only 400 and 401, which repeat on every retry, cause a clearPrefs call. Network
            // errors and other statuses leave the queued token for the next call.
            if (e.status == 400 || e.status == 401) {
                ApiClient.clearPrefs()
            }
        } catch (_: Exception) {}
    }

    // 退出登录
    suspend fun logout() {
        // Without a refresh token there is no server session to end, so only local state is
        // cleared.
        val refreshToken = ApiClient.refreshToken
        if (refreshToken == null) {
            ApiClient.clearPrefs()
            ApiClient.clearSession()
            clearLocalState()
            return
        }

        var shouldPersistPending = false
        try {
            val body = LogoutBody(refreshToken, PushNotifications.lastUploadedToken)
            val bodyJson = ApiClient.json.encodeToJsonElement(LogoutBody.serializer(), body)
            ApiClient.request("auth/logout", "POST", bodyJson)
        } catch (e: Exception) {
            // Timeouts (408), rate limits (429), server errors (500 and up) and non-API failures
            // such as network errors are retried later. Other statuses, for example 401, are not.
            shouldPersistPending = when (e) {
                is ApiException -> e.status == 408 || e.status == 429 || e.status >= 500
                else -> true
            }
        }

        if (shouldPersistPending) {
            // 记下刷新令牌，稍后重发退出请求
            if (refreshToken.isNotEmpty()) {
                try {
                    ApiClient.getPrefs().edit {
                        putString("auth.pendingLogout.refresh", refreshToken)
                            .putLong("auth.pendingLogout.at", System.currentTimeMillis())
                    }
                } catch (_: Throwable) {}
            }
        } else {
            ApiClient.clearPrefs()
        }

        // The local session is cleared whatever the server result, so the user is always signed
        // out on this device.
        ApiClient.clearSession()
        clearLocalState()
    }

    // 注销账号
    suspend fun deleteAccount(code: String) {
        // The uid is read first because clearLocalState at the end nulls it. The request is not
        // caught, so a failed deletion throws before any local data is removed.
        val currentUid = getUid()
        val body = SyncService.DeleteAccountBody(code)
        val bodyJson = ApiClient.json.encodeToJsonElement(SyncService.DeleteAccountBody.serializer(), body)
        ApiClient.request("account/delete", "POST", bodyJson)

        if (currentUid != null) {
            // 清理本地快照
            AppContextHolder.app.getSharedPreferences("zhaomu_localstore", Context.MODE_PRIVATE).edit {
                remove("$currentUid.snapshot")
            }

            // 清理用户目录下的文件
            PhotoStorage.Instance.resolveFolder(currentUid).listFiles()?.forEach { it.delete() }
            WhisperAudioStore.getDirectory(currentUid).listFiles()?.forEach { it.delete() }

            // 清理草稿和背景
            val draftFile = WhisperFileStore.draftFile(currentUid)
            if (draftFile.exists()) draftFile.delete()
            // Besides the current paths, drafts and wallpapers under the per-user folders of
            // draftFilesDir and appFilesDir are also removed.
            val legacyDraft = File(File(WhisperFileStore.draftFilesDir(), currentUid), "whisper-draft.jpg")
            if (legacyDraft.exists()) legacyDraft.delete()

            val wallpaper = WhisperFileStore.backgroundFile(currentUid)
            if (wallpaper.exists()) wallpaper.delete()
            val legacyWallpaper = File(File(WhisperFileStore.appFilesDir(), currentUid), "whisper-bg.jpg")
            if (legacyWallpaper.exists()) legacyWallpaper.delete()

            // 清除悄悄话背景明暗设置
            AppPreferences.getPreferences().edit().remove("$currentUid.whisper.bgDark").apply()

            // 尝试删除 AI 聊天残留文件
            try {
                // File.delete removes an ai-chat directory only if it is already empty.
                File(AppContextHolder.app.filesDir, "ai-chat/$currentUid").delete()
                File(AppContextHolder.app.filesDir, "ai-chat.v1.$currentUid").delete()
            } catch (_: Throwable) {}

            // 清理待写入队列
            PendingWriteQueue.instance.clearPendingWrites(currentUid)

            AppPreferences.getPreferences().edit {
                remove("$currentUid.checkins.mine")
                remove("$currentUid.profile.myGender")
                remove("$currentUid.profile.hasOnboarded")
                remove("$currentUid.scene.theme")
                remove("$currentUid.hearts.pending")
                remove("$currentUid.whisper.draft")
                remove("$currentUid.whisper.tag")
                remove("$currentUid.whisper.burn")
            }

            // The shared AppStore state is reset only when it belongs to the deleted user, so
            // another namespace's data is left untouched.
            if (currentUid == AppStore.namespace) {
                AppStore.applyDefaultState(PairingState())
                AppStore.saveMyCheckins(emptySet())
                AppStore.streakCounter = 0
                AppStore.streakCounter2 = 0
                AppStore.bumpRevision()
            }
        }

        ApiClient.clearSession()
        clearLocalState()
    }

    @JvmStatic fun getUid() = uid.value
    fun isLoggedIn() = getUid() != null

    /**
     * Returns Unit? so callers can write ensureBackend() ?: return. On null, errorMessage already
     * holds the local-mode message.
     */
    fun ensureBackend(): Unit? {
        if (!AppContextHolder.isConfigured()) {
            errorMessage.value = "后端未配置，当前为本地模式"
            return null
        }
        return Unit
    }

    fun handleError(e: Exception) {
        errorMessage.value = ResultWrapper.messageOf(e)
        val apiError = e as? ApiException
        // The first number in the raw message becomes the cooldown: "retry in 45s" gives 45, "120"
        // is capped to 60, "0" is raised to 1, and a message with no digits gives 60.
        cooldownSeconds.value = when {
            apiError != null && apiError.errorCode == "sms_too_frequent" ->
                Regex("\\d+").find(apiError.rawMessage)?.value?.toIntOrNull()?.coerceIn(1, 60) ?: 60
            else -> 0
        }
        // Both captcha flags are recomputed on every error, so a non-captcha error clears them.
        captchaRequired.value = (e as? ApiException)?.errorCode == "captcha_required"
        captchaError.value = (e as? ApiException)?.errorCode in listOf("captcha_invalid", "captcha_expired")
    }

    @JvmStatic fun setErrorMessage(message: String?) { errorMessage.value = message }
    fun setLoad(l: Boolean) { loading.value = l }

    /**
     * Each risky side effect sits in its own try, so a failure in notifications, alarms or
     * reminders does not skip the later resets.
     */
    @JvmStatic fun clearLocalState() {
        uid.value = null
        phone.value = null
        isNewUser.value = false

        try {
            ApiClient.getPrefs().edit { remove("auth.phone") }
        } catch (_: Throwable) {}

        try {
            NotificationManagerCompat.from(AppContextHolder.app).cancelAll()
        } catch (_: Throwable) {}

        try {
            AlarmScheduler.cancelAlarms(AppStore.alarms)
        } catch (_: Throwable) {}

        try {
            // Under Lock the generation is bumped and the snapshot is nulled. The cancelAll call
            // is made under CacheLock.
            synchronized(ReminderScheduler.Lock) {
                ReminderScheduler.generation++
                ReminderScheduler.Snapshot = null
            }
            synchronized(ReminderScheduler.CacheLock) {
                ReminderScheduler.cancelAll()
            }
        } catch (_: Throwable) {}

        SyncStore.clearAll()
        BillingManager.setMember(false)
        BillingManager.setPlan(null)
        BillingManager.memberOverride.value = false
        BillingManager.errorState.value = null
        BillingManager.setError(null)

        // The cache is cleared while holding its own monitor, so it does not race other code that
        // locks urlCache.
        synchronized(AvatarUrlResolver.urlCache) {
            AvatarUrlResolver.urlCache.clear()
        }
    }

    // Other names callers use.
    @JvmField val instance = AuthSessionManager
    /** The app preferences (per-user keys are prefixed with the user id). */
    val prefs: SharedPreferences get() = AppPreferences.preferences
    /**
     * An alias that returns the phone state object itself.
     */
    val currentPhone get() = phone
    /** The server asked for a captcha before it sends the code. */
    val isActivated get() = captchaRequired
    /**
     * Returns the billing override state itself, which clearLocalState resets to false.
     */
    val _membershipOverride get() = BillingManager.memberOverride
    /**
     * Clears only the two captcha flags. Unlike clearCaptchaState, it leaves errorMessage and
     * cooldownSeconds as they are.
     */
    fun resetPending() {
        captchaRequired.value = false
        captchaError.value = false
    }
    /**
     * The captcha arguments are passed through unchanged as the ticket and randstr of sendSmsCode.
     */
    suspend fun sendVerificationCode(phone: String, scene: String, captchaId: String?, captchaText: String?): Int? =
        sendSmsCode(phone, scene, captchaId, captchaText)
    /**
     * Simply delegates to flushPendingLogout.
     */
    suspend fun retryPendingLogout() = flushPendingLogout()
    /**
     * A null phone is sent to the server as an empty string, not rejected here.
     */
    suspend fun saveNote(ph: String?, code: String) = verifySmsCode(ph.orEmpty(), code)
}
