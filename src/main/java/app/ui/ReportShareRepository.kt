/*
 * Turns a report's period figures, plus the stored profile, pairing and streak, into a flat string
 * map and posts it as a share page of kind report. Revoking sends a DELETE for the page by its id.
 */
package app.ui

import com.lordalor.app.data.ApiClient
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.SharePageItem
import com.lordalor.app.data.SyncService

/** 恋爱报告的网页分享：生成链接、撤销。 */
object ReportShareRepository {
    suspend fun createLink(
        periodLabel: String, summary: String, checkinDays: Int, missCount: Int,
        diaryCount: Int, interactionCount: Int, bucketDone: Int,
    ): String {
        // The result is whatever SyncService.createSharePage returns; nothing is kept here, so
        // each call posts the payload again.
        return SyncService.createSharePage("report", payload(periodLabel, summary, checkinDays, missCount, diaryCount, interactionCount, bucketDone))
    }

    /** The report page's fields (the web page shows them). */
    fun payload(
        periodLabel: String, summary: String, checkinDays: Int, missCount: Int,
        diaryCount: Int, interactionCount: Int, bucketDone: Int,
    ): Map<String, String> {
        // Profile, pairing and streak are read at call time, so the map reflects the store when
        // payload runs. Every value is a string, e.g. paired true becomes "1" and 7 diaries
        // becomes "7".
        val profile = AppStore.profile()
        return mapOf(
            "kind" to "report",
            "myName" to profile.myName,
            "partnerName" to profile.partnerName,
            "days" to profile.daysTogether().toString(),
            "paired" to if (AppStore.isPaired()) "1" else "0",
            "since" to profile.togetherDate.format(DateFormats.dayFormatter),
            "streak" to AppStore.countStreakDays().toString(),
            "periodLabel" to periodLabel, "summary" to summary,
            "checkinDays" to checkinDays.toString(), "missCount" to missCount.toString(),
            "diaryCount" to diaryCount.toString(), "interactionCount" to interactionCount.toString(),
            "bucketDone" to bucketDone.toString(),
        )
    }

    suspend fun revoke(share: SharePageItem) {
        // The request's result is dropped; the path is share-pages/ followed by the item's id.
        ApiClient.request("share-pages/" + share.id, "DELETE")
    }
}
