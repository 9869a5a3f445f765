/*
 * Converts CampaignReward values to and from a three-element structure with kotlinx.serialization:
 * taskKey as a string, days as an int and grantedAt as a string. The descriptor is built once in
 * init and fixes element indices 0 to 2. serialize, deserialize and childSerializers all address
 * elements by those indices, so the order of the addElement calls must stay in step with all
 * three.
 */
package app.ui

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object CampaignRewardSerializer : GeneratedSerializer<CampaignReward> {
    override val descriptor: SerialDescriptor

    init {
        // The element count 3 must match the number of addElement calls below. The second flag on
        // each call marks the element as optional, so only grantedAt may be absent from the input.
        val serialClassDesc = PluginGeneratedSerialDescriptor("com.lordalor.app.ui.CampaignReward", this, 3)
        serialClassDesc.addElement("taskKey", false)
        serialClassDesc.addElement("days", false)
        serialClassDesc.addElement("grantedAt", true)
        descriptor = serialClassDesc
    }

    /**
     * Entries follow descriptor index order: indices 0 and 2 are strings and index 1 is an int.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), Int.serializer(), String.serializer())

    override fun serialize(encoder: Encoder, value: CampaignReward) {
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        val grantedAt = value.grantedAt
        output.encodeStringElement(descriptor, 0, value.taskKey)
        output.encodeIntElement(descriptor, 1, value.days)
        // grantedAt is optional and skipped while it holds its empty default
        if (output.shouldEncodeElementDefault(descriptor, 2) || grantedAt != "") {
            output.encodeStringElement(descriptor, 2, grantedAt)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): CampaignReward {
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)
        var taskKey: String? = null
        var proceed = true
        // Bit mask of the elements actually read: 1 for taskKey, 2 for days and 4 for grantedAt.
        // An input with taskKey and days but no grantedAt ends with seen = 1 or 2 = 3, which goes
        // to the constructor together with the still-null grantedAt.
        var seen = 0
        var days = 0
        var grantedAt: String? = null
        do {
            // Reads elements in whatever order the format yields them until decodeElementIndex
            // returns -1, the end-of-structure marker. Any index outside 0..2 stops decoding with
            // UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1
                ->
                    proceed = false

                0
                -> {
                    taskKey = input.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }

                1
                -> {
                    days = input.decodeIntElement(descriptor, 1)
                    seen = seen or 2
                }

                2
                -> {
                    grantedAt = input.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }

                else
                ->
                    throw UnknownFieldException(index)
            }
        } while (proceed)
        input.endStructure(descriptor)
        return CampaignReward(seen, days, taskKey, grantedAt)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
