/*
 * Serializable savings goal whose progress divides saved by target, e.g. 50/200 gives 0.25.
 */
package com.lordalor.app.data

import kotlinx.serialization.Serializable

@Serializable
data class SavingsGoal(
    val id: String = java.util.UUID.randomUUID().toString(),
    val title: String,
    val target: Double,
    val saved: Double
) {
    /**
     * A zero or negative target returns 0.0 instead of dividing.
     */
    val progress: Double get() = if (target > 0) saved / target else 0.0
}
