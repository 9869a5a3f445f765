/*
 * Serializes LocalDate as a plain string. Encoding writes the ISO form from toString, and decoding
 * reads it back with LocalDate.parse, so a value written here reads back unchanged.
 */
package com.lordalor.app.data

import java.time.LocalDate
import kotlinx.serialization.KSerializer
import p5.g_2
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** kotlinx.serialization 对 java.time.LocalDate 的自定义序列化器（ISO 8601 格式） */
object LocalDateSerializer : KSerializer<LocalDate> {
    private val DESCRIPTOR: r5.g0_2 = m5.a_2.d("LocalDate")
    override val descriptor: g_2 get() = DESCRIPTOR
    /**
     * Malformed text, such as a month of 13, makes LocalDate.parse throw.
     */
    override fun deserialize(decoder: Decoder): LocalDate = LocalDate.parse(decoder.decodeString())
    override fun serialize(encoder: Encoder, value: LocalDate) = encoder.encodeString(value.toString())
}
