/*
 * Serializable record holding an enabled flag and a filingNo string.
 */
package app.ui

import kotlinx.serialization.Serializable

@Serializable
data class AiConfig(val enabled: Boolean, val filingNo: String)
