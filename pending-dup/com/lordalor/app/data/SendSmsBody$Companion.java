/*
 * Returns SendSmsBodySerializer.INSTANCE, the kotlinx serializer used for SendSmsBody values.
 */
package com.lordalor.app.data;

import kotlinx.serialization.KSerializer;

public final class SendSmsBody$Companion {
    public final KSerializer serializer() { return SendSmsBodySerializer.INSTANCE; }
}
