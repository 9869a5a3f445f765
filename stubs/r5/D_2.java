// Stand-in for kotlinx.serialization.internal.GeneratedSerializer (minified r5.D_2): the real deserialize/serialize
// hand on to the implementor's members that take the q5 decoder/encoder faces.
package r5;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public interface D_2<T> extends kotlinx.serialization.internal.GeneratedSerializer<T> {
    T deserialize(q5.c_2 decoder);

    void serialize(q5.d_2 encoder, T value);

    @Override
    default T deserialize(Decoder decoder) { return deserialize(new q5.c_2(decoder)); }

    @Override
    default void serialize(Encoder encoder, T value) { serialize(new q5.d_2(encoder), value); }
}
