/*
 * Receives WeChat Pay results. Each launch or new intent goes to the WeChat API, which calls
 * onResp. onResp publishes a pay outcome to PaymentState and then finishes the activity.
 */
package com.lordalor.app.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.billing.purchase.PaymentState as PayResultBus
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    lateinit var wxApi: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the latest delivery.
        setIntent(intent)
        wxApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp?) {
        if (resp is PayResp) {
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> PayResultBus.publish(null, true)
                BaseResp.ErrCode.ERR_USER_CANCEL -> PayResultBus.publish("已取消支付", false)
                else -> PayResultBus.publish(resp.errStr?.takeIf { !it.isBlank() } ?: "支付失败（${resp.errCode}）", false)
            }
        }
        // The activity finishes after every response, including ones that are not pay responses.
        finish()
    }
}
