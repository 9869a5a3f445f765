package app.ui

import android.content.Context
import android.content.Intent

/** The campaign page's actions: sharing the invite card and binding a friend's referral code. */
object CampaignManager {
    /** How a bind went: the message is shown either way. */
    class BindOutcome(val success: Boolean, val message: String)

    /** Opens the share chooser with the invite text: the code, and the invite url on its own line when it is not blank. */
    fun sendInviteShare(context: Context, referral: CampaignReferral) {
        val url = referral.url.takeUnless { it.isBlank() }?.let { "\n$it" } ?: ""
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "来晴空伴侣做邻居吧。填我的邀请码 ${referral.code}，好友配对打卡 1 天后，我们双方各得 7 天会员。$url")
        context.startActivity(Intent.createChooser(intent, "分享邀请卡"))
    }

    /** Sends the code to referral/apply and syncs the campaign (CampaignRepository.load); a failure gives its message. */
    suspend fun bindReferral(code: String): BindOutcome = try {
        CampaignRepository.load(code)
        BindOutcome(true, "邀请码已绑定。好友打卡后，双方各 7 天自动到账。")
    } catch (e: Exception) {
        BindOutcome(false, e.message ?: "绑定失败，请检查邀请码。")
    }
}
