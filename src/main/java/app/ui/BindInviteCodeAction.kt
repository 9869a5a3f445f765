/*
 * Binds the invite code in codeState by calling CampaignRepository.loadCampaign with it. On
 * success it clears the code and shows a confirmation notice. On failure it shows the exception
 * message, or a default prompt when that message is null.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class BindInviteCodeAction(
    codeState: MutableState<String>,
    noticeState: MutableState<String>,
    loadingState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    private val codeState: MutableState<String> = codeState

    private val noticeState: MutableState<String> = noticeState

    private val loadingState: MutableState<Boolean> = loadingState

    override suspend fun invoke(scope: CoroutineScope) {
        val result = runCatching { CampaignRepository.loadCampaign(codeState.value) }
        if (result.isSuccess) {
            codeState.value = ""
            noticeState.value = "邀请码已绑定。好友打卡后，双方各 7 天自动到账。"
        }
        result.exceptionOrNull()?.let { error ->
            noticeState.value = error.message ?: "绑定失败，请检查邀请码。"
        }
        // Runs after both outcomes, so the loading flag is cleared whether binding succeeded or
        // failed.
        loadingState.value = false
    }

}
