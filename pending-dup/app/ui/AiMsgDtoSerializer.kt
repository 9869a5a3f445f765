/*
 * Serializable chat message holding a role and its text content.
 */
package app.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lordalor.app.ui.AiMsgDto")
class AiMsgDto(val role: String, val content: String)
