/*
 * Converts SavingsRecord to and from kotlinx.serialization formats element by element. id and
 * userID are optional, while goalID, amount and date are required. The element indices set in the
 * descriptor are reused by childSerializers, deserialize and serialize, and date goes through
 * LocalDateTimeSerializer in both directions. Decoding fills local variables in whatever order the
 * input gives, then builds the record once the structure ends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") @file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package com.lordalor.app.data

import java.time.LocalDateTime
import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

object SavingsRecordSerializer : kotlinx.serialization.internal.GeneratedSerializer<SavingsRecord> {

    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.lordalor.app.data.SavingsRecord", this@SavingsRecordSerializer, 5).apply {
            addElement("id", true)
            addElement("goalID", false)
            addElement("userID", true)
            addElement("amount", false)
            addElement("date", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            Double.serializer(),
            LocalDateTimeSerializer
        )

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): SavingsRecord {
        val dec = decoder.beginStructure(descriptor)
        var id: String? = null
        var goalID: String? = null
        var userID: String? = null
        // amount starts at 0.0 only as a placeholder. The other fields start null, so a missing
        // key is still null after the loop.
        var amount = 0.0
        var date: LocalDateTime? = null
        var done = false
        while (!done) {
            when (val i = dec.decodeElementIndex(descriptor)) {
                kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> done = true
                0 -> id = dec.decodeStringElement(descriptor, 0)
                1 -> goalID = dec.decodeStringElement(descriptor, 1)
                2 -> userID = dec.decodeNullableSerializableElement(descriptor, 2, String.serializer(), userID)
                3 -> amount = dec.decodeDoubleElement(descriptor, 3)
                4 -> date = dec.decodeSerializableElement(descriptor, 4, LocalDateTimeSerializer, date)
                else -> throw kotlinx.serialization.UnknownFieldException(i)
            }
        }
        dec.endStructure(descriptor)
        // A missing id gets a new random UUID string, so the same id-less input decoded twice
        // gives two different ids. A missing goalID or date makes !! throw NullPointerException.
        return SavingsRecord(id ?: UUID.randomUUID().toString(), goalID!!, userID, amount, date!!)
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: SavingsRecord) {
        val id = value.id
        val goalID = value.goalID
        val userID = value.userID
        val enc = encoder.beginStructure(descriptor)
        if (enc.shouldEncodeElementDefault(descriptor, 0) || id != UUID.randomUUID().toString()) enc.encodeStringElement(descriptor, 0, id)
        enc.encodeStringElement(descriptor, 1, goalID)
        // userID is left out when it is null unless the encoder asks for defaults. goalID, amount
        // and date are always written.
        if (enc.shouldEncodeElementDefault(descriptor, 2) || userID != null) enc.encodeNullableSerializableElement(descriptor, 2, String.serializer(), userID)
        enc.encodeDoubleElement(descriptor, 3, value.amount)
        enc.encodeSerializableElement(descriptor, 4, LocalDateTimeSerializer, value.date)
        enc.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
