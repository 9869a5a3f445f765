/*
 * Returns PendingWriteSerializer.INSTANCE as the kotlinx serializer for Write values.
 */
package com.lordalor.app.data;

import kotlinx.serialization.KSerializer;

public final class PendingWrites$Write$Companion {
    public final KSerializer serializer() { return PendingWriteSerializer.INSTANCE; }
}
