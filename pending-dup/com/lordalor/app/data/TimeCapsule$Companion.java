/*
 * Returns TimeCapsuleSerializer.INSTANCE as the kotlinx serializer for TimeCapsule values.
 */
package com.lordalor.app.data;

import kotlinx.serialization.KSerializer;

public final class TimeCapsule$Companion {
    public final KSerializer serializer() { return TimeCapsuleSerializer.INSTANCE; }
}
