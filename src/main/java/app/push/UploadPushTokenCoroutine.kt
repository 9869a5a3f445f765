package app.push

import com.lordalor.app.data.AppPreferences
import com.lordalor.app.data.AuthSessionManager
import com.lordalor.app.data.SyncService
import kotlinx.coroutines.CoroutineScope

/** Uploads the push token for a signed-in user and remembers it once the upload succeeds. */
suspend fun uploadPushToken(token: String) {
    // With no signed-in user nothing is sent and nothing is stored.
    if (AuthSessionManager.getUid() == null) return
    kotlin.runCatching {
        SyncService.registerPushToken(token)
    }.onSuccess {
        PushNotifications.lastUploadedToken = token
        val editor = AppPreferences.getPreferences().edit()
        // This key must match the one read in PushNotifications.
        editor.putString("push.lastUploadedToken", token)
        editor.apply()
    }
}

/** The upload as the coroutine block that PushMessagingService.onNewToken launches. */
class UploadPushTokenCoroutine(private val token: String, @Suppress("UNUSED_PARAMETER") unused: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = uploadPushToken(token)
}
