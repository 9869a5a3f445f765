// Stand-in for kotlinx.serialization.PolymorphicSerializer (minified kotlinx.serialization.d_2): a_4 = baseClass.
package kotlinx.serialization;

import kotlin.reflect.KClass;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Unlike PolymorphicSerializer, not an AbstractPolymorphicSerializer, so checks for that type miss
 * it.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class d_2 implements KSerializer<Object> {
    public final KClass a_4;
    private final PolymorphicSerializer real;

    public d_2(KClass baseClass) { a_4 = baseClass; real = new PolymorphicSerializer(baseClass); }

    @Override public SerialDescriptor getDescriptor() { return real.getDescriptor(); }

    @Override public void serialize(Encoder encoder, Object value) { real.serialize(encoder, value); }

    @Override public Object deserialize(Decoder decoder) { return real.deserialize(decoder); }
}
