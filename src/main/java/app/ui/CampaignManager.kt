package app.ui

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.coroutineScope

/** The campaign page's actions: sharing the invite card and binding a friend's referral code. */
object CampaignManager {
    /** How a bind went: the message is shown either way. */
    class BindOutcome(val success: Boolean, val message: String)

    /** Opens the share chooser with the invite card (InviteShareAction). */
    fun sendInviteShare(context: Context, referral: CampaignReferral) { InviteShareAction(context, referral).a() }

    /** Binds the code (BindInviteCodeAction: referral/apply, then the campaign synced); its notice is the message, a cleared code the success. */
    suspend fun bindReferral(code: String): BindOutcome {
        val codeState = mutableStateOf(code)
        val notice = mutableStateOf("")
        coroutineScope { BindInviteCodeAction(codeState, notice, mutableStateOf(true))(this) }
        return BindOutcome(codeState.value.isEmpty(), notice.value)
    }
}

/** The bind under the name BindInviteCodeAction and its frame call it by. */
suspend fun CampaignRepository.loadCampaign(refCode: String) = load(refCode)
