// Stand-in for androidx.compose.ui.unit.IntSizeKt (minified D5.d_2): b = IntSize(width, height).
package D5;

public final class d_2 {
    private d_2() {}

    public static long b(int width, int height) { return androidx.compose.ui.unit.IntSizeKt.IntSize(width, height); }
}
