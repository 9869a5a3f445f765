/*
 * Reads and writes LogoutBody as a structure with a required refreshToken at index 0 and an
 * optional, nullable pushToken at index 1. Decoding accepts the fields in either order, requires
 * refreshToken, and leaves pushToken null when it is absent. Encoding always writes refreshToken,
 * and writes pushToken only when it is non-null or the format asks for defaults.
 */
package com.lordalor.app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.UnknownFieldException

@OptIn(InternalSerializationApi::class)
object LogoutBodySerializer : GeneratedSerializer<LogoutBody> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lordalor.app.data.LogoutBody", this, 2).apply {
            addElement("refreshToken", isOptional = false)
            // Only pushToken is optional, so it is the only field input may leave out.
            addElement("pushToken", isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): LogoutBody {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        // refreshToken is nullable here only so its absence can be detected after the loop.
        var refreshToken: String? = null
        var pushToken: String? = null

        var index = composite.decodeElementIndex(descriptor)
        while (index != CompositeDecoder.DECODE_DONE) {
            when (index) {
                0 -> refreshToken = composite.decodeStringElement(descriptor, 0)
                1 -> pushToken = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), pushToken)
                else -> throw UnknownFieldException(index)
            }
            index = composite.decodeElementIndex(descriptor)
        }

        composite.endStructure(descriptor)
        // A missing refreshToken throws IllegalStateException through error, while a missing
        // pushToken simply stays null.
        return LogoutBody(
            refreshToken = refreshToken ?: error("Field 'refreshToken' is required"),
            pushToken = pushToken,
        )
    }

    override fun serialize(encoder: Encoder, value: LogoutBody) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.refreshToken)
        // If pushToken is null and the format skips defaults, the output holds refreshToken alone,
        // and decoding that output gives back an equal LogoutBody.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.pushToken != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.pushToken)
        }
        composite.endStructure(descriptor)
    }
}
