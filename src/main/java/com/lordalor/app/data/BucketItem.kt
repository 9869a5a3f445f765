/*
 * Defines a serializable bucket-list entry whose optional completion date uses a custom LocalDate
 * serializer.
 */
package com.lordalor.app.data

import java.time.LocalDate
import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * Omitting id gives each new item a random UUID.
 */
@Serializable
data class BucketItem(
    val id: String = UUID.randomUUID().toString(),
    val title: String,
    val emoji: String,
    @JvmField val isDone: Boolean,
    @Serializable(with = LocalDateSerializer::class)
    val doneDate: LocalDate? = null,
)
