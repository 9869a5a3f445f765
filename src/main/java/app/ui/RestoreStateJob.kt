/*
 * Refreshes the campaign, copies the repository's banner value into draftState, and then sets the
 * repository's banner to null.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.ui.CampaignPopup as ShareInfo

class RestoreStateJob(
    private val draftState: MutableState<ShareInfo?>
) {
    suspend operator fun invoke () {
        CampaignRepository.refreshCampaign();
        val value = CampaignRepository.bannerState.value as ShareInfo?
        draftState.value = (value)
        CampaignRepository.bannerState.value = null
    }

}
