/*
 * Writes the bitmap as a PNG into a cache subfolder, exposes the file through a FileProvider URI,
 * and returns a SEND intent carrying it. If any step throws, it returns null instead.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

class ShareBitmapJob(
    private val context: Context,
    private val source: ShareTemplate,
    private val variant: ShareStyle,
    private val bitmap: Bitmap
) {
    suspend operator fun invoke (): Intent? {
        return runCatching {
            var shareDir: File = File(context.getCacheDir(), "memoir");
            shareDir.mkdirs();
            // The file name is built from both enum names in lowercase, so each template and style
            // pair overwrites its own earlier file.
            var shareFile: File = File(shareDir, "share-" + source.name.lowercase(Locale.ROOT) + "-" + variant.name.lowercase(Locale.ROOT) + ".png");
            FileOutputStream(shareFile).use {
                fos: FileOutputStream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            };
            // The authority is the package name plus .fileprovider. If it does not match a
            // provider this app declares, getUriForFile throws, and runCatching turns that into
            // null.
            var shareUri: Uri = FileProvider.getUriForFile(
                context,
                context.getPackageName() + ".fileprovider",
                shareFile
            )
            Intent("android.intent.action.SEND").apply {
                setType("image/png")
                putExtra("android.intent.extra.STREAM", shareUri)
                putExtra("android.intent.extra.TEXT", "我们的恋爱记录")
                addFlags(1)
            }
        }.getOrNull();
    }

}
