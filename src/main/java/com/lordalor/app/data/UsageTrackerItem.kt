/*
 * Holds a page name with a count and is serialized by a hand-written serializer.
 */
package com.lordalor.app.data

import kotlinx.serialization.Serializable

@Serializable(with = UsageTrackerItemSerializer::class)
data class UsageTrackerItem(val page: String, val count: Int) {
    override fun toString(): String = "Item(page=$page, count=$count)"
}
