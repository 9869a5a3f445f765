/*
 * Hand-written kotlinx.serialization serializer that maps OkResponse's single Boolean ok to one
 * optional element at index 0. deserialize reads element indexes until DECODE_DONE and records
 * whether ok appeared. serialize writes ok only when the format asks for defaults or the value is
 * false.
 */
package app.ui

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
internal object OkResponseSerializer : GeneratedSerializer<OkResponse> {
    // 与 OkResponse(ok: Boolean) 一一对应

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.lordalor.app.ui.OkResponse") {
            element<Boolean>("ok", isOptional = true)
        }

    /**
     * Order must match the descriptor: slot 0 is the Boolean serializer for ok.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer())

    override fun deserialize(decoder: Decoder): OkResponse {
        val input = decoder.beginStructure(descriptor)

        var ok = false
        // seen tells an explicit false apart from an absent field, since ok starts as false in
        // both cases.
        var seen = false
        var reading = true

        while (reading) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    ok = input.decodeBooleanElement(descriptor, 0)
                    seen = true
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        input.endStructure(descriptor)
        // A missing "ok" keeps the class default
        return if (seen) OkResponse(ok) else OkResponse()
    }

    override fun serialize(encoder: Encoder, value: OkResponse) {
        val ok = value.ok
        val output = encoder.beginStructure(descriptor)

        // Example: with default encoding off, ok = true produces an empty structure, while ok =
        // false always produces the field.
        if (output.shouldEncodeElementDefault(descriptor, 0) || !ok) {
            output.encodeBooleanElement(descriptor, 0, ok)
        }
        output.endStructure(descriptor)
    }
}
