/*
 * Supplies SharePageItemSerializer.INSTANCE as the kotlinx serializer for SharePageItem values.
 */
package com.lordalor.app.data;

import kotlinx.serialization.KSerializer;

public final class SharePageItem$Companion {
    public final KSerializer serializer() { return SharePageItemSerializer.INSTANCE; }
}
