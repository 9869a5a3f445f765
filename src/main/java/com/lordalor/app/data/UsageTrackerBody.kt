/*
 * Declares serializable per-page seconds entries and a private wrapper holding their list.
 */
package com.lordalor.app.data

import kotlinx.serialization.Serializable

class UsageTracker {
    @Serializable
    data class Page(
        val key: String,
        val seconds: Int,
    )

    @Serializable
    private data class Body(
        val pages: List<Page>,
    )
}
