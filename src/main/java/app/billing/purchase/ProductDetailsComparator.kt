/*
 * Defines three comparators. One puts the monthly membership product first. One orders sort
 * entries by key. One orders prefetch tasks by attached view, immediacy, velocity and distance.
 */
package app.billing.purchase

import com.android.billingclient.api.ProductDetails
import prefetch.PrefetchTask
import sorting.SortEntry

internal const val MonthlyProductId = "com.lordalor.membership.monthly"

// Puts the monthly membership before the other products.
object ProductDetailsComparator : Comparator<ProductDetails> {

    override fun compare(o1: ProductDetails, o2: ProductDetails): Int {
        // compareValues orders false before true, so monthly (false) sorts first; all other
        // products compare equal and keep their order under the stable sortedWith.
        return compareValues(o1.productId != MonthlyProductId, o2.productId != MonthlyProductId)
    }
}

object SortEntryComparator : Comparator<SortEntry> {
    override fun compare(o1: SortEntry, o2: SortEntry): Int {
        return compareValues(o1.key, o2.key)
    }
}

object PurchaseComparator : Comparator<PrefetchTask> {

    /**
     * Tasks with a recyclerView come first, then immediate ones. Higher velocity follows, then
     * shorter distance: with velocities 5 and 3, 3 - 5 = -2 puts p0 first.
     */
    override fun compare(p0: PrefetchTask, p1: PrefetchTask): Int = when {
        p0.recyclerView == null && p1.recyclerView != null -> 1
        p0.recyclerView != null && p1.recyclerView == null -> -1
        p0.immediate != p1.immediate -> if (p0.immediate) -1 else 1
        else -> {
            val cmp1 = p1.velocity - p0.velocity
            if (cmp1 != 0) cmp1 else p0.distance - p1.distance
        }
    }
}
