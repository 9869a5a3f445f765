/*
 * Holds one exchanged message as a serializable value: text plus an optional photo, audio, reply
 * link, burn-after-read flag and archive stamp. The id defaults to a random UUID and also names
 * the media files. Because sender is marked @Required, it must be present when decoding, even
 * though it has a default.
 */
package com.lordalor.app.data

import java.time.LocalDateTime
import java.util.UUID
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * A single interaction message exchanged between the pair.
 */
@Serializable
data class Interaction(
    @JvmField val id: String = UUID.randomUUID().toString(),
    val kind: String,
    val content: String,
    @Serializable(with = LocalDateTimeSerializer::class) @JvmField val sentAt: LocalDateTime,
    @Required val sender: String = "我",
    val isRead: Boolean = false,
    /** Local photo path (null when the message has no photo). */
    val photoPath: String? = null,
    /** Echo Reply: id of the message this one answers (null = standalone). */
    val replyToId: String? = null,
    val burnAfterRead: Boolean = false,
    /** Local audio path (null when the message has no audio). */
    val audioPath: String? = null,
    /** Recording duration in seconds (0 when absent). */
    val audioSeconds: Double = 0.0,
    val chargeMs: Int = 0,
    /** Archive timestamp; null while the message is active. */
    @JvmField val archivedAt: String? = null
) {
    /**
     * A null path and an empty path both count as having no photo.
     */
    val hasPhoto: Boolean get() = !photoPath.isNullOrEmpty()
    /**
     * This is built from id alone, so it has a value even when hasPhoto is false.
     */
    val photoFileName: String get() = "$id.jpg"
    /**
     * Uses the same null-or-empty rule as hasPhoto.
     */
    val hasAudio: Boolean get() = !audioPath.isNullOrEmpty()
    val audioFileName: String get() = "$id.m4a"
}
