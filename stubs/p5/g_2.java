// Stand-in for kotlinx.serialization.descriptors.SerialDescriptor (minified p5.g_2): b = serialName, c = kind,
// d = elementsCount, e = getElementName, i = getElementAnnotations; W gives a real descriptor the p5 face.
package p5;

import java.lang.annotation.Annotation;
import java.util.List;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;

public interface g_2 extends SerialDescriptor {
    default String b() { return getSerialName(); }

    default SerialKind c() { return getKind(); }

    default int d() { return getElementsCount(); }

    default String e(int index) { return getElementName(index); }

    default List<Annotation> i(int index) { return getElementAnnotations(index); }

    /**
     * Null comes back as null and a g_2 comes back unchanged, so nothing is wrapped twice; only a
     * plain library descriptor gets a new W around it.
     */
    static g_2 of(SerialDescriptor d) { return d == null || d instanceof g_2 ? (g_2) d : new W(d); }

    class W implements g_2 {
        public final SerialDescriptor real;

        public W(SerialDescriptor real) { this.real = real; }

        @Override public String getSerialName() { return real.getSerialName(); }
        @Override public SerialKind getKind() { return real.getKind(); }
        @Override public boolean isNullable() { return real.isNullable(); }
        @Override public boolean isInline() { return real.isInline(); }
        @Override public int getElementsCount() { return real.getElementsCount(); }
        @Override public List<Annotation> getAnnotations() { return real.getAnnotations(); }
        @Override public String getElementName(int index) { return real.getElementName(index); }
        @Override public int getElementIndex(String name) { return real.getElementIndex(name); }
        @Override public List<Annotation> getElementAnnotations(int index) { return real.getElementAnnotations(index); }
        @Override public SerialDescriptor getElementDescriptor(int index) { return real.getElementDescriptor(index); }
        @Override public boolean isElementOptional(int index) { return real.isElementOptional(index); }
        @Override public boolean equals(Object o) { return o instanceof W ? real.equals(((W) o).real) : real.equals(o); }
        @Override public int hashCode() { return real.hashCode(); }
        @Override public String toString() { return real.toString(); }
    }
}
