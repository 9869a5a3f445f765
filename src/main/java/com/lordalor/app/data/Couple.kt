/*
 * Holds the couple's profile: both names, the date they got together, and optional avatar URLs,
 * raw birthdays and birth years. Alias getters read the same values, and a counter gives the days
 * together.
 */
package com.lordalor.app.data

import kotlinx.serialization.Serializable
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * Every field but the names and date has a default, so a payload missing them decodes those fields
 * to null.
 */
@Serializable
data class Couple(
    val myName: String,
    val partnerName: String,
    @Serializable(with = LocalDateSerializer::class)
    val togetherDate: LocalDate,
    val myAvatarURL: String? = null,
    val partnerAvatarURL: String? = null,
    val myBirthdayRaw: String? = null,
    val partnerBirthdayRaw: String? = null,
    val myBirthYear: Int? = null,
    val partnerBirthYear: Int? = null,
) {
    /**
     * Builds a fallback profile from the date alone, with placeholder names and every optional
     * field null.
     */
    constructor(
        togetherDate: LocalDate,
    ) : this(
        myName = "我",
        partnerName = "TA",
        togetherDate = togetherDate,
        myAvatarURL = null,
        partnerAvatarURL = null,
        myBirthdayRaw = null,
        partnerBirthdayRaw = null,
        myBirthYear = null,
        partnerBirthYear = null,
    )

    /**
     * The start day counts as day one, so a start yesterday gives 2; future dates give 0.
     */
    // Other names callers read the profile by.
    val name: String get() = myName
    val nickname: String get() = myName
    val displayName: String get() = myName
    val id: String get() = myName
    val title: String get() = partnerName
    val startDate: LocalDate get() = togetherDate
    val date: LocalDate get() = togetherDate
    val myBirthday: String? get() = myBirthdayRaw
    val partnerBirthday: String? get() = partnerBirthdayRaw
    val avatarUrl: String? get() = myAvatarURL
    val partnerAvatar: String? get() = partnerAvatarURL

    /**
     * Example: a start today gives 1 + 0 = 1, and a start ten days ahead gives 1 - 10 = -9, which
     * is clamped to 0. LocalDate.now uses the device's default time zone, and toInt narrows the
     * Long day count.
     */
    fun daysTogether(): Int {
        return maxOf(
            0,
            1 + ChronoUnit.DAYS.between(
                this.togetherDate,
                LocalDate.now(),
            ).toInt(),
        )
    }
}
