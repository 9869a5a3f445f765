/*
 * Hand-written kotlinx serializer for UsageTrackerItem that writes page at index 0 and count at
 * index 1. Decoding accepts the elements in any order and throws on an unknown index or a missing
 * field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.lordalor.app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object UsageTrackerItemSerializer : KSerializer<UsageTrackerItem> {
    /**
     * Indices 0 and 1 follow the order of these element declarations and must match the indices
     * used in serialize and deserialize.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.lordalor.app.data.UsageTracker.Item") {
        element<String>("page")
        element<Int>("count")
    }

    override fun serialize(encoder: Encoder, value: UsageTrackerItem) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.page)
            encodeIntElement(descriptor, 1, value.count)
        }
    }

    /**
     * Both fields start as null so that a field absent from the input can be told apart from a
     * decoded one; if an index repeats, the later value overwrites the earlier one.
     */
    override fun deserialize(decoder: Decoder): UsageTrackerItem {
        var page: String? = null
        var count: Int? = null
        decoder.decodeStructure(descriptor) {
            while (true) {
                // decodeElementIndex returns the index of the next element present in the input,
                // or DECODE_DONE at the end of the structure.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> page = decodeStringElement(descriptor, 0)
                    1 -> count = decodeIntElement(descriptor, 1)
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // For example, input containing only "page":"home" leaves count null and throws
        // MissingFieldException for count.
        return UsageTrackerItem(
            page = page ?: throw MissingFieldException("page", descriptor.serialName),
            count = count ?: throw MissingFieldException("count", descriptor.serialName)
        )
    }
}
