// Stand-in for kotlinx.serialization.internal.PrimitiveSerialDescriptor (minified r5.g0_2).
package r5;

public final class g0_2 extends p5.g_2.W {
    public g0_2(kotlinx.serialization.descriptors.SerialDescriptor real) { super(real); }
}
