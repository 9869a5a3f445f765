// Stand-in for a merged facade of Compose TextUnitKt and kotlin.io.ByteStreamsKt (minified D5.l_2): r/q = sp,
// C = TextUnit(value, type) via its pack(), E = readBytes, m = copyTo (default buffer).
package D5;

import java.io.InputStream;
import java.io.OutputStream;

public final class l_2 {
    private l_2() {}

    public static long r(int value) { return androidx.compose.ui.unit.TextUnitKt.getSp(value); }

    public static long q(double value) { return androidx.compose.ui.unit.TextUnitKt.getSp(value); }

    public static long C(float value, long type) { return androidx.compose.ui.unit.TextUnitKt.pack(type, value); }

    public static byte[] E(InputStream input) { return kotlin.io.ByteStreamsKt.readBytes(input); }

    public static long m(InputStream input, OutputStream output) { return kotlin.io.ByteStreamsKt.copyTo(input, output, kotlin.io.ConstantsKt.DEFAULT_BUFFER_SIZE); }
}
