/*
 * Queries subscription details for the monthly and yearly membership products. The result goes
 * into BillingManager.loginState, monthly first. Errors are reported through setError.
 */
package app.billing.purchase

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails

internal const val YearlyProductId = "com.lordalor.membership.yearly"

/**
 * This sets the request order only; the published order comes from ProductDetailsComparator.
 */
internal val PurchaseProductIds = listOf(MonthlyProductId, YearlyProductId)

class QueryProductDetailsJob(
    private val client: BillingClient,
) {
    suspend operator fun invoke() {
        runCatching {
            val productList = PurchaseProductIds.map { id ->
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(id)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            }

            val queryParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()

            val result = client.queryProductDetails(queryParams)

            if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // A null list becomes empty. The error is cleared only when at least one product
                // came back, so an empty OK result keeps any earlier error.
                BillingManager.loginState.value = result.productDetailsList.orEmpty()
                    .sortedWith(ProductDetailsComparator)

                if (BillingManager.loginState.value.isNotEmpty()) {
                    BillingManager.setError(null)
                }
            } else {
                // Non-OK responses put the response code in the message; thrown exceptions,
                // handled below, get the message without a code.
                BillingManager.setError(
                    "商品查询失败（错误码 ${result.billingResult.responseCode}）",
                )
            }
        }.onFailure {
            BillingManager.setError("商品查询失败")
        }
    }
}
