/*
 * Gives kotlinx serialization the VerifySmsBodySerializer.INSTANCE object for VerifySmsBody
 * values.
 */
package com.lordalor.app.data;

import kotlinx.serialization.KSerializer;

public final class VerifySmsBody$Companion {
    public final KSerializer serializer() { return VerifySmsBodySerializer.INSTANCE; }
}
