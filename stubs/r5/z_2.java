// Stand-in for kotlinx.serialization.internal.EnumSerializer (minified r5.z_2): b = values.
package r5;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class z_2 implements KSerializer<Object> {
    public final Enum[] b;
    private final KSerializer real;

    public z_2(String serialName, Enum[] values) {
        b = values;
        real = new kotlinx.serialization.internal.EnumSerializer(serialName, values);
    }

    @Override public SerialDescriptor getDescriptor() { return real.getDescriptor(); }

    @Override public void serialize(Encoder encoder, Object value) { real.serialize(encoder, value); }

    @Override public Object deserialize(Decoder decoder) { return real.deserialize(decoder); }
}
