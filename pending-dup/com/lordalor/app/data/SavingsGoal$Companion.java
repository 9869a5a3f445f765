/*
 * Returns SavingsGoalSerializer.INSTANCE as the kotlinx serializer for SavingsGoal values.
 */
package com.lordalor.app.data;

import kotlinx.serialization.KSerializer;

public final class SavingsGoal$Companion {
    public final KSerializer serializer() { return SavingsGoalSerializer.INSTANCE; }
}
