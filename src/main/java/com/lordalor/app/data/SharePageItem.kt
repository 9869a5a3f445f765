/*
 * Share-page record whose two timestamps use snake_case wire names, with a computed title for
 * display.
 */
package com.lordalor.app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SharePageItem(
    val id: String,
    val kind: String,
    val title: String? = null,
    @SerialName("created_at") val createdAt: String,
    @SerialName("expires_at") val expiresAt: String,
) {
    /**
     * A null or blank title falls back to a fixed label chosen by kind; any kind other than invite
     * or report gets the third label.
     */
    val displayTitle: String get() = title?.takeIf { it.isNotBlank() } ?: when (kind) {
        "invite" -> "配对邀请"
        "report" -> "恋爱报告"
        else -> "相爱天数"
    }
}
