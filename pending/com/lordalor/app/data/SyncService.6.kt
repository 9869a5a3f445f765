package com.lordalor.app.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class SyncService {
    @Serializable
    data class AnniversaryRow(
        val id: String,
        val title: String,
        @SerialName("date_solar") val dateSolar: String,
        @SerialName("created_by") val createdBy: String,
        @SerialName("repeat_rule") val repeatRule: String = "yearly",
    )

    @Serializable
    data class CoupleEventRow(
        val id: String,
        val title: String,
        val details: String? = null,
        @SerialName("date_solar") val dateSolar: String,
        @SerialName("start_time") val startTime: String? = null,
        @SerialName("end_time") val endTime: String? = null,
        val category: String,
        @SerialName("is_private") val isPrivate: Boolean = false,
        @SerialName("user_id") val userId: String,
    )

    @Serializable
    data class CheckinRow(
        val id: String,
        val category: String,
        val message: String,
        @SerialName("location_text") val locationText: String? = null,
        @SerialName("image_url") val imageUrl: String? = null,
        @SerialName("created_by") val createdBy: String,
        @SerialName("created_at") val createdAt: String,
    )

    @Serializable
    data class CoupleRow(
        val id: String,
        @SerialName("user_a_id") val userAId: String,
        @SerialName("user_b_id") val userBId: String? = null,
        @SerialName("user_a_name") val userAName: String? = null,
        @SerialName("user_b_name") val userBName: String? = null,
        @SerialName("relationship_start") val relationshipStart: String,
    )

    /**
     * Unknown keys are ignored, so extra server fields do not fail decoding.
     */
    private val cache = Json { ignoreUnknownKeys = true }

    private suspend fun <T : Any> paged(
        bucket: String,
        serializer: KSerializer<T>,
    ): List<T> {
        // Check cache
        val cached = readCachedData(bucket)
        if (cached != null) {
            try {
                // A readable cache returns at once, with no network request. The cached text must
                // be a JSON array of rows.
                return cache.decodeFromString(ListSerializer(serializer), cached)
            } catch (e: Throwable) {
                // Unreadable cache: fall back to the network
            }
        }

        // Fetch from the server page by page until a short page arrives
        val allReports = mutableListOf<T>()
        var offset = 0
        val limit = 1000

        while (true) {
            val query = listOf("limit" to limit.toString(), "offset" to offset.toString())
            val bytes = ApiClient.request(bucket, "GET", null, query, 30L, auth = true)
            // Parsing runs on Dispatchers.Default, so a large page is not decoded on the caller's
            // dispatcher.
            val report = withContext(Dispatchers.Default) {
                cache.decodeFromString(ListSerializer(serializer), bytes.decodeToString())
            }
            allReports.addAll(report)

            // Paging stops at the first page shorter than limit. 2500 rows take offsets 0, 1000
            // and 2000, and the 500-row page ends it. An exact multiple such as 2000 costs one
            // more request that returns an empty page.
            if (report.size < limit) return allReports
            offset += limit
        }
    }

    suspend fun fetchAnniversaries(): List<AnniversaryRow> = paged("anniversaries", AnniversaryRow.serializer())

    suspend fun fetchBucket(): List<CoupleEventRow> = paged("events", CoupleEventRow.serializer())

    suspend fun fetchCheckins(): List<CheckinRow> = paged("checkins", CheckinRow.serializer())

    suspend fun fetchCoupleForUser(userId: String): CoupleRow? {
        return try {
            // Check cache
            val cached = if (currentUserId == userId) readCachedData("couples") else null
            if (cached != null) {
                try {
                    val rows = cache.decodeFromString(ListSerializer(CoupleRow.serializer()), cached)
                    // An empty cached array yields null without asking the server.
                    return rows.firstOrNull()
                } catch (e: Throwable) {
                    // Unreadable cache: fall back to the network
                }
            }

            val bytes = ApiClient.request("couple", "GET", null, emptyList(), 30L, auth = true)
            withContext(Dispatchers.Default) {
                // The server sends a single object here, while the cache holds an array.
                cache.decodeFromString(CoupleRow.serializer(), bytes.decodeToString())
            }
        } catch (e: ApiException) {
            // A missing couple record is reported as 404
            if (e.status == 404) null else throw e
        }
    }

    companion object {
        val instance = SyncService()
        /**
         * Volatile makes a write on one thread visible to readers on others.
         */
        @Volatile var currentUserId: String? = null
    }
}
