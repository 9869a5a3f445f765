package com.lordalor.app.data

/** value is the feedback category sent to the server. */
enum class FeedbackType(@JvmField val value: String, val label: String) {
    BUG("bug", "遇到问题"),
    SUGGESTION("suggestion", "功能建议"),
    OTHER("other", "其他"),
}
