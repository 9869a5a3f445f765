/*
 * Exposes TtlRespSerializer.INSTANCE as the kotlinx serializer for TtlResp values.
 */
package com.lordalor.app.data;

import kotlinx.serialization.KSerializer;

public final class TtlResp$Companion {
    public final KSerializer serializer() { return TtlRespSerializer.INSTANCE; }
}
