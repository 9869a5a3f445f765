package com.lordalor.app.data

/** Runs the delete handler for a row the server no longer has; kind numbers follow the handlers' order (9 = schedules … 19 = savings goals). */
class DataDeleteHandler(private val kind: Int) : (String) -> Unit {
    override fun invoke(id: String) {
        val handler = when (kind) {
            9 -> deleteSchedule
            10 -> deleteSavingsRecord
            11 -> deleteAnniversary
            12 -> deleteBucketItem
            13 -> deleteDiary
            14 -> deleteCapsule
            15 -> deletePeriod
            16 -> deleteInteraction
            17 -> deletePhotoTombstone
            18 -> deleteAlarm
            19 -> deleteSavingsGoal
            else -> throw IllegalArgumentException("unknown delete kind $kind")
        }
        handler(id)
    }
}
