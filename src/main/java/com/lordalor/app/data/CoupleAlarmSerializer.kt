/*
 * Defines the serializable alarm record. Its stored fields carry the data, and its computed
 * properties return the same values under other names. Only note derives a new value, by mapping
 * target through AlarmTarget.
 */
package com.lordalor.app.data

import java.time.LocalDate
import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * Defaults let decoding fill in absent fields. Any construction that omits id gets a fresh random
 * UUID string, and onceDate goes through LocalDateSerializer.
 */
@Serializable
data class CoupleAlarm(
    /** UUID */
    val id: String = UUID.randomUUID().toString(),
    @JvmField val time: String,
    val message: String,
    val isEnabled: Boolean,
    val repeatRule: String = "daily",
    @Serializable(with = LocalDateSerializer::class)
    val onceDate: LocalDate? = null,
    val ringtone: String = "chime",
    val category: String = "other",
    val target: String = "both",
    val snoozeMinutes: Int = 10,
    val greet: Boolean = false,
    val authorID: String? = null,
    val ackedBy: String? = null,
    val ackedAt: String? = null
) {
    // Other names callers use.
    val title: String get() = message
    val label: String get() = message
    /** The alarm row's second line: whom it rings for. */
    val note: String get() = AlarmTarget.fromName(target).label
    val kind: String get() = category
    /** Who it rings for (AlarmScheduler reads the target under this name). */
    val categoryName: String get() = target
    val repeat: String get() = repeatRule
    val date: LocalDate? get() = onceDate
    val sound: String get() = ringtone
    /**
     * strongAlert and greetOnTime both read greet, so the two can never differ.
     */
    val strongAlert: Boolean get() = greet
    val enabled: Boolean get() = isEnabled
    val authorId: String? get() = authorID
    val greetOnTime: Boolean get() = greet
    val content: String get() = message
    val lastReceiptAt: String? get() = ackedAt
}
