// Stand-in for kotlinx.serialization.encoding.Decoder (minified q5.c_2): c = beginStructure, x = decodeString.
// C is the CompositeDecoder face: d = decodeElementIndex, p = decodeStringElement, m = decodeLongElement,
// A = decodeNullableSerializableElement, n = decodeSerializableElement, b = endStructure.
package q5;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;

public final class c_2 {
    public final Decoder real;

    public c_2(Decoder real) { this.real = real; }

    public C c(SerialDescriptor descriptor) { return new C(real.beginStructure(descriptor)); }

    public String x() { return real.decodeString(); }

    /**
     * Only string, long and serializable elements can be read through this face; the library's
     * CompositeDecoder also has the other primitive element reads and decodeSequentially, which
     * are not reachable here.
     */
    public static final class C {
        public final CompositeDecoder real;

        C(CompositeDecoder real) { this.real = real; }

        public int d(SerialDescriptor descriptor) { return real.decodeElementIndex(descriptor); }

        public String p(SerialDescriptor descriptor, int index) { return real.decodeStringElement(descriptor, index); }

        public long m(SerialDescriptor descriptor, int index) { return real.decodeLongElement(descriptor, index); }

        public Object A(SerialDescriptor descriptor, int index, DeserializationStrategy deserializer, Object previous) {
            return real.decodeNullableSerializableElement(descriptor, index, deserializer, previous);
        }

        public Object n(SerialDescriptor descriptor, int index, DeserializationStrategy deserializer, Object previous) {
            return real.decodeSerializableElement(descriptor, index, deserializer, previous);
        }

        public void b(SerialDescriptor descriptor) { real.endStructure(descriptor); }
    }
}
