package com.lordalor.app.data

import java.time.LocalDateTime

// The names the data layer reads interactions by.
val Interaction.createdAt: LocalDateTime get() = sentAt
val Interaction.imagePath: String? get() = photoPath
val Interaction.timestamp: LocalDateTime get() = sentAt
fun Interaction.photoFileName(): String = photoFileName
fun Interaction.audioFileName(): String = audioFileName
fun Interaction.hasPhoto(): Boolean = hasPhoto
fun Interaction.hasAudio(): Boolean = hasAudio
fun Interaction.hasVoice(): Boolean = hasAudio
val Interaction.replyToID: String? get() = replyToId
val Interaction.type: String get() = kind
val Interaction.phrase: String get() = content
/** Chat ("whisper") messages, as opposed to the quick interactions. */
fun Interaction.isWhisper(): Boolean = MessageType.from(kind) in MessageType.whispers
/** A reaction sent as a chat message ("[回应:…]"). */
fun Interaction.isReaction(): Boolean = content.startsWith("[回应:")
val SavingsRecord.createdAt: LocalDateTime get() = date
val DiaryEntry.content: String get() = text
val BucketItem.done: Boolean get() = isDone

/** A whisper whose delete waits for the user to confirm it. */
typealias PendingDelete = Interaction
