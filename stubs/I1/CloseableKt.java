// Stand-in for kotlin.io.CloseableKt (reconstructor alias of I1.c_2): q = closeFinally.
package I1;

import java.io.Closeable;

public final class CloseableKt {
    public static void q(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
