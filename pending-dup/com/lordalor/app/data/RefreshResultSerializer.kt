/*
 * Converts APIClient.RefreshResult to and from any kotlinx.serialization format as a structure of
 * three optional, nullable elements: accessToken, refreshToken and user. The descriptor fixes each
 * element's name and index. childSerializers lists their serializers in the same order, and
 * deserialize and serialize both address elements by those indices, so all three must change
 * together.
 */
package com.lordalor.app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

object RefreshResultSerializer : kotlinx.serialization.internal.GeneratedSerializer<APIClient.RefreshResult> {

    /**
     * Passing true to addElement marks each element optional, so input that lacks a key still
     * decodes and leaves that field null.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.lordalor.app.data.APIClient.RefreshResult", this@RefreshResultSerializer, 3).apply {
            addElement("accessToken", true)
            addElement("refreshToken", true)
            addElement("user", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            PublicUserDTO.serializer().nullable
        )

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): APIClient.RefreshResult {
        val dec = decoder.beginStructure(descriptor)
        var accessToken: String? = null
        var refreshToken: String? = null
        var user: PublicUserDTO? = null
        var done = false
        while (!done) {
            // Elements may arrive in any order, and the loop runs until the decoder reports
            // DECODE_DONE. An index outside 0..2 throws UnknownFieldException. The value already
            // held is passed as the previous value, so a repeated key is decoded with the earlier
            // result available.
            when (val i = dec.decodeElementIndex(descriptor)) {
                kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> done = true
                0 -> accessToken = dec.decodeNullableSerializableElement(descriptor, 0, String.serializer(), accessToken)
                1 -> refreshToken = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer(), refreshToken)
                2 -> user = dec.decodeNullableSerializableElement(descriptor, 2, PublicUserDTO.serializer(), user)
                else -> throw kotlinx.serialization.UnknownFieldException(i)
            }
        }
        dec.endStructure(descriptor)
        return APIClient.RefreshResult(accessToken, refreshToken, user)
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: APIClient.RefreshResult) {
        val user = value.user
        val refreshToken = value.refreshToken
        val accessToken = value.accessToken
        val enc = encoder.beginStructure(descriptor)
        // A null field is skipped unless the encoder asks for defaults. For example,
        // accessToken="a" with refreshToken and user null is written with only accessToken by an
        // encoder that doesn't ask for defaults.
        if (enc.shouldEncodeElementDefault(descriptor, 0) || accessToken != null) enc.encodeNullableSerializableElement(descriptor, 0, String.serializer(), accessToken)
        if (enc.shouldEncodeElementDefault(descriptor, 1) || refreshToken != null) enc.encodeNullableSerializableElement(descriptor, 1, String.serializer(), refreshToken)
        if (enc.shouldEncodeElementDefault(descriptor, 2) || user != null) enc.encodeNullableSerializableElement(descriptor, 2, PublicUserDTO.serializer(), user)
        enc.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
