/*
 * Converts CampaignInfo to and from any kotlinx.serialization format by reading and writing its
 * eleven elements in a fixed index order. The descriptor fixes each element's name and index, and
 * childSerializers, deserialize and serialize must all use the same index for each element.
 * Element 6 alone takes its serializer from entry 6 of CampaignInfo.childSerializers. Decoding
 * accepts elements in whatever order the format yields them and records each one it sees in a bit
 * mask. Encoding leaves out an optional element whose value matches the literal it is compared
 * against, unless the format asks for defaults.
 */
package app.ui

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CampaignInfoSerializer : kotlinx.serialization.internal.GeneratedSerializer<CampaignInfo> {
    /**
     * There are eleven elements, and the boolean on each addElement marks it optional, so only id,
     * slug and title are required; this order defines the indices 0 to 10 used below.
     */
    override val descriptor: SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.lordalor.app.ui.CampaignInfo", this, 11).apply {
        addElement("id", false)
        addElement("slug", false)
        addElement("title", false)
        addElement("startsAt", true)
        addElement("endsAt", true)
        addElement("hero", true)
        addElement("tasks", true)
        addElement("rules", true)
        addElement("badge", true)
        addElement("theme", true)
        addElement("entryEnabled", true)
    }

    /**
     * Entry i must be the serializer for element i. Index 5 uses CampaignHeroSerializer, 6 the
     * serializer read from .value of entry 6, and 8 to 10 nullable wrappers that match the
     * nullable decode and encode calls.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val taskSer = CampaignInfo.childSerializers
        val str = String.serializer()
        return arrayOf(
            str,
            str,
            str,
            str,
            str,
            CampaignHeroSerializer,
            taskSer[6].value,
            str,
            str.nullable,
            str.nullable,
            Boolean.serializer().nullable,
        )
    }

    override fun deserialize(decoder: Decoder): CampaignInfo {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        val taskSer = CampaignInfo.childSerializers

        var id: String? = null
        var slug: String? = null
        var title: String? = null
        var startsAt: String? = null
        var endsAt: String? = null
        var hero: CampaignHero? = null
        var tasks: List<CampaignTaskItem>? = null
        var rules: String? = null
        var badge: String? = null
        var theme: String? = null
        var entryEnabled: Boolean? = null
        // Bit i is set when element i is decoded; for example, id, slug, title and tasks give 1 +
        // 2 + 4 + 64 = 71. The mask goes to the CampaignInfo constructor with the values, and the
        // values of absent elements stay null.
        var flags = 0

        while (true) {
            // Elements may arrive in any order or not at all. A return of -1 ends the loop, and an
            // index outside 0..10 throws UnknownFieldException.
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break
                0 -> id = composite.decodeStringElement(descriptor, 0).also { flags = flags or 1 }
                1 -> slug = composite.decodeStringElement(descriptor, 1).also { flags = flags or 2 }
                2 -> title = composite.decodeStringElement(descriptor, 2).also { flags = flags or 4 }
                3 -> startsAt = composite.decodeStringElement(descriptor, 3).also { flags = flags or 8 }
                4 -> endsAt = composite.decodeStringElement(descriptor, 4).also { flags = flags or 16 }
                // The current hero is passed as the previous value, so a format that repeats the
                // key can build on what was already read; tasks on the next line does the same.
                5 -> hero = composite.decodeSerializableElement(descriptor, 5, CampaignHeroSerializer, hero).also { flags = flags or 32 }
                // This cast is unchecked, so entry 6 must really handle a List<CampaignTaskItem>.
                6 -> tasks = composite.decodeSerializableElement(descriptor, 6, taskSer[6].value as KSerializer<List<CampaignTaskItem>>, tasks).also { flags = flags or 64 }
                7 -> rules = composite.decodeStringElement(descriptor, 7).also { flags = flags or 128 }
                8 -> badge = composite.decodeNullableSerializableElement(descriptor, 8, String.serializer(), badge).also { flags = flags or 256 }
                9 -> theme = composite.decodeNullableSerializableElement(descriptor, 9, String.serializer(), theme).also { flags = flags or 512 }
                10 -> entryEnabled = composite.decodeNullableSerializableElement(descriptor, 10, Boolean.serializer(), entryEnabled).also { flags = flags or 1024 }
                else -> throw UnknownFieldException(index)
            }
        }

        // endStructure runs after the loop, before the object is built.
        composite.endStructure(descriptor)
        return CampaignInfo(flags, id, slug, title, startsAt, endsAt, hero, tasks, rules, badge, theme, entryEnabled)
    }

    override fun serialize(encoder: Encoder, value: CampaignInfo) {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        val taskSer = CampaignInfo.childSerializers

        // id, slug and title are written every time, in index order.
        composite.encodeStringElement(descriptor, 0, value.id)
        composite.encodeStringElement(descriptor, 1, value.slug)
        composite.encodeStringElement(descriptor, 2, value.title)
        // An optional element is written when shouldEncodeElementDefault is true for its index or
        // its value differs from the literal on its line. With that flag false, a startsAt of ""
        // is left out, and decoding then hands a null startsAt to the constructor.
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.startsAt != "") composite.encodeStringElement(descriptor, 3, value.startsAt)
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.endsAt != "") composite.encodeStringElement(descriptor, 4, value.endsAt)
        // hero is compared by equals against a fresh CampaignHero(), and tasks against an empty
        // list, so an equal value is skipped just as an empty string is.
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.hero != CampaignHero()) composite.encodeSerializableElement(descriptor, 5, CampaignHeroSerializer, value.hero)
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.tasks != emptyList<CampaignTaskItem>()) composite.encodeSerializableElement(descriptor, 6, taskSer[6].value as KSerializer<List<CampaignTaskItem>>, value.tasks)
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.rules != "") composite.encodeStringElement(descriptor, 7, value.rules)
        // For the nullable elements 8 to 10 the test is != null, so a null is written only when
        // the format asks for defaults, and it is then written as an explicit null.
        if (composite.shouldEncodeElementDefault(descriptor, 8) || value.badge != null) composite.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.badge)
        if (composite.shouldEncodeElementDefault(descriptor, 9) || value.theme != null) composite.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.theme)
        if (composite.shouldEncodeElementDefault(descriptor, 10) || value.entryEnabled != null) composite.encodeNullableSerializableElement(descriptor, 10, Boolean.serializer(), value.entryEnabled)
        composite.endStructure(descriptor)
    }

    /**
     * Returns an empty array, so there are no type-argument serializers to supply.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
