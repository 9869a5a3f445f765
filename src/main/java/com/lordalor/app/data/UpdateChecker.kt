/*
 * Holds app-update state as Compose mutable states, seeded from preferences when the object is
 * first used. fetchLatestVersion requests the android-version endpoint, decodes the reply on
 * Dispatchers.Default, and applies it to the states. It then saves the values together with the
 * check time. A six-hour throttle is tested before and again inside a mutex, so callers arriving
 * together trigger one request. The public entry points differ only in whether they force a check
 * and whether failures are written to statusMessage.
 */
package com.lordalor.app.data

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object UpdateChecker {
    // Minimum time between two online checks: six hours
    private const val CHECK_INTERVAL_MS = 21_600_000L

    val latestVersion = mutableStateOf<String?>(null)
    val updateAvailable = mutableStateOf(false)
    val downloadUrl = mutableStateOf<String?>(null)
    val updateUrl = mutableStateOf<String?>(null)
    val releaseNotes = mutableStateOf<String?>(null)
    val checking = mutableStateOf(false)
    val statusMessage = mutableStateOf<String?>(null)

    /**
     * A value of 0 means no successful check yet, and in that case the throttle never skips a
     * fetch.
     */
    private var lastCheckedAt: Long = 0L
    private val checkMutex = Mutex()

    @JvmStatic fun isUpdateAvailable() = updateAvailable.value

    /**
     * Restores the last saved results so that updateAvailable is correct before any network call.
     */
    init {
        val prefs = AppPreferences.getPreferences()
        latestVersion.value = prefs.getString("version.latest", null)
        updateUrl.value = prefs.getString("version.updateURL", null)
        releaseNotes.value = prefs.getString("version.notes", null)
        lastCheckedAt = prefs.getLong("version.checkedAt", 0L)
        updateAvailable.value = isNewerVersion(latestVersion.value)
    }

    /**
     * Compares part by part against the fixed current version, treating missing parts as 0.
     * Example: [1,2,14] against [1,3] differs at index 1, and 3 > 2 gives true; [1,2,14] against
     * [1,2,14,0] never differs, so it returns false.
     */
    internal fun isNewerVersion(candidate: String?): Boolean {
        if (candidate.isNullOrBlank()) return false
        val current = ResultWrapper.parseVersion("1.2.14")
        val latest = ResultWrapper.parseVersion(candidate)
        val maxLen = maxOf(current.size, latest.size)
        for (i in 0 until maxLen) {
            val c = current.getOrElse(i) { 0 }
            val l = latest.getOrElse(i) { 0 }
            if (l != c) return l > c
        }
        return false
    }

    /**
     * clean trims whitespace and turns blank values into null. Both URLs come from updateURL, and
     * clearing statusMessage removes any earlier error once new data arrives.
     */
    fun applyVersionInfo(info: AndroidVersionInfo) {
        fun clean(value: String?): String? {
            val v = value?.trim()
            return if (v.isNullOrEmpty()) null else v
        }
        latestVersion.value = clean(info.latestVersion)
        updateUrl.value = clean(info.updateURL)
        releaseNotes.value = clean(info.notes)
        downloadUrl.value = clean(info.updateURL)
        updateAvailable.value = isNewerVersion(latestVersion.value)
        statusMessage.value = null
    }

    internal suspend fun fetchLatestVersion(force: Boolean, showErrors: Boolean): Result<Unit> {
        if (!AppContextHolder.isBackendConfigured) {
            if (showErrors) statusMessage.value = "当前为本地模式，暂时查不到线上版本"
            return Result.failure(IllegalStateException("后端未配置"))
        }

        val now = System.currentTimeMillis()
        // This unlocked check avoids waiting on the mutex; it is repeated inside the lock because
        // another caller may have finished a fetch meanwhile.
        if (!force && lastCheckedAt > 0 && now - lastCheckedAt < CHECK_INTERVAL_MS) {
            return Result.success(Unit)
        }

        checkMutex.withLock {
            if (!force && lastCheckedAt > 0 && System.currentTimeMillis() - lastCheckedAt < CHECK_INTERVAL_MS) {
                return Result.success(Unit)
            }
            // checking is set only after the throttle passes, and the finally block resets it on
            // both success and failure.
            checking.value = true
            if (showErrors) statusMessage.value = null

            try {
                val data = ApiClient.request(
                    path = "app/android-version",
                    method = "GET",
                    timeoutSeconds = 30L,
                    allowRetry = true,
                )
                val info = withContext(
                    Dispatchers.Default,
                    DecodeBlobAction(data, "app/android-version", null) as suspend kotlinx.coroutines.CoroutineScope.() -> AndroidVersionInfo
                )
                applyVersionInfo(info)
                // The time is updated only on success, so a failed check does not start the
                // six-hour wait.
                lastCheckedAt = System.currentTimeMillis()
                // The raw, uncleaned values are saved here, and init later reads them back.
                AppPreferences.getPreferences().edit()
                    .putString("version.latest", info.latestVersion)
                    .putString("version.updateURL", info.updateURL)
                    .putString("version.notes", info.notes)
                    .putLong("version.checkedAt", lastCheckedAt)
                    .apply()
                return Result.success(Unit)
            } catch (e: Exception) {
                if (showErrors) {
                    // The message depends on the exception type and is set only when showErrors is
                    // true; the failure is returned either way.
                    statusMessage.value = when (e) {
                        is RequestException -> "网络不佳，点按重试"
                        is ApiException -> "商店暂未查到版本，点按重试"
                        else -> "检查失败，点按重试"
                    }
                }
                return Result.failure(e)
            } finally {
                checking.value = false
            }
        }
    }

    /**
     * Forces a fetch with errors kept silent, and the result is discarded.
     */
    suspend fun forceCheckForUpdate() {
        runCatching { fetchLatestVersion(force = true, showErrors = false) }
    }

    // The names the about page (PaperPageContent kind 3) reads.
    val isChecking get() = checking
    val errorMessage get() = statusMessage
    fun hasUpdate() = updateAvailable.value

    /** The about page's manual check: forced, and a failure stays in errorMessage for "点按重试". */
    suspend fun check(context: android.content.Context) {
        runCatching { fetchLatestVersion(force = true, showErrors = true) }
    }

    /**
     * Skips the call entirely inside the interval, while fetchLatestVersion still re-checks the
     * throttle under its lock.
     */
    suspend fun checkForUpdateIfDue() {
        val now = System.currentTimeMillis()
        if (lastCheckedAt <= 0 || now - lastCheckedAt >= CHECK_INTERVAL_MS) {
            runCatching { fetchLatestVersion(force = false, showErrors = false) }
        }
    }
}
