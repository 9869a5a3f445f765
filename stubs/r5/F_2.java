// Stand-in for kotlinx.serialization.internal.LinkedHashMapSerializer (R8-merged; the last argument is the merged-class id) (minified r5.F_2).
package r5;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class F_2 implements KSerializer<Object> {
    private final KSerializer real;

    // classId is ignored; this always builds a plain LinkedHashMapSerializer over key and value.
    public F_2(KSerializer key, KSerializer value, int classId) { real = new kotlinx.serialization.internal.LinkedHashMapSerializer(key, value); }

    @Override public SerialDescriptor getDescriptor() { return real.getDescriptor(); }

    @Override public void serialize(Encoder encoder, Object value) { real.serialize(encoder, value); }

    @Override public Object deserialize(Decoder decoder) { return real.deserialize(decoder); }
}
