/*
 * Serializes a Write by hand for kotlinx.serialization, with path, method, bodyJson, createdAt and
 * key as elements 0 to 4. Deserialize accepts elements in any order and records each one in a
 * bitmask, then checks the four required bits before building the value. Key is optional both
 * ways: if it is missing on read it becomes an empty string, and an empty key is left out on
 * write, so such a Write round-trips unchanged.
 */
package com.lordalor.app.data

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
internal object PendingWriteSerializer : GeneratedSerializer<Write> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.lordalor.app.data.PendingWrites.Write") {
            // The index each element gets here is the number that deserialize and serialize pass
            // for it, so reordering or inserting elements means changing both.
            element("path", String.serializer().descriptor, isOptional = false)
            element("method", String.serializer().descriptor, isOptional = false)
            element("bodyJson", String.serializer().descriptor, isOptional = false)
            element("createdAt", Long.serializer().descriptor, isOptional = false)
            element("key", String.serializer().descriptor, isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            Long.serializer(),
            String.serializer(),
        )
    }

    override fun deserialize(decoder: Decoder): Write {
        val descriptor = descriptor
        var bitMask0 = 0
        var path: String? = null
        var method: String? = null
        var bodyJson: String? = null
        var key: String? = null
        // Zero is only a placeholder: if the input never sets createdAt, bit 8 stays clear and the
        // check below throws before this value is used.
        var createdAt = 0L

        decoder.decodeStructure(descriptor) {
            while (true) {
                val decodeElementIndex = decodeElementIndex(descriptor)
                when (decodeElementIndex) {
                    -1 -> return@decodeStructure
                    0 -> {
                        path = decodeStringElement(descriptor, 0)
                        bitMask0 = bitMask0 or 1
                    }
                    1 -> {
                        method = decodeStringElement(descriptor, 1)
                        bitMask0 = bitMask0 or 2
                    }
                    2 -> {
                        bodyJson = decodeStringElement(descriptor, 2)
                        bitMask0 = bitMask0 or 4
                    }
                    3 -> {
                        createdAt = decodeLongElement(descriptor, 3)
                        bitMask0 = bitMask0 or 8
                    }
                    4 -> {
                        key = decodeStringElement(descriptor, 4)
                        bitMask0 = bitMask0 or 0x10
                    }
                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        // path, method, bodyJson and createdAt are required; key defaults to ""
        if ((bitMask0 and 15) != 15) {
            // Example: input with every field but createdAt gives 1|2|4|16 = 23, and 23 and 15 =
            // 7, not 15, so this throws a missing-field error naming createdAt.
            throwMissingFieldException(bitMask0, 15, descriptor)
        }
        // The !! on path, method and bodyJson cannot fail here, since bits 1, 2 and 4 prove each
        // one was read.
        return Write(path!!, method!!, bodyJson!!, createdAt, key ?: "")
    }

    override fun serialize(encoder: Encoder, value: Write) {
        val descriptor = descriptor
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.path)
            encodeStringElement(descriptor, 1, value.method)
            encodeStringElement(descriptor, 2, value.bodyJson)
            encodeLongElement(descriptor, 3, value.createdAt)
            // A format that asks for defaults gets key even when it is empty; otherwise an empty
            // key is dropped, and deserialize reads it back as an empty string.
            if (shouldEncodeElementDefault(descriptor, 4) || value.key != "") {
                encodeStringElement(descriptor, 4, value.key)
            }
        }
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
