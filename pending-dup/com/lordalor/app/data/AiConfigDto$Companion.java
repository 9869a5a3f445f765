/*
 * Returns the shared AiConfigDtoSerializer instance for encoding and decoding the configuration
 * object.
 */
package com.lordalor.app.data;

public final class AiConfigDto$Companion {
    public final kotlinx.serialization.KSerializer serializer() {
        return AiConfigDtoSerializer.INSTANCE;
    }
}
