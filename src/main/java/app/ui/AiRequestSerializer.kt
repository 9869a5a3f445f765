/*
 * Reads and writes AiRequest as a structure with one required element, messages, using the list
 * serializer kept in AiRequest's companion. Decoding loops over element indices until the decoder
 * reports the end, notes in a flag whether messages arrived, and hands that flag to AiRequest's
 * checking constructor, so a missing list fails there. Encoding writes messages every time.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui

import kotlinx.serialization.InternalSerializationApi
import app.ui.AiMsgDto as AiMsg
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object AiRequestSerializer : GeneratedSerializer<AiRequest> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.lordalor.app.ui.AiRequest", AiRequestSerializer, 1).apply {
        // The false flag marks the element as not optional, so formats treat messages as required.
        addElement("messages", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(AiRequest.serializers[0].value)
    }

    override fun deserialize(decoder: Decoder): AiRequest {
        val beginStructure = decoder.beginStructure(descriptor)
        val kSerializerArr = AiRequest.serializers
        var z = true
        var list: Any? = null
        var i = 0
        while (z) {
            // -1 means no more elements; it is the loop's only normal exit.
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            if (decodeElementIndex == -1) {
                z = false
            } else if (decodeElementIndex != 0) {
                // Any index but 0 lies outside this one-element descriptor and aborts decoding.
                throw UnknownFieldException(decodeElementIndex)
            } else {
                // The earlier list is passed in as the old value, so a repeated messages element
                // is decoded with the previous result at hand.
                list = beginStructure.decodeSerializableElement(descriptor, 0, kSerializerArr[0].value as KSerializer<Any?>, list)
                i = 1
            }
        }
        beginStructure.endStructure(descriptor)
        // i is 1 only if element 0 was decoded; with i = 0 the constructor throws the
        // missing-field exception.
        return AiRequest(i, list as List<AiMsg>?)
    }

    override fun serialize(encoder: Encoder, value: AiRequest) {
        val beginStructure = encoder.beginStructure(descriptor)
        beginStructure.encodeSerializableElement(descriptor, 0, AiRequest.serializers[0].value as KSerializer<Any?>, value.messages)
        beginStructure.endStructure(descriptor)
    }
}
