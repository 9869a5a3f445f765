/*
 * Returns the shared DeviceKeyRecordSerializer instance for encoding and decoding device key
 * records.
 */
package com.lordalor.app.data;

public final class CoupleKeyManager$DeviceKeyRecord$Companion {
    public final kotlinx.serialization.KSerializer serializer() {
        return DeviceKeyRecordSerializer.INSTANCE;
    }
}
