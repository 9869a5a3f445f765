package com.lordalor.app.data

import java.time.LocalDate
import kotlinx.serialization.KSerializer
import p5.g_2
import q5.c_2
import q5.d_2

/** kotlinx.serialization 对 java.time.LocalDate 的自定义序列化器（ISO 8601 格式） */
object LocalDateSerializer : KSerializer<LocalDate> {
    private val DESCRIPTOR: r5.g0_2 = m5.a_2.d("LocalDate")
    override val descriptor: g_2 get() = DESCRIPTOR
    /**
     * Input must be ISO yyyy-MM-dd, the form serialize writes via toString; other text makes
     * LocalDate.parse throw.
     */
    override fun deserialize(decoder: c_2): LocalDate = LocalDate.parse(decoder.x())
    override fun serialize(encoder: d_2, value: LocalDate) = encoder.D(value.toString())
}
