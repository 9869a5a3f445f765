/*
 * Serializes a DownloadURLRow by hand for kotlinx.serialization, with url as required element 0
 * and a nullable, optional expiresAt as element 1. Deserialize records each element it reads as a
 * bit in a mask and rejects input that lacks url. Serialize leaves expiresAt out when it is null,
 * unless the format asks for defaults. An absent expiresAt and an explicit null both come back as
 * null, so a row round-trips unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.lordalor.app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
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
internal object DownloadUrlRowSerializer : GeneratedSerializer<DownloadURLRow> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.lordalor.app.data.AvatarURLResolver.DownloadURLRow") {
            element("url", String.serializer().descriptor, isOptional = false)
            element("expiresAt", String.serializer().nullable.descriptor, isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer().nullable)
    }

    override fun deserialize(decoder: Decoder): DownloadURLRow {
        val descriptor = descriptor
        var index: Int
        var bitMask0 = 0
        var url: String? = null
        var expiresAt: String? = null

        decoder.decodeStructure(descriptor) {
            while (true) {
                val decodeElementIndex = decodeElementIndex(descriptor)
                index = decodeElementIndex
                when (index) {
                    -1 -> return@decodeStructure
                    0 -> {
                        url = decodeStringElement(descriptor, 0)
                        bitMask0 = bitMask0 or 1
                    }
                    1 -> {
                        // Reading through the nullable path accepts a null value from the decoder
                        // as well as a string.
                        expiresAt = decodeNullableSerializableElement(descriptor, 1, String.serializer(), expiresAt)
                        bitMask0 = bitMask0 or 2
                    }
                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        // url is required; expiresAt stays null when absent
        if ((bitMask0 and 1) != 1) {
            // Only bit 1, for url, is required. Example: input with only expiresAt gives mask 2,
            // and 2 and 1 = 0, so this throws naming url; input with only url gives 1 and passes,
            // leaving expiresAt null.
            throwMissingFieldException(bitMask0, 1, descriptor)
        }
        return DownloadURLRow(url!!, expiresAt)
    }

    override fun serialize(encoder: Encoder, value: DownloadURLRow) {
        val descriptor = descriptor
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.url)
            // A null expiresAt is skipped unless defaults are requested, and deserialize reads the
            // missing element back as null anyway.
            if (shouldEncodeElementDefault(descriptor, 1) || value.expiresAt != null) {
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.expiresAt)
            }
        }
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
