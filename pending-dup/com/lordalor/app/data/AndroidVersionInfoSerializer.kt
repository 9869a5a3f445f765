/*
 * Reads and writes AndroidVersionInfo as a structure of five optional named fields through the
 * kotlinx.serialization encoder and decoder API. The descriptor fixes each element's name and
 * index from 0 to 4. Both deserialize and serialize address fields by those indices, so the order
 * of the addElement calls must match the numbers used in both methods. Decoding starts from
 * defaults, with platform set to "android" and the rest null, and overwrites only the fields
 * present in the input. Encoding skips any field still at its default unless the format asks for
 * defaults.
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
object AndroidVersionInfoSerializer : GeneratedSerializer<AndroidVersionInfo> {
    /**
     * Each element's index is its position in this list, so reordering these calls would shift
     * every when branch and encode call onto the wrong field. Marking all five optional lets input
     * omit any of them.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lordalor.app.data.AndroidVersionInfo", this, 5).apply {
            addElement("platform", isOptional = true)
            addElement("latestVersion", isOptional = true)
            addElement("minSupportedVersion", isOptional = true)
            addElement("updateURL", isOptional = true)
            addElement("notes", isOptional = true)
        }

    /**
     * Index 0 (platform) is a non-null String and the other four are nullable, matching how the
     * decode and encode branches treat each index.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): AndroidVersionInfo {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        // These values survive when an element is absent from the input. The platform fallback
        // "android" is the same value serialize treats as the default.
        var platform = "android"
        var latestVersion: String? = null
        var minSupportedVersion: String? = null
        var updateURL: String? = null
        var notes: String? = null

        // decodeElementIndex yields indices in whatever order the input lists the fields, so
        // fields may arrive in any order. An index outside 0..4 raises UnknownFieldException.
        var index = composite.decodeElementIndex(descriptor)
        while (index != CompositeDecoder.DECODE_DONE) {
            when (index) {
                0 -> platform = composite.decodeStringElement(descriptor, 0)
                1 -> latestVersion = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), latestVersion)
                2 -> minSupportedVersion = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), minSupportedVersion)
                3 -> updateURL = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), updateURL)
                4 -> notes = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), notes)
                else -> throw UnknownFieldException(index)
            }
            index = composite.decodeElementIndex(descriptor)
        }

        // This runs only after DECODE_DONE, once the decoder has reported that no elements remain.
        composite.endStructure(descriptor)
        return AndroidVersionInfo(platform, latestVersion, minSupportedVersion, updateURL, notes)
    }

    override fun serialize(encoder: Encoder, value: AndroidVersionInfo) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // If platform is "android" and the format skips defaults, nothing is written for index 0,
        // and decoding restores "android". A value such as "ios" is always written.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.platform != "android") {
            composite.encodeStringElement(descriptor, 0, value.platform)
        }
        // Null fields are skipped the same way, so an absent field and a null field read back
        // identically.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.latestVersion != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.latestVersion)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.minSupportedVersion != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.minSupportedVersion)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.updateURL != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.updateURL)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.notes != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.notes)
        }
        composite.endStructure(descriptor)
    }
}
