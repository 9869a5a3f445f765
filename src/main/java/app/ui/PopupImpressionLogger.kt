package app.ui

import kotlinx.coroutines.CoroutineScope

class PopupImpressionLogger(
    private val label: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    // Any exception from posting the event is caught and dropped.
    runCatching {
        PopupTracker.postCampaignEvent(label, "popup_impression")
    }
    }
}
