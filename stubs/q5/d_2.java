// Stand-in for kotlinx.serialization.encoding.Encoder (minified q5.d_2): c = beginStructure, D = encodeString.
// C is the CompositeEncoder face: C = encodeStringElement, o = encodeLongElement, u = encodeNullableSerializableElement,
// y = encodeSerializableElement, f = shouldEncodeElementDefault (R8 dropped the unused index), b = endStructure.
package q5;

import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

public final class d_2 {
    public final Encoder real;

    public d_2(Encoder real) { this.real = real; }

    public C c(SerialDescriptor descriptor) { return new C(real.beginStructure(descriptor)); }

    public void D(String value) { real.encodeString(value); }

    public static final class C {
        public final CompositeEncoder real;

        C(CompositeEncoder real) { this.real = real; }

        public void C(SerialDescriptor descriptor, int index, String value) { real.encodeStringElement(descriptor, index, value); }

        public void o(SerialDescriptor descriptor, int index, long value) { real.encodeLongElement(descriptor, index, value); }

        public void u(SerialDescriptor descriptor, int index, SerializationStrategy serializer, Object value) {
            real.encodeNullableSerializableElement(descriptor, index, serializer, value);
        }

        public void y(SerialDescriptor descriptor, int index, SerializationStrategy serializer, Object value) {
            real.encodeSerializableElement(descriptor, index, serializer, value);
        }

        /**
         * Always asks about element 0, whichever element is meant; the library call takes the
         * element index, so a format that decides per element is answered for the first element
         * only.
         */
        public boolean f(SerialDescriptor descriptor) { return real.shouldEncodeElementDefault(descriptor, 0); }

        public void b(SerialDescriptor descriptor) { real.endStructure(descriptor); }
    }
}
