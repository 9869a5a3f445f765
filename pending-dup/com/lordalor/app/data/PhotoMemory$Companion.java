/*
 * Gives kotlinx serialization the PhotoMemorySerializer.INSTANCE object for PhotoMemory values.
 */
package com.lordalor.app.data;

import kotlinx.serialization.KSerializer;

public final class PhotoMemory$Companion {
    public final KSerializer serializer() { return PhotoMemorySerializer.INSTANCE; }
}
