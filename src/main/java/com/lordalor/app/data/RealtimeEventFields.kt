package com.lordalor.app.data

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

// The names RemoteChangeHandler reads the realtime events by.
val Change.eventType: String get() = op
val Change.recordId: String? get() = id
val Change.record: JsonObject? get() = row
val Typing.isTyping: Boolean get() = value

/** Decodes one realtime row with the sync's lenient Json. */
fun <T> Json.decode(text: String, serializer: DeserializationStrategy<T>): T = decodeFromString(serializer, text)
