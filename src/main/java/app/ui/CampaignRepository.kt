/*
 * Holds app-wide Compose state for the campaign, its popup banner, a loading flag and an error
 * message, all filled from FeedbackApi. load applies a referral code and then calls resolveBanner.
 * resolveBanner does a full refresh when no campaign id is known yet, and otherwise syncs the
 * known campaign by its id. Failures are caught and stored as errorMessage instead of being
 * thrown.
 */
package app.ui

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object CampaignRepository {
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val campaignState = mutableStateOf<CampaignSnapshot?>(null)
    val bannerState = mutableStateOf<CampaignPopup?>(null)
    val loadingState = mutableStateOf(false)
    val errorMessage = mutableStateOf<String?>(null)

    var previewMode = false
    @JvmField var impressionRecorded = false

    fun getState(): CampaignSnapshot? = campaignState.value

    suspend fun load(refCodeRaw: String) {
        // Trimming and upper-casing make " ab12 " and "AB12" send the same code.
        val refCode = refCodeRaw.trim().uppercase()
        FeedbackApi.applyReferral(refCode)
        resolveBanner()
    }

    suspend fun refresh() {
        loadingState.value = true
        try {
            val campaigns = FeedbackApi.fetchCampaigns()
            campaignState.value = campaigns
            errorMessage.value = null
            // In preview mode the banner stays as it was, even when the fetched popup is enabled.
            if (!previewMode && campaigns.popup?.enabled == true) {
                bannerState.value = campaigns.popup
            }
        } catch (e: Exception) {
            errorMessage.value = e.message ?: "活动加载失败"
        } finally {
            // The flag is cleared in finally, so a failed fetch cannot leave loading stuck on
            // true.
            loadingState.value = false
        }
    }

    suspend fun resolveBanner() {
        val campaignId = getState()?.campaign?.id
        if (campaignId == null) {
            refresh()
            return
        }
        try {
            campaignState.value = FeedbackApi.syncCampaign(campaignId)
            errorMessage.value = null
        } catch (e: Exception) {
            errorMessage.value = e.message ?: "活动加载失败"
        }
    }

}
