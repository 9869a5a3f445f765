/*
 * Reads and writes AvatarURLResolver.DownloadURLBody as a structure of two required strings, kind
 * at index 0 and objectKey at index 1. Deserialize accepts the two fields in either order and
 * fails if either is missing. Serialize always writes both, in index order.
 */
package com.lordalor.app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.UnknownFieldException

@OptIn(InternalSerializationApi::class)
internal object DownloadURLBodySerializer : GeneratedSerializer<AvatarURLResolver.DownloadURLBody> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lordalor.app.data.AvatarURLResolver.DownloadURLBody", this, 2).apply {
            // isOptional false on both elements marks them as required in the descriptor.
            addElement("kind", isOptional = false)
            addElement("objectKey", isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
    )

    override fun deserialize(decoder: Decoder): AvatarURLResolver.DownloadURLBody {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        // These locals are nullable only to record whether a field was seen. A null left after the
        // loop means the input omitted that field.
        var kind: String? = null
        var objectKey: String? = null

        var index = composite.decodeElementIndex(descriptor)
        while (index != CompositeDecoder.DECODE_DONE) {
            when (index) {
                0 -> kind = composite.decodeStringElement(descriptor, 0)
                1 -> objectKey = composite.decodeStringElement(descriptor, 1)
                else -> throw UnknownFieldException(index)
            }
            index = composite.decodeElementIndex(descriptor)
        }

        composite.endStructure(descriptor)
        // error throws IllegalStateException naming the first missing field. For example, input
        // containing only kind fails with "Field 'objectKey' is required".
        return AvatarURLResolver.DownloadURLBody(
            kind = kind ?: error("Field 'kind' is required"),
            objectKey = objectKey ?: error("Field 'objectKey' is required"),
        )
    }

    override fun serialize(encoder: Encoder, value: AvatarURLResolver.DownloadURLBody) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // There is no default check here, so both fields are written unconditionally.
        composite.encodeStringElement(descriptor, 0, value.kind)
        composite.encodeStringElement(descriptor, 1, value.objectKey)
        composite.endStructure(descriptor)
    }
}
