/*
 * Reads and writes CampaignProgress as six optional elements: key, current, target, completed,
 * rewarded and pending. Decoding takes them in any order, keeps the last value of each and sets
 * one bit per element read, then passes that mask with the values to CampaignProgress's
 * mask-taking constructor. Encoding leaves out an element whose value equals the default it is
 * compared with, unless the encoder asks for defaults.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object CampaignProgressSerializer : GeneratedSerializer<CampaignProgress> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lordalor.app.ui.CampaignProgress", CampaignProgressSerializer, 6)
            .apply {
                // The true flag marks each element optional, so input may omit any of them without
                // a missing-field error.
                addElement("key", true)
                addElement("current", true)
                addElement("target", true)
                addElement("completed", true)
                addElement("rewarded", true)
                addElement("pending", true)
            }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Order follows element indices 0 to 5; only pending, at index 5, is nullable.
        return arrayOf(
            StringSerializer,
            IntSerializer,
            IntSerializer,
            BooleanSerializer,
            BooleanSerializer,
            BooleanSerializer.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): CampaignProgress {
        val descriptor = this.descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        // key stays null when absent, and the other locals start at placeholder values that are
        // passed on unchanged if their element never appears.
        var key: String? = null
        var current = 0
        var target = 0
        var completed = false
        var rewarded = false
        var pending: Boolean? = null
        // Bit n of i marks element n as read.
        var i = 0
        var z = true
        while (z) {
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            // -1 ends the loop; an index above 5 throws UnknownFieldException.
            when (decodeElementIndex) {
                -1 -> z = false
                0 -> {
                    key = beginStructure.decodeStringElement(descriptor, 0)
                    i = i or 1
                }
                1 -> {
                    current = beginStructure.decodeIntElement(descriptor, 1)
                    i = i or 2
                }
                2 -> {
                    target = beginStructure.decodeIntElement(descriptor, 2)
                    i = i or 4
                }
                3 -> {
                    completed = beginStructure.decodeBooleanElement(descriptor, 3)
                    i = i or 8
                }
                4 -> {
                    rewarded = beginStructure.decodeBooleanElement(descriptor, 4)
                    i = i or 16
                }
                5 -> {
                    // The nullable decode lets an explicit null come through as null, and the
                    // previous pending is given as the old value.
                    pending = beginStructure.decodeNullableSerializableElement(descriptor, 5, BooleanSerializer, pending)
                    i = i or 32
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        beginStructure.endStructure(descriptor)
        // Input with only key and target gives i = 1 | 4 = 5, with current, completed, rewarded
        // and pending carrying their placeholders 0, false, false and null.
        return CampaignProgress(i, key, current, target, completed, rewarded, pending)
    }

    override fun serialize(encoder: Encoder, value: CampaignProgress) {
        val pending = value.pending
        val rewarded = value.rewarded
        val completed = value.completed
        val target = value.target
        val current = value.current
        val key = value.key
        val descriptor = this.descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        // Elements still holding their default value are skipped unless defaults are encoded.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || key != "") {
            beginStructure.encodeStringElement(descriptor, 0, key)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || current != 0) {
            beginStructure.encodeIntElement(descriptor, 1, current)
        }
        // target is compared with 1, not 0, so target = 1 is left out while target = 0 is written;
        // for example, key "a" with target 1 encodes only key.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || target != 1) {
            beginStructure.encodeIntElement(descriptor, 2, target)
        }
        // Each Boolean is written only when true or when defaults are requested, since false is
        // the value compared against.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || completed) {
            beginStructure.encodeBooleanElement(descriptor, 3, completed)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 4) || rewarded) {
            beginStructure.encodeBooleanElement(descriptor, 4, rewarded)
        }
        // A null pending is skipped unless defaults are encoded, in which case the null itself is
        // written.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 5) || pending != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 5, BooleanSerializer, pending)
        }
        beginStructure.endStructure(descriptor)
    }
}
