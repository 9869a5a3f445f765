// Stand-in for kotlinx.serialization.internal.PluginGeneratedSerialDescriptor (minified r5.c0_2): l = addElement,
// e = the element names, j = getElementDescriptor.
package r5;

import kotlinx.serialization.internal.GeneratedSerializer;

public class c0_2 extends kotlinx.serialization.internal.PluginGeneratedSerialDescriptor implements p5.g_2 {
    public c0_2(String serialName, GeneratedSerializer<?> generatedSerializer, int elementsCount) {
        super(serialName, generatedSerializer, elementsCount);
    }

    public final void l(String name, boolean isOptional) { addElement(name, isOptional); }

    /**
     * Returns a new copy on each call; writes to it don't reach the descriptor.
     */
    public final String[] getE() {
        String[] names = new String[getElementsCount()];
        for (int i = 0; i < names.length; i++) names[i] = getElementName(i);
        return names;
    }

    public final p5.g_2 j(int index) { return p5.g_2.of(getElementDescriptor(index)); }
}
