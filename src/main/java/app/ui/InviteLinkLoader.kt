/*
 * Reads the profile display name and the nickname, asks SyncService for an "invite" share page
 * with them, and stores the returned link. A null result or any exception sets the same error
 * message, and the finally block clears the loading flag on every path.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.SyncService

/** Requests the invite share link once, while inviting is allowed and no link exists yet. */
internal class InviteLinkLoader(private val canInvite: MutableState<Boolean>, private val link: MutableState<String?>, private val loading: MutableState<Boolean>, private val errorMessage: MutableState<String?>) {
    suspend fun load() {
        if (!canInvite.value) return
        if (link.value != null) return
        loading.value = true
        try {
            val profile = AppStore.getProfile()
            val params = mapOf("kind" to "invite", "name" to profile.displayName, "code" to AppStore.getNickname())
            link.value = SyncService.createSharePage("invite", params)
            // A null link stays null here, so the guard above lets a later load() call try again.
            if (link.value == null) {
                errorMessage.value = "邀请链接生成失败，请检查网络后重试"
            }
        } catch (e: Exception) {
            errorMessage.value = "邀请链接生成失败，请检查网络后重试"
        } finally {
            loading.value = false
        }
    }
}
