// Stand-in for kotlin.io.FilesKt (minified T4.l_2): O = writeBytes, M = readBytes, K = copyTo (no overwrite,
// default buffer).
package T4;

import java.io.File;

public final class l_2 {
    private l_2() {}

    public static void O(File file, byte[] bytes) { kotlin.io.FilesKt.writeBytes(file, bytes); }

    public static byte[] M(File file) { return kotlin.io.FilesKt.readBytes(file); }

    public static File K(File source, File target) { return kotlin.io.FilesKt.copyTo(source, target, false, kotlin.io.ConstantsKt.DEFAULT_BUFFER_SIZE); }
}
