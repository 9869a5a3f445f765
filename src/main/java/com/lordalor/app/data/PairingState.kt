/*
 * Holds the starting data of a fresh pairing: a Couple built from today's date, a newly generated
 * pairing code, and empty collections for every section. The stored fields are fixed at
 * construction. The getters from couple onward build a new empty value on each read, except
 * couple, which returns the same today instance.
 */
package com.lordalor.app.data

import java.security.SecureRandom
import java.time.LocalDate
import kotlin.random.asKotlinRandom

class PairingState {
    val today: Couple = Couple(LocalDate.now())
    val ownerTemplate: List<Any> = emptyList()
    val partnerTemplate: List<Any> = emptyList()
    val sharedTemplate: List<Any> = emptyList()
    val draftTemplate: List<Any> = emptyList()
    val countdowns: Set<Exam> = emptySet()
    /**
     * Generated once per instance, so each PairingState object carries its own independently drawn
     * code.
     */
    val pairingCode: String = generatePairingCode()
    val backupA: List<Any> = emptyList()
    val backupB: List<Any> = emptyList()
    val backupC: List<Any> = emptyList()
    val backupD: List<Any> = emptyList()
    val backupE: List<Any> = emptyList()
    val backupF: List<Any> = emptyList()
    val backupG: List<Any> = emptyList()
    val backupH: List<Any> = emptyList()

    // The empty state of a fresh account.
    val couple: Couple get() = today
    val diaries: List<DiaryEntry> get() = emptyList()
    val anniversaries: List<Anniversary> get() = emptyList()
    val goals: List<SavingsGoal> get() = emptyList()
    val savingsEntries: List<SavingsRecord> get() = emptyList()
    val checkins: Set<LocalDate> get() = emptySet()
    val pendingText: String get() = ""
    val interactions: List<Interaction> get() = emptyList()
    val buckets: List<BucketItem> get() = emptyList()
    val schedules: List<ScheduleEvent> get() = emptyList()
    val periods: List<PeriodRecord> get() = emptyList()
    val alarms: List<CoupleAlarm> get() = emptyList()
    val memories: List<PhotoMemory> get() = emptyList()
    val extraItems: List<QuizAnswer> get() = emptyList()
    val capsules: List<TimeCapsule> get() = emptyList()

    companion object {
        // 配对码：「LY」+ 16 位字符，字母表不含易混淆的 I、O、0、1
        fun generatePairingCode(): String {
            // Draws 16 characters with SecureRandom from a 32-character alphabet. The result is an
            // 18-character code carrying 80 random bits (16 × 5).
            val random = SecureRandom().asKotlinRandom()
            return "LY" + (0 until 16).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".random(random) }.joinToString("")
        }
    }
}
