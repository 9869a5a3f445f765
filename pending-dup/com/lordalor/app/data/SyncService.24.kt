/*
 * Holds serializable data classes nested in SyncService. Every field has a default, so JSON
 * missing a key decodes to zero, an empty string or null instead of failing.
 */
package com.lordalor.app.data

class SyncService {
    @kotlinx.serialization.Serializable
    internal data class ClaimKeyResult(
        val plan_expires_at: Long = 0L,
        val remaining: Int = 0,
    )

    /**
     * JSON keys come from the SerialName values, not the property names, so renaming a property
     * keeps the wire format but editing a SerialName changes it.
     */
    @kotlinx.serialization.Serializable
    internal data class CoupleRow(
        @kotlinx.serialization.SerialName("ShellCores") val id: Int = 0,
        @kotlinx.serialization.SerialName("ShellPeepholes") val name: String = "",
        @kotlinx.serialization.SerialName("ShellApertures") val category: String = "",
        @kotlinx.serialization.SerialName("ShellProbes") val summary: String? = null,
        @kotlinx.serialization.SerialName("ShellHermitageViews") val ilk: String? = null,
    )

    @kotlinx.serialization.Serializable
    internal data class SharePageRow(
        val id: Int = 0,
        val share_code: String = "",
    )

    @kotlinx.serialization.Serializable
    internal data class WxOrderResult(
        val order_no: String = "",
        val params: WxPayParams? = null,
    )
}
