/*
 * Serializes an Anniversary by hand for kotlinx.serialization, with id, title and date as elements
 * 0 to 2. The date goes through LocalDateSerializer for both its description and its coding.
 * Deserialize reads elements in any order and marks each one in a bitmask, then checks the two
 * required bits before building the value. An id missing from the input is replaced by a new
 * random UUID string, so the same input decoded twice yields two different ids.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.lordalor.app.data

import java.time.LocalDate
import java.util.UUID
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object AnniversarySerializer : GeneratedSerializer<Anniversary> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.lordalor.app.data.Anniversary") {
            element("id", String.serializer().descriptor, isOptional = true)
            element("title", String.serializer().descriptor, isOptional = false)
            element("date", LocalDateSerializer.descriptor, isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The order here must match the descriptor's element indexes: id, title, date.
        return arrayOf(String.serializer(), String.serializer(), LocalDateSerializer)
    }

    override fun deserialize(decoder: Decoder): Anniversary {
        val descriptor = descriptor
        var id: String? = null
        var bitMask0 = 0
        var title: String? = null
        var date: LocalDate? = null

        var index: Int
        decoder.decodeStructure(descriptor) {
            while (true) {
                val decodeElementIndex = decodeElementIndex(descriptor)
                index = decodeElementIndex
                when (index) {
                    -1 -> return@decodeStructure
                    0 -> {
                        id = decodeStringElement(descriptor, 0)
                        bitMask0 = bitMask0 or 1
                        continue
                    }
                    1 -> {
                        title = decodeStringElement(descriptor, 1)
                        bitMask0 = bitMask0 or 2
                        continue
                    }
                    2 -> {
                        // The current date, which is null until one is read, goes in as the
                        // previous value the decoder may use.
                        date = decodeSerializableElement(
                            descriptor,
                            2,
                            LocalDateSerializer,
                            date,
                        )
                        bitMask0 = bitMask0 or 4
                        continue
                    }
                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        // title and date are required; a missing id gets a fresh UUID
        if ((bitMask0 and 6) != 6) {
            // Mask 6 covers title (2) and date (4), and id's bit 1 is ignored. Example: input with
            // only title and date gives 6 and passes; input with id and title gives 1|2 = 3, and 3
            // and 6 = 2, so this throws a missing-field error naming date.
            throwMissingFieldException(bitMask0, 6, descriptor)
        }
        // The !! on title and date cannot fail, since the mask check above proved both were read.
        return Anniversary(id ?: UUID.randomUUID().toString(), title!!, date!!)
    }

    override fun serialize(encoder: Encoder, value: Anniversary) {
        val descriptor = descriptor
        encoder.encodeStructure(descriptor) {
            val resolvedId = value.id
            // id is skipped only when it equals its (freshly generated) default
            if (shouldEncodeElementDefault(descriptor, 0) || resolvedId != UUID.randomUUID().toString()) {
                encodeStringElement(descriptor, 0, resolvedId)
            }
            encodeStringElement(descriptor, 1, value.title)
            // The date is written through LocalDateSerializer, the same serializer deserialize
            // reads it with.
            encodeSerializableElement(descriptor, 2, LocalDateSerializer, value.date)
        }
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
