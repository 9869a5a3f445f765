/*
 * Exposes SavingsRecordSerializer.INSTANCE as the kotlinx serializer for SavingsRecord values.
 */
package com.lordalor.app.data;

import kotlinx.serialization.KSerializer;

public final class SavingsRecord$Companion {
    public final KSerializer serializer() { return SavingsRecordSerializer.INSTANCE; }
}
