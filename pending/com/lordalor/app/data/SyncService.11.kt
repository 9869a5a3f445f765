package com.lordalor.app.data

object SyncService {

    /**
     * Serializes to a single-field JSON object, e.g. {"count": 3} for a count of 3.
     */
    @kotlinx.serialization.Serializable
    internal data class BadgeBody(val count: Int)

    /**
     * Holds only birthYear, so it encodes as {"birthYear": 1990} and nothing else.
     */
    @kotlinx.serialization.Serializable
    internal data class BirthYearPatch(
        val birthYear: Int,
    )

    @kotlinx.serialization.Serializable
    internal data class AvatarPatch(val avatar: String)

    // ── 纪念日 ─────────────────────────────────────────────────────────────

    @kotlinx.serialization.Serializable
    data class AnniversaryRow(
        val id: String = "",
        @kotlinx.serialization.SerialName("couple_id") val coupleID: String = "",
        val title: String = "",
        val date: String = "",
    )
}
