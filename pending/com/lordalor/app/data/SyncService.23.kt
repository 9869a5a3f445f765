package com.lordalor.app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nested serializable models for WeChat Pay order responses.
 */
class SyncService {

    // ── 微信支付相关数据模型 ──

    @Serializable
    data class WxOrderResult(
        @SerialName("out_trade_no") val outTradeNo: String = "",
        @SerialName("pay_params") val payParams: WxPayParams = WxPayParams()
    )

    /**
     * Absent keys decode to the defaults: empty strings, and null for member_until.
     */
    @Serializable
    data class WxOrderStatus(
        @SerialName("status") val status: String = "",
        @SerialName("plan") val plan: String = "",
        @SerialName("member_until") val memberUntil: String? = null
    )
}
