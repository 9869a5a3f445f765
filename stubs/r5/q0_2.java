// Stand-in for kotlinx.serialization.internal.TripleSerializer (minified r5.q0_2): a, b, c = the element serializers.
package r5;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class q0_2 implements KSerializer<Object> {
    public final KSerializer a;
    public final KSerializer b;
    public final KSerializer c;
    private final KSerializer real;

    public q0_2(KSerializer a, KSerializer b, KSerializer c) {
        this.a = a; this.b = b; this.c = c;
        real = new kotlinx.serialization.internal.TripleSerializer(a, b, c);
    }

    @Override public SerialDescriptor getDescriptor() { return real.getDescriptor(); }

    @Override public void serialize(Encoder encoder, Object value) { real.serialize(encoder, value); }

    @Override public Object deserialize(Decoder decoder) { return real.deserialize(decoder); }
}
