/*
 * Serializes SharePageItem by hand, mapping its five properties to the wire names id, kind, title,
 * created_at and expires_at. The descriptor fixes the element order, and childSerializers,
 * deserialize and serialize all index into that same order, so all four must change together.
 * Decoding collects values by index until the decoder reports it is done, then builds the item.
 * Absent required fields make decoding fail. Encoding writes each property in order and leaves out
 * a null title unless the format asks for defaults.
 */
package com.lordalor.app.data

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
object SharePageItemSerializer : GeneratedSerializer<SharePageItem> {
    /**
     * Element indices 0 to 4 here are the ones decoded and encoded below; only title is optional,
     * matching its null default in SharePageItem.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.lordalor.app.data.SharePageItem") {
        element("id", String.serializer().descriptor, isOptional = false)
        element("kind", String.serializer().descriptor, isOptional = false)
        element("title", String.serializer().nullable.descriptor, isOptional = true)
        element("created_at", String.serializer().descriptor, isOptional = false)
        element("expires_at", String.serializer().descriptor, isOptional = false)
    }

    /**
     * Returns one serializer per descriptor element in the same index order; index 2 is nullable
     * because title may be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            String.serializer(),
            String.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): SharePageItem {
        val dec = decoder.beginStructure(descriptor)
        var id: String? = null
        var kind: String? = null
        var title: String? = null
        var createdAt: String? = null
        var expiresAt: String? = null
        var loop = true
        // Formats may deliver elements in any order or skip some, so the loop keeps asking for the
        // next index until DECODE_DONE.
        while (loop) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> id = dec.decodeStringElement(descriptor, 0)
                1 -> kind = dec.decodeStringElement(descriptor, 1)
                // The current title is passed as the previous value; if the input has no title
                // element, it stays null.
                2 -> title = dec.decodeNullableSerializableElement(descriptor, 2, String.serializer(), title)
                3 -> createdAt = dec.decodeStringElement(descriptor, 3)
                4 -> expiresAt = dec.decodeStringElement(descriptor, 4)
                else -> throw UnknownFieldException(index)
            }
        }
        // Called only after DECODE_DONE so the decoder can finish reading the structure before the
        // item is built.
        dec.endStructure(descriptor)
        // A missing id, kind, created_at or expires_at throws MissingFieldException with the wire
        // name; for example, input lacking expires_at fails even when every other field is
        // present.
        return SharePageItem(
            id = id ?: throw MissingFieldException("id", descriptor.serialName),
            kind = kind ?: throw MissingFieldException("kind", descriptor.serialName),
            title = title,
            createdAt = createdAt ?: throw MissingFieldException("created_at", descriptor.serialName),
            expiresAt = expiresAt ?: throw MissingFieldException("expires_at", descriptor.serialName)
        )
    }

    override fun serialize(encoder: Encoder, value: SharePageItem) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeStringElement(descriptor, 0, value.id)
        enc.encodeStringElement(descriptor, 1, value.kind)
        // A null title is omitted unless the encoder asks to write defaults; a non-null title is
        // always written.
        if (enc.shouldEncodeElementDefault(descriptor, 2) || value.title != null) {
            enc.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.title)
        }
        enc.encodeStringElement(descriptor, 3, value.createdAt)
        enc.encodeStringElement(descriptor, 4, value.expiresAt)
        enc.endStructure(descriptor)
    }
}
