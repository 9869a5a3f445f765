/*
 * Returns UsageTrackerBodySerializer.instance, the kotlinx serializer for Body values.
 */
package com.lordalor.app.data;

import kotlinx.serialization.KSerializer;

public final class UsageTracker$Body$Companion {
    public final KSerializer serializer() { return UsageTrackerBodySerializer.instance; }
}
