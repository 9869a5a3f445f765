/*
 * Wraps a callback and exposes it cast to r_2 at construction.
 */
package app.billing.holder

import functions.Callback
import kotlin.jvm.internal.r_2

class ContinuationHolder(continuation: Callback<Any?>) {
    val continuation = continuation as r_2
}
