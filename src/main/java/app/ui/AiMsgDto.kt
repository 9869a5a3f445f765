/*
 * Serializable chat message pairing a role string with its text content.
 */
package app.ui

import kotlinx.serialization.Serializable

@Serializable
data class AiMsgDto(val role: String, val content: String)
