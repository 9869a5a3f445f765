// Stand-in for kotlinx.serialization.descriptors.PolymorphicKind (minified p5.c_2): b = OPEN.
package p5;

import kotlinx.serialization.descriptors.PolymorphicKind;

public final class c_2 {
    public static final PolymorphicKind b = PolymorphicKind.OPEN.INSTANCE;

    private c_2() {}
}
