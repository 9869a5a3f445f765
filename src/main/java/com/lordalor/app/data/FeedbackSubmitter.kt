package com.lordalor.app.data

import android.os.Build

/** Sends a feedback report: the suspend shape of FeedbackSubmitter.java, which the form's submitRequest calls. */
object FeedbackSubmitter {
    /** Computed once and attached to every feedback body sent. */
    @JvmField val deviceInfo: String = Build.MANUFACTURER + " " + Build.MODEL + " · Android " + Build.VERSION.RELEASE

    /** A blank contact is sent as null. */
    suspend fun submitFeedback(type: FeedbackType, content: String, contact: String) {
        val extra = contact.trim().ifEmpty { null }
        ApiClient.request("feedback", "POST",
            ApiClient.json.encodeToJsonElement(FeedbackBody.serializer(), FeedbackBody(type.value, content.trim(), extra, deviceInfo)))
    }
}
