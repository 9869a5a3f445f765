// Stand-in for kotlinx.serialization.internal.EnumDescriptor (minified r5.y_2): l = addElement.
package r5;

import kotlinx.serialization.internal.EnumDescriptor;

public final class y_2 extends p5.g_2.W {
    public y_2(String name, int elementsCount) { super(new EnumDescriptor(name, elementsCount)); }

    public void l(String name, boolean isOptional) { ((EnumDescriptor) real).addElement(name, isOptional); }
}
