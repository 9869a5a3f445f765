// Stand-in for kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder (minified p5.a_2): b = annotations (raw,
// as the recovered code assigns the minified empty list to it).
package p5;

import java.util.List;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;

public final class a_2 {
    public final ClassSerialDescriptorBuilder real;

    public a_2(ClassSerialDescriptorBuilder real) { this.real = real; }

    public List getB() { return real.getAnnotations(); }

    @SuppressWarnings("unchecked")
    public void setB(List annotations) { real.setAnnotations(annotations); }
}
