// Stand-in for kotlinx.serialization.descriptors.SerialKind objects (minified p5.i_2): b = CONTEXTUAL, c = ENUM.
package p5;

import kotlinx.serialization.descriptors.SerialKind;

public final class i_2 {
    public static final SerialKind b = SerialKind.CONTEXTUAL.INSTANCE;
    public static final SerialKind c = SerialKind.ENUM.INSTANCE;

    private i_2() {}
}
