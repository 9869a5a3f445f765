/*
 * Serializes Interaction by hand under the same descriptor, childSerializers, deserialize and
 * serialize contract as a generated serializer. Thirteen elements are listed in a fixed index
 * order that every method relies on. Decoding starts each optional field at its default and
 * overwrites those the input supplies. It rejects input missing kind, content, sentAt or sender.
 * Encoding always writes those four required fields and writes most optional ones only when they
 * differ from the default or the encoder asks for defaults; sentAt goes through
 * LocalDateTimeSerializer in both directions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.lordalor.app.data

import java.time.LocalDateTime
import java.util.UUID
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object InteractionSerializer : GeneratedSerializer<Interaction> {
    /**
     * This order defines indices 0 to 12 used in deserialize and serialize; the optional flags
     * mark fields that have defaults, and sentAt borrows the descriptor of
     * LocalDateTimeSerializer.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.lordalor.app.data.Interaction") {
        element("id", String.serializer().descriptor, isOptional = true)
        element("kind", String.serializer().descriptor, isOptional = false)
        element("content", String.serializer().descriptor, isOptional = false)
        element("sentAt", LocalDateTimeSerializer.descriptor, isOptional = false)
        element("sender", String.serializer().descriptor, isOptional = false)
        element("isRead", Boolean.serializer().descriptor, isOptional = true)
        element("photoPath", String.serializer().nullable.descriptor, isOptional = true)
        element("replyToId", String.serializer().nullable.descriptor, isOptional = true)
        element("burnAfterRead", Boolean.serializer().descriptor, isOptional = true)
        element("audioPath", String.serializer().nullable.descriptor, isOptional = true)
        element("audioSeconds", Double.serializer().descriptor, isOptional = true)
        element("chargeMs", Int.serializer().descriptor, isOptional = true)
        element("archivedAt", String.serializer().nullable.descriptor, isOptional = true)
    }

    /**
     * Same order as the descriptor; entries 6, 7, 9 and 12 are nullable strings, and entry 3
     * delegates to LocalDateTimeSerializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            LocalDateTimeSerializer,
            String.serializer(),
            Boolean.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            Boolean.serializer(),
            String.serializer().nullable,
            Double.serializer(),
            Int.serializer(),
            String.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): Interaction {
        val dec = decoder.beginStructure(descriptor)
        // Required fields start as null so their absence can be detected after the loop.
        var id: String? = null
        var kind: String? = null
        var content: String? = null
        var sentAt: LocalDateTime? = null
        var sender: String? = null
        // Optional fields start at false, 0.0, 0 or null; an element that serialize left out
        // because it held one of these values decodes back to the same value.
        var isRead = false
        var photoPath: String? = null
        var replyToId: String? = null
        var burnAfterRead = false
        var audioPath: String? = null
        var audioSeconds = 0.0
        var chargeMs = 0
        var archivedAt: String? = null
        var loop = true
        // Elements may arrive in any order or be absent, so indices are read until DECODE_DONE;
        // any index beyond 12 throws UnknownFieldException.
        while (loop) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> id = dec.decodeStringElement(descriptor, 0)
                1 -> kind = dec.decodeStringElement(descriptor, 1)
                2 -> content = dec.decodeStringElement(descriptor, 2)
                // LocalDateTimeSerializer parses sentAt; the current value, null on first sight,
                // is passed as the previous one.
                3 -> sentAt = dec.decodeSerializableElement(descriptor, 3, LocalDateTimeSerializer, sentAt)
                4 -> sender = dec.decodeStringElement(descriptor, 4)
                5 -> isRead = dec.decodeBooleanElement(descriptor, 5)
                6 -> photoPath = dec.decodeNullableSerializableElement(descriptor, 6, String.serializer(), photoPath)
                7 -> replyToId = dec.decodeNullableSerializableElement(descriptor, 7, String.serializer(), replyToId)
                8 -> burnAfterRead = dec.decodeBooleanElement(descriptor, 8)
                9 -> audioPath = dec.decodeNullableSerializableElement(descriptor, 9, String.serializer(), audioPath)
                10 -> audioSeconds = dec.decodeDoubleElement(descriptor, 10)
                11 -> chargeMs = dec.decodeIntElement(descriptor, 11)
                12 -> archivedAt = dec.decodeNullableSerializableElement(descriptor, 12, String.serializer(), archivedAt)
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed only after the loop ends, before any required-field check can
        // throw.
        dec.endStructure(descriptor)
        // A missing id becomes a new random UUID string, so two decodes of the same id-less input
        // yield different ids; the other four required fields throw MissingFieldException when
        // absent.
        return Interaction(
            id = id ?: UUID.randomUUID().toString(),
            kind = kind ?: throw MissingFieldException("kind", descriptor.serialName),
            content = content ?: throw MissingFieldException("content", descriptor.serialName),
            sentAt = sentAt ?: throw MissingFieldException("sentAt", descriptor.serialName),
            sender = sender ?: throw MissingFieldException("sender", descriptor.serialName),
            isRead = isRead,
            photoPath = photoPath,
            replyToId = replyToId,
            burnAfterRead = burnAfterRead,
            audioPath = audioPath,
            audioSeconds = audioSeconds,
            chargeMs = chargeMs,
            archivedAt = archivedAt
        )
    }

    override fun serialize(encoder: Encoder, value: Interaction) {
        val enc = encoder.beginStructure(descriptor)
        if (enc.shouldEncodeElementDefault(descriptor, 0) || value.id != UUID.randomUUID().toString()) {
            enc.encodeStringElement(descriptor, 0, value.id)
        }
        enc.encodeStringElement(descriptor, 1, value.kind)
        enc.encodeStringElement(descriptor, 2, value.content)
        // sentAt is required, so it is written unconditionally through the same serializer that
        // reads it.
        enc.encodeSerializableElement(descriptor, 3, LocalDateTimeSerializer, value.sentAt)
        enc.encodeStringElement(descriptor, 4, value.sender)
        // Booleans are written only when true or when defaults are requested; false is left out
        // because decoding restores it.
        if (enc.shouldEncodeElementDefault(descriptor, 5) || value.isRead) {
            enc.encodeBooleanElement(descriptor, 5, value.isRead)
        }
        // A null path is skipped unless defaults are requested; decoding turns the absent element
        // back into null.
        if (enc.shouldEncodeElementDefault(descriptor, 6) || value.photoPath != null) {
            enc.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.photoPath)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 7) || value.replyToId != null) {
            enc.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.replyToId)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 8) || value.burnAfterRead) {
            enc.encodeBooleanElement(descriptor, 8, value.burnAfterRead)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 9) || value.audioPath != null) {
            enc.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.audioPath)
        }
        // compareTo uses the total order of doubles, so 0.0 is omitted while -0.0 and NaN both
        // compare as different and are written; for example, 3.5 is written.
        if (enc.shouldEncodeElementDefault(descriptor, 10) || value.audioSeconds.compareTo(0.0) != 0) {
            enc.encodeDoubleElement(descriptor, 10, value.audioSeconds)
        }
        // A chargeMs of 0 is omitted, while a value such as 1500 is written.
        if (enc.shouldEncodeElementDefault(descriptor, 11) || value.chargeMs != 0) {
            enc.encodeIntElement(descriptor, 11, value.chargeMs)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 12) || value.archivedAt != null) {
            enc.encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.archivedAt)
        }
        enc.endStructure(descriptor)
    }
}
