package com.lordalor.app.data

/**
 * Fields with defaults decode to those defaults when absent from stored JSON. Fields without
 * defaults must be present, or decoding fails.
 */
@kotlinx.serialization.Serializable
data class AppStateSnapshot(
    val couple: CoupleRecord,
    val diaries: List<DiaryRecord>,
    val anniversaries: List<AnniversaryRecord>,
    val savingsGoals: List<SavingsGoal>,
    val savingsRecords: List<SavingsRecord> = emptyList(),
    val checkedDates: List<CheckedDateRecord>,
    val pairingCode: String,
    val pairingCodeIssuedAt: String? = null,
    val isPaired: Boolean,
    val interactions: List<InteractionRecord>,
    val bucketList: List<BucketListRecord>,
    val schedules: List<ScheduleRecord>,
    val periodRecords: List<PeriodRecord>,
    val alarms: List<AlarmRecord>,
    val photos: List<PhotoRecord>,
    val quizAnswers: List<QuizAnswerRecord>,
    val timeCapsules: List<TimeCapsuleRecord>,
    val spaceNews: Map<String, Long> = emptyMap(),
    val loveLineDiaryNews: List<String> = emptyList(),
    val loveLinePhotoNews: List<String> = emptyList(),
    val pendingDeletions: Map<String, List<String>> = emptyMap(),
    val syncedInteractionIDs: List<Int> = emptyList(),
    val syncedIDs: Map<String, List<Int>> = emptyMap(),
    val syncedMineCheckinDays: List<String> = emptyList(),
    val pendingFileDeletions: List<String> = emptyList()
)
