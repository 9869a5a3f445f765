// Stand-in for kotlinx.serialization.internal.ArrayListSerializer (R8-merged; the last argument is the merged-class id) (minified r5.c_2).
package r5;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class c_2 implements KSerializer<Object> {
    private final KSerializer real;

    // classId is ignored; this always builds a plain ArrayListSerializer over the element
    // serializer.
    public c_2(KSerializer element, int classId) { real = new kotlinx.serialization.internal.ArrayListSerializer(element); }

    @Override public SerialDescriptor getDescriptor() { return real.getDescriptor(); }

    @Override public void serialize(Encoder encoder, Object value) { real.serialize(encoder, value); }

    @Override public Object deserialize(Decoder decoder) { return real.deserialize(decoder); }
}
