/*
 * Hand-written kotlinx serializer for BucketItem with five elements: id, title, emoji, isDone and
 * doneDate. serialize writes the elements in descriptor order. deserialize reads elements in any
 * order and records which ones arrived in a bit mask. It requires title, emoji and isDone, and
 * fills a missing id or doneDate with a default. The descriptor marks id and doneDate optional,
 * which matches those checks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package com.lordalor.app.data

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import java.time.LocalDate
import java.util.UUID

object BucketItemSerializer : GeneratedSerializer<BucketItem> {
    override fun serialize(encoder: Encoder, value: BucketItem) {
        val descriptor = descriptor
        encoder.beginStructure(descriptor).run {
            // id 与默认值不同时才写出（除非要求写默认值）
            val defaultId = UUID.randomUUID().toString()
            if (shouldEncodeElementDefault(descriptor, 0) || value.id != defaultId) {
                encodeStringElement(descriptor, 0, value.id)
            }
            encodeStringElement(descriptor, 1, value.title)
            encodeStringElement(descriptor, 2, value.emoji)
            encodeBooleanElement(descriptor, 3, value.isDone)
            val defaultDoneDate = null
            // A null doneDate is left out unless the format asks for defaults, and the
            // deserializer then falls back to null.
            if (shouldEncodeElementDefault(descriptor, 4) || value.doneDate != defaultDoneDate) {
                encodeNullableSerializableElement(descriptor, 4, LocalDateSerializer, value.doneDate)
            }
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): BucketItem {
        var aId: String = ""
        var aTitle: String = ""
        var aEmoji: String = ""
        var aIsDone: Boolean = false
        var aDoneDate: LocalDate? = null
        // Bit i is set when element i was read: 0x01 id, 0x02 title, 0x04 emoji, 0x08 isDone, 0x10
        // doneDate.
        var flags = 0

        val descriptor = descriptor
        decoder.beginStructure(descriptor).run {
            while (true) {
                when (val idx = decodeElementIndex(descriptor)) {
                    -1 -> break
                    0 -> {
                        aId = decodeStringElement(descriptor, 0); flags = flags or 0x01
                    }

                    1 -> {
                        aTitle = decodeStringElement(descriptor, 1); flags = flags or 0x02
                    }

                    2 -> {
                        aEmoji = decodeStringElement(descriptor, 2); flags = flags or 0x04
                    }

                    3 -> {
                        aIsDone = decodeBooleanElement(descriptor, 3); flags = flags or 0x08
                    }

                    4 -> {
                        aDoneDate = decodeNullableSerializableElement(descriptor, 4, LocalDateSerializer, aDoneDate)
                        flags = flags or 0x10
                    }

                    else -> throw UnknownFieldException(idx)
                }
            }
            endStructure(descriptor)
        }
        // title、emoji、isDone 为必填字段
        if (flags and 0x0e != 0x0e) {
            // 0x0e covers title, emoji and isDone. For example, input with only id and title gives
            // flags 0x03, which masks to 0x02, so this throws and names emoji and isDone as
            // missing.
            throwMissingFieldException(flags, 0x0e, descriptor)
        }
        // An absent id gets a new random UUID string, so items read without one still get distinct
        // ids. An absent doneDate stays null.
        return BucketItem(
            if (flags and 0x01 != 0) aId else java.util.UUID.randomUUID().toString(),
            if (flags and 0x02 != 0) aTitle else "",
            if (flags and 0x04 != 0) aEmoji else "",
            if (flags and 0x08 != 0) aIsDone else false,
            if (flags and 0x10 != 0) aDoneDate else null,
        )
    }

    /**
     * The names and their order here fix the element indices used in serialize and deserialize,
     * and true marks an element as optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lordalor.app.data.BucketItem", this@BucketItemSerializer, 5).apply {
            addElement("id", true)
            addElement("title", false)
            addElement("emoji", false)
            addElement("isDone", false)
            addElement("doneDate", true)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    /**
     * The element serializers are listed in index order, and doneDate's is the nullable form of
     * LocalDateSerializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            Boolean.serializer(),
            LocalDateSerializer.nullable,
        )
}
