// Stand-in for kotlinx.serialization.descriptors.StructureKind (minified p5.j): e = OBJECT.
package p5;

import kotlinx.serialization.descriptors.StructureKind;

public final class j {
    public static final StructureKind e = StructureKind.OBJECT.INSTANCE;

    private j() {}
}
