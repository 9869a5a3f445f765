// Stand-in for coil.decode.ExifData: c = NONE, a = isFlipped, b = rotationDegrees.
package Y2;

import coil.decode.ExifData;

public final class h_2 {
    public static final h_2 c = new h_2(ExifData.NONE);
    public final ExifData r;
    public final boolean a;
    public final int b;

    public h_2(boolean isFlipped, int rotationDegrees) {
        this(new ExifData(isFlipped, rotationDegrees));
    }

    private h_2(ExifData data) {
        r = data;
        a = data.isFlipped();
        b = data.getRotationDegrees();
    }
}
