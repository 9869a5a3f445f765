/*
 * Holds the whole app state as one serializable value: the couple, diaries, anniversaries, savings
 * goals and records, schedules, photos and other lists, plus pairing data and sync bookkeeping
 * such as pending deletions and synced IDs per kind.
 */
package com.lordalor.app.data

/**
 * Properties with a default may be missing from encoded input and then take that default, while
 * the rest must be present for decoding to succeed.
 */
@kotlinx.serialization.Serializable
data class AppStateSnapshot(
    val couple: Couple,
    val diaries: List<DiaryEntry>,
    val anniversaries: List<Anniversary>,
    val savingsGoals: List<SavingsGoal>,
    val savingsRecords: List<SavingsRecord> = emptyList(),
    val checkedDates: List<String>,
    val pairingCode: String,
    val pairingCodeIssuedAt: String? = null,
    val isPaired: Boolean,
    val interactions: List<Interaction>,
    val bucketList: List<BucketItem>,
    val schedules: List<ScheduleEvent>,
    val periodRecords: List<PeriodRecord>,
    val alarms: List<CoupleAlarm>,
    val photos: List<PhotoMemory>,
    val quizAnswers: List<QuizAnswer>,
    val timeCapsules: List<TimeCapsule>,
    val spaceNews: Map<String, Long> = emptyMap(),
    val loveLineDiaryNews: List<String> = emptyList(),
    val loveLinePhotoNews: List<String> = emptyList(),
    val pendingDeletions: Map<String, List<String>> = emptyMap(),
    val syncedInteractionIDs: List<String> = emptyList(),
    val syncedIDs: Map<String, List<String>> = emptyMap(),
    val syncedMineCheckinDays: List<String> = emptyList(),
    val pendingFileDeletions: List<String> = emptyList()
)
