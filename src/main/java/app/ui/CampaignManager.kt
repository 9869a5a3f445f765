package app.ui

import android.content.Context

/** The campaign page's actions: sharing the invite card and binding a friend's referral code. */
object CampaignManager {
    /** How a bind went: the message is shown either way. */
    class BindOutcome(val success: Boolean, val message: String)

    /** Opens the share chooser with the invite card (InviteShareAction). */
    fun sendInviteShare(context: Context, referral: CampaignReferral) { InviteShareAction(context, referral).a() }

    /** Sends the code to referral/apply and syncs the campaign (CampaignRepository.load); a failure gives its message. */
    suspend fun bindReferral(code: String): BindOutcome = try {
        CampaignRepository.load(code)
        BindOutcome(true, "邀请码已绑定。好友打卡后，双方各 7 天自动到账。")
    } catch (e: Exception) {
        BindOutcome(false, e.message ?: "绑定失败，请检查邀请码。")
    }
}
