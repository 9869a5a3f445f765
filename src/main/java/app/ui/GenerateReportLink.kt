/*
 * Requests a share link for a period report. It gathers the names, days together, pairing flag,
 * start date and streak from AppStore, plus the caller's counts, into string fields. It passes
 * these to SyncService and reports loading, the link or an error through three caller-owned
 * states.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.SyncService

suspend fun generateReportLink(
    periodLabel: String,
    summary: String,
    checkinDays: Int,
    missCount: Int,
    diaryCount: Int,
    interactionCount: Int,
    bucketDone: Int,
    linkState: MutableState<String?>,
    loadingState: MutableState<Boolean>,
    errorState: MutableState<String?>,
) {
    loadingState.value = true
    // Clearing the error before the request keeps a retry from showing a stale message.
    errorState.value = null
    // Any exception from the AppStore reads or the share call becomes a null link through
    // getOrNull.
    val link = runCatching {
        val profileFields = mapOf(
            "kind" to "report",
            "myName" to AppStore.profile().myName,
            "partnerName" to AppStore.profile().partnerName,
            "days" to AppStore.profile().daysTogether().toString(),
            "paired" to if (AppStore.isPaired()) "1" else "0",
            "since" to AppStore.profile().togetherDate.format(DateFormats.dayFormatter),
            "streak" to AppStore.countStreakDays().toString(),
            "periodLabel" to periodLabel, "summary" to summary,
            "checkinDays" to checkinDays.toString(), "missCount" to missCount.toString(),
            "diaryCount" to diaryCount.toString(), "interactionCount" to interactionCount.toString(),
            "bucketDone" to bucketDone.toString(),
        )
        SyncService.createSharePage("report", profileFields)
    }.getOrNull()
    // Loading is cleared on both outcomes before the result is published.
    loadingState.value = false
    if (link != null) {
        // linkState is written only on success, so a failure leaves any earlier link in place.
        linkState.value = link
    } else {
        errorState.value = "生成链接失败，请检查网络后重试"
    }
}
