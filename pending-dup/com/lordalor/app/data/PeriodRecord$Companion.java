/*
 * Exposes PeriodRecordSerializer.INSTANCE as the kotlinx serializer for PeriodRecord values.
 */
package com.lordalor.app.data;

import kotlinx.serialization.KSerializer;

public final class PeriodRecord$Companion {
    public final KSerializer serializer() { return PeriodRecordSerializer.INSTANCE; }
}
