// Stand-in for a file helper under a made-up package (readable alias, shaped as commons-io's FileUtils): copyFile
// copies a file over the target, as kotlin.io's File.copyTo(target, overwrite = true).
package io;

import java.io.File;
import kotlin.io.FilesKt;

public final class FileUtils {
    private FileUtils() {}

    public static void copyFile(File source, File target) { FilesKt.copyTo(source, target, true, 8 * 1024); }
}
