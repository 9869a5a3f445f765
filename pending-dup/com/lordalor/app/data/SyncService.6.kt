/*
 * Defines serializable row shapes for anniversaries, check-ins and couples, and a generic loader
 * that returns every row of one bucket. The loader first decodes the text from readCachedData with
 * cache. If there is no text or decoding throws, it requests pages of 1000 rows from ApiClient
 * until a page shorter than that arrives.
 */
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

    private suspend fun <T : Any> paged(
        bucket: String,
        serializer: KSerializer<T>,
    ): List<T> {
        // Check cache
        val cached = readCachedData(bucket)
        if (cached != null) {
            try {
                // A readable cache returns at once with no request, even when it decodes to an
                // empty list.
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
            // Each page is decoded on Dispatchers.Default.
            val report = withContext(Dispatchers.Default) {
                cache.decodeFromString(ListSerializer(serializer), bytes.decodeToString())
            }
            allReports.addAll(report)

            // For 2500 rows, pages of 1000, 1000 and 500 arrive and the 500 stops the loop. For
            // exactly 2000 rows, a third request returns 0 rows and ends it.
            if (report.size < limit) return allReports
            offset += limit
        }
    }
}
