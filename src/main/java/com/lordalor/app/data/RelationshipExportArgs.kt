package com.lordalor.app.data

/** RelationshipExport under the argument names the data-export caller uses. */
fun RelationshipExport(
    exportedAt: String, myName: String, partnerName: String, partnerGender: String, togetherDate: String, daysTogether: Int,
    checkins: List<String>, myCheckins: List<String>, diaries: List<Any>, anniversaries: List<Any>, buckets: List<Any>,
    savingsEntries: List<Any>, savingsRecords: List<Any>, schedules: List<Any>, periods: List<Any>, memories: List<Any>,
    quizAnswers: List<Any>, capsules: List<Any>, notes: List<Any>,
) = RelationshipExport(
    exportedAt = exportedAt, myName = myName, partnerName = partnerName, myGender = partnerGender, togetherDate = togetherDate,
    togetherDays = daysTogether, checkinDays = ArrayList(checkins), myCheckinDays = ArrayList(myCheckins), diaries = diaries,
    anniversaries = anniversaries, bucketList = buckets, savingsGoals = savingsEntries, savingsRecords = savingsRecords,
    schedules = schedules, periodRecords = periods, photos = memories, quizAnswers = quizAnswers, timeCapsules = capsules,
    interactions = notes,
)
