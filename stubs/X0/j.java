// Stand-in for androidx.compose.ui.unit.IntSize (boxed): a = packed value (width high, height low).
package X0;

public final class j {
    public final long a;

    public j(long packedValue) {
        a = packedValue;
    }
}
