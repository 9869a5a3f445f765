/*
 * Hand-written kotlinx.serialization serializer for CampaignPopup with seven optional elements. On
 * write, an element is emitted only when the format asks for defaults or the value differs from
 * its default. On read, every field starts at that same default and is overwritten only by keys
 * present in the input. The defaults in serialize and deserialize must be kept identical, or an
 * omitted field will not round-trip.
 */
package app.ui

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.serializer

object CampaignPopupSerializer : KSerializer<CampaignPopup> {
    /**
     * Element indices 0 to 6 follow declaration order and are the indices used by serialize and
     * deserialize. Every element is optional, so input missing any key still decodes.
     */
    override val descriptor = buildClassSerialDescriptor("com.lordalor.app.ui.CampaignPopup") {
        element<Boolean>("enabled", isOptional = true)
        element<String>("title", isOptional = true)
        element<String>("body", isOptional = true)
        element<String>("cta", isOptional = true)
        element<String?>("frequency", isOptional = true)
        element<String?>("audience", isOptional = true)
        element<String?>("minVersion", isOptional = true)
    }
    override fun serialize(encoder: Encoder, value: CampaignPopup) {
        val comp = encoder.beginStructure(descriptor)
        // shouldEncodeElementDefault is true when the format forces defaults, such as Json with
        // encodeDefaults. Otherwise enabled=true is omitted and enabled=false is written.
        if (comp.shouldEncodeElementDefault(descriptor, 0) || value.enabled != true) comp.encodeBooleanElement(descriptor, 0, value.enabled)
        if (comp.shouldEncodeElementDefault(descriptor, 1) || value.title != "") comp.encodeStringElement(descriptor, 1, value.title)
        if (comp.shouldEncodeElementDefault(descriptor, 2) || value.body != "") comp.encodeStringElement(descriptor, 2, value.body)
        if (comp.shouldEncodeElementDefault(descriptor, 3) || value.cta != "去看看") comp.encodeStringElement(descriptor, 3, value.cta)
        // The nullable elements default to null, so they are written only when non-null unless
        // defaults are forced. In that case an explicit null is encoded.
        if (comp.shouldEncodeElementDefault(descriptor, 4) || value.frequency != null) comp.encodeNullableSerializableElement(descriptor, 4, serializer<String>(), value.frequency)
        if (comp.shouldEncodeElementDefault(descriptor, 5) || value.audience != null) comp.encodeNullableSerializableElement(descriptor, 5, serializer<String>(), value.audience)
        if (comp.shouldEncodeElementDefault(descriptor, 6) || value.minVersion != null) comp.encodeNullableSerializableElement(descriptor, 6, serializer<String>(), value.minVersion)
        comp.endStructure(descriptor)
    }
    override fun deserialize(decoder: Decoder): CampaignPopup {
        val dec = decoder.beginStructure(descriptor)
        // These start values are the defaults that serialize compares against; changing one here
        // without the matching check there breaks round-tripping.
        var enabled = true; var title = ""; var body = ""; var cta = "去看看"; var frequency: String? = null; var audience: String? = null; var minVersion: String? = null
        // Indices arrive in input order until DECODE_DONE. A repeated key overwrites the earlier
        // value, and any index outside 0 to 6 throws UnknownFieldException.
        while (true) { when (val index = dec.decodeElementIndex(descriptor)) {
            CompositeDecoder.DECODE_DONE -> break
            0 -> enabled = dec.decodeBooleanElement(descriptor, 0)
            1 -> title = dec.decodeStringElement(descriptor, 1)
            2 -> body = dec.decodeStringElement(descriptor, 2)
            3 -> cta = dec.decodeStringElement(descriptor, 3)
            // The current value is passed as the previous value for the decoder to use.
            4 -> frequency = dec.decodeNullableSerializableElement(descriptor, 4, serializer<String>(), frequency)
            5 -> audience = dec.decodeNullableSerializableElement(descriptor, 5, serializer<String>(), audience)
            6 -> minVersion = dec.decodeNullableSerializableElement(descriptor, 6, serializer<String>(), minVersion)
            else -> throw UnknownFieldException(index)
        } }
        // endStructure must run after DECODE_DONE and before the object is built, so the decoder
        // can close the structure.
        dec.endStructure(descriptor)
        return CampaignPopup(enabled, title, body, cta, frequency, audience, minVersion)
    }
}
