/*
 * Holds a full snapshot of a couple's shared data as a single serializable object for export. The
 * primary constructor takes every field, including the app label. The secondary constructor fixes
 * that label and forwards the rest, so callers only supply the exported data.
 */
package com.lordalor.app.data

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Every list element is typed Any, so the Json instance's serializers module must provide a
 * contextual serializer for Any, or encoding and decoding throw at runtime. savingsRecords
 * defaults to empty, so input that lacks that key still decodes.
 */
@Serializable
data class RelationshipExport(
    val app: String,
    val exportedAt: String,
    val myName: String,
    val partnerName: String,
    val myGender: String,
    val togetherDate: String,
    val togetherDays: Int,
    val checkinDays: List<@Contextual Any>,
    val myCheckinDays: List<@Contextual Any>,
    val diaries: List<@Contextual Any>,
    val anniversaries: List<@Contextual Any>,
    val bucketList: List<@Contextual Any>,
    val savingsGoals: List<@Contextual Any>,
    val savingsRecords: List<@Contextual Any> = emptyList(),
    val schedules: List<@Contextual Any>,
    val periodRecords: List<@Contextual Any>,
    val photos: List<@Contextual Any>,
    val quizAnswers: List<@Contextual Any>,
    val timeCapsules: List<@Contextual Any>,
    val interactions: List<@Contextual Any>,
) {
    /**
     * Sets app to a fixed string and forwards every other argument by name. The check-in day lists
     * arrive as ArrayList<String> and widen to List<Any>.
     */
    constructor(
        exportedAt: String, myName: String, partnerName: String, myGender: String,
        togetherDate: String, togetherDays: Int, checkinDays: ArrayList<String>,
        myCheckinDays: ArrayList<String>, diaries: List<Any>, anniversaries: List<Any>,
        bucketList: List<Any>, savingsGoals: List<Any>, savingsRecords: List<Any>,
        schedules: List<Any>, periodRecords: List<Any>, photos: List<Any>,
        quizAnswers: List<Any>, timeCapsules: List<Any>, interactions: List<Any>,
    ) : this(
        app = "朝暮恋人",
        exportedAt = exportedAt,
        myName = myName,
        partnerName = partnerName,
        myGender = myGender,
        togetherDate = togetherDate,
        togetherDays = togetherDays,
        checkinDays = checkinDays,
        myCheckinDays = myCheckinDays,
        diaries = diaries,
        anniversaries = anniversaries,
        bucketList = bucketList,
        savingsGoals = savingsGoals,
        savingsRecords = savingsRecords,
        schedules = schedules,
        periodRecords = periodRecords,
        photos = photos,
        quizAnswers = quizAnswers,
        timeCapsules = timeCapsules,
        interactions = interactions,
    )
}
