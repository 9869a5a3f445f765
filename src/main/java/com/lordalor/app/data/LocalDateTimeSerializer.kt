/*
 * Writes a LocalDateTime as its ISO-8601 text via toString and parses it back, also accepting a
 * bare date.
 */
package com.lordalor.app.data

import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocalDateTimeSerializer : KSerializer<LocalDateTime> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("LocalDateTime", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: LocalDateTime) {
        // toString drops seconds and fractions when they are zero, so the text may end at minutes.
        // LocalDateTime.parse still reads that form.
        encoder.encodeString(value.toString())
    }
    override fun deserialize(decoder: Decoder): LocalDateTime {
        val s = decoder.decodeString()
        // A bare date (yyyy-MM-dd) is read as midnight of that day
        return when {
            // Only the length is checked. Any 10-character string goes to LocalDate.parse and any
            // other length to LocalDateTime.parse, and each throws DateTimeParseException on text
            // it cannot read.
            s.length == 10 -> LocalDate.parse(s).atStartOfDay()
            else -> LocalDateTime.parse(s)
        }
    }
}
