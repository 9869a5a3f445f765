// Stand-in for kotlin.io's File.writeBytes (named fileutil.FileSaver.write by the callers).
package fileutil;

import java.io.File;
import kotlin.io.FilesKt;

public final class FileSaver {
    private FileSaver() {}

    public static void write(File file, byte[] data) { FilesKt.writeBytes(file, data); }
}
