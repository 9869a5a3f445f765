/*
 * Serializes and deserializes SavingsGoal by hand, with four elements in a fixed order: id, title,
 * target and saved. The descriptor supplies the element indices that decoding reads back, and
 * deserialize records each element it sees in a bitmask. When decoding ends, the mask must contain
 * title, target and saved, while a missing id is replaced with a fresh random UUID.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.lordalor.app.data

import java.util.UUID
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object SavingsGoalSerializer : GeneratedSerializer<SavingsGoal> {
    /**
     * Element order sets the indices 0 to 3 that deserialize and serialize use, and only id is
     * flagged optional, so input without an id is accepted.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.lordalor.app.data.SavingsGoal", this@SavingsGoalSerializer, 4).apply {
        addElement("id", true)
        addElement("title", false)
        addElement("target", false)
        addElement("saved", false)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * Order must match the descriptor: two strings for id and title, then two doubles for target
     * and saved.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            Double.serializer(),
            Double.serializer(),
        )
    }

    override fun deserialize(decoder: Decoder): SavingsGoal {
        val dec = decoder.beginStructure(descriptor)
        // Bit values follow element index: 1 for id, 2 for title, 4 for target and 8 for saved.
        var seen = 0
        var id: String? = null
        var title: String? = null
        // These 0.0 starting values never reach the result when the field is absent, because the
        // required-field check below rejects that input.
        var target = 0.0
        var saved = 0.0
        // Reads elements in whatever order the decoder yields them until DECODE_DONE, and any
        // index outside 0 to 3 throws UnknownFieldException.
        while (true) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    id = dec.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    title = dec.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    target = dec.decodeDoubleElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    saved = dec.decodeDoubleElement(descriptor, 3)
                    seen = seen or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // title, target and saved are required
        if ((seen and 0b1110) != 0b1110) {
            // Example: input with only id and title gives seen = 0b0011, which masks to 0b0010
            // rather than 0b1110, so this throws for the absent target and saved.
            throwMissingFieldException(seen, 0b1110, descriptor)
        }
        // An absent id becomes a new random UUID on each decode, so decoding the same input twice
        // gives different ids; title!! cannot fail because bit 2 was already checked.
        return SavingsGoal(
            id = id ?: UUID.randomUUID().toString(),
            title = title!!,
            target = target,
            saved = saved,
        )
    }

    /**
     * Title, target and saved are written unconditionally, in descriptor order.
     */
    override fun serialize(encoder: Encoder, value: SavingsGoal) {
        val enc = encoder.beginStructure(descriptor)
        if (enc.shouldEncodeElementDefault(descriptor, 0) || value.id != UUID.randomUUID().toString()) {
            enc.encodeStringElement(descriptor, 0, value.id)
        }
        enc.encodeStringElement(descriptor, 1, value.title)
        enc.encodeDoubleElement(descriptor, 2, value.target)
        enc.encodeDoubleElement(descriptor, 3, value.saved)
        enc.endStructure(descriptor)
    }
}
