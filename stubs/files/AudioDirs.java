// Stand-in for kotlin.io.CloseableKt under the alias files.AudioDirs that SaveAndShareImageAction imports: closeFinally.
package files;

import java.io.Closeable;

public final class AudioDirs {
    public static void closeFinally(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
