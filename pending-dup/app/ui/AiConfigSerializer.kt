/*
 * Converts AiConfig to and from any kotlinx.serialization format as a structure with two required
 * elements: a Boolean at index 0 and a String at index 1. Deserialize reads elements in whatever
 * order the decoder yields their indices and records which ones arrived in a bit mask. Serialize
 * always writes them in index order.
 */
package app.ui

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object AiConfigSerializer : GeneratedSerializer<AiConfig> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lordalor.app.ui.AiConfig", this, 2).also {
            // The false argument marks the element as not optional, so input that lacks it fails
            // in deserialize.
            it.addElement("enabled", false)
            it.addElement("filingNo", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Boolean.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): AiConfig {
        val industryLabel = descriptor
        val avatarFile = decoder.beginStructure(industryLabel)
        var cleaned = false
        var thumbFile: String? = null
        // This is a bit mask of the elements seen so far: bit 1 is for index 0 and bit 2 is for
        // index 1, so having both gives 3.
        var avatarSourceFile = 0
        var decodeElementIndex = true
        // The loop runs until the decoder reports DECODE_DONE. An index outside 0..1 throws
        // UnknownFieldException, and a repeated index overwrites the earlier value.
        while (decodeElementIndex) {
            when (val it = avatarFile.decodeElementIndex(industryLabel)) {
                CompositeDecoder.DECODE_DONE -> decodeElementIndex = false
                0 -> {
                    cleaned = avatarFile.decodeBooleanElement(industryLabel, 0)
                    avatarSourceFile = avatarSourceFile or 1
                }
                1 -> {
                    thumbFile = avatarFile.decodeStringElement(industryLabel, 1)
                    avatarSourceFile = avatarSourceFile or 2
                }
                else -> throw UnknownFieldException(it)
            }
        }
        avatarFile.endStructure(industryLabel)
        // Both fields are required.
        if (3 != (avatarSourceFile and 3)) {
            // For example, input that has only enabled leaves the mask at 1, so this throws for
            // the missing filingNo instead of returning.
            throwMissingFieldException(avatarSourceFile, 3, industryLabel)
        }
        // The non-null assertion holds because reaching this line means bit 2 was set, so
        // thumbFile was assigned.
        return AiConfig(cleaned, thumbFile!!)
    }

    override fun serialize(encoder: Encoder, value: AiConfig) {
        val industryLabel = descriptor
        val avatarFile = encoder.beginStructure(industryLabel)
        avatarFile.encodeBooleanElement(industryLabel, 0, value.enabled)
        avatarFile.encodeStringElement(industryLabel, 1, value.filingNo)
        avatarFile.endStructure(industryLabel)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
