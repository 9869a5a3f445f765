package app.ui

import kotlinx.serialization.Serializable

/** AI 回复响应 */
@Serializable
data class AiReply(val reply: String, val remaining: Int)
