package com.lordalor.app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps the serialized type name as FeedbackService.Body, even though the
 * class is top level.
 */
@Serializable
@SerialName("com.lordalor.app.data.FeedbackService.Body")
data class FeedbackBody(
    val category: String,
    val content: String,
    val contact: String? = null,
    val appVersion: String,
    val platform: String,
    val device: String,
) {
    // Fills in the app version and platform sent with every report.
    constructor(category: String, content: String, contact: String?, device: String) :
        this(category, content, contact, "1.2.14 (9)", "android", device)
}
