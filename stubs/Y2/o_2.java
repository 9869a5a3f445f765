// Stand-in for coil.decode.ResourceMetadata: d = density.
package Y2;

import coil.decode.ResourceMetadata;

public final class o_2 {
    public final ResourceMetadata r;
    public final int d;

    public o_2(ResourceMetadata metadata) {
        r = metadata;
        d = metadata.getDensity();
    }
}
