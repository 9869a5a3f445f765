package app.ui

import android.content.Context

/** Short haptic taps of the chime and selection screens (FeedbackApi does the vibrating). */
object Haptics {
    @JvmStatic fun tap(context: Context) = FeedbackApi.vibrateClick(context)
    @JvmStatic fun vibrateWaveformFromApp() = FeedbackApi.vibrateWaveformFromApp()
}

/** Feedback of popups and tips: a tick when shown, and the campaign popup impression posted to the backend. */
object PopupTracker {
    @JvmStatic fun feedback(context: Context) = FeedbackApi.vibrateTick(context)
    @JvmStatic fun show(context: Context) = FeedbackApi.vibrateTick(context)
    suspend fun postCampaignEvent(campaignId: String, type: String) = FeedbackApi.postCampaignEvent(campaignId, type)
}
