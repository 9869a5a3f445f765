// Stand-in for kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder (minified p5.a_2): b = annotations.
package p5;

import java.lang.annotation.Annotation;
import java.util.List;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;

public final class a_2 {
    public final ClassSerialDescriptorBuilder real;

    public a_2(ClassSerialDescriptorBuilder real) { this.real = real; }

    public List<Annotation> getB() { return real.getAnnotations(); }

    public void setB(List<Annotation> annotations) { real.setAnnotations(annotations); }
}
