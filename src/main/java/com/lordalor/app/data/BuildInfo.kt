package com.lordalor.app.data

/** The device the app runs on, as the feedback page shows it (the same text each report carries). */
object BuildInfo {
    val label: String get() = FeedbackSubmitter.deviceInfo
}
