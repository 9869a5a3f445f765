/*
 * Returns UsageTrackerItemSerializer.INSTANCE as the kotlinx serializer for Item values.
 */
package com.lordalor.app.data;

import kotlinx.serialization.KSerializer;

public final class UsageTracker$Item$Companion {
    public final KSerializer serializer() { return UsageTrackerItemSerializer.INSTANCE; }
}
