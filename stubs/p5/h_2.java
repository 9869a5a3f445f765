// Stand-in for kotlinx.serialization.descriptors.SerialDescriptorImpl (minified p5.h_2): the fields f = elementNames,
// g = elementDescriptors and k = typeParametersDescriptors, read directly.
package p5;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class h_2 extends g_2.W {
    public final String[] f;
    public final g_2[] g;
    public final SerialDescriptor[] k;

    public h_2(SerialDescriptor real, SerialDescriptor[] typeParameters) {
        super(real);
        int n = real.getElementsCount();
        f = new String[n];
        g = new g_2[n];
        for (int i = 0; i < n; i++) { f[i] = real.getElementName(i); g[i] = g_2.of(real.getElementDescriptor(i)); }
        k = typeParameters;
    }
}
