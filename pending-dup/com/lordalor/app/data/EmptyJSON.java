/*
 * Serializable singleton with no fields whose serializer is created on first request through a
 * lazy delegate and reused after that.
 */
package com.lordalor.app.data;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class EmptyJSON {
    public static final EmptyJSON INSTANCE = new EmptyJSON();
    /**
     * PUBLICATION mode lets concurrent first callers each run the factory, but only one result is
     * kept and returned to every caller.
     */
    public static final Object lazySerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazySerializerFactory(0));

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) lazySerializer$delegate).getValue();
    }
}
