package app.ui

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.lordalor.app.data.PhotoMemory
import com.lordalor.app.data.PhotoStorage
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** 在 IO 线程准备分享用的 Intent，拿到后拉起系统分享选择器。 */
private class SharePhotoAction(
    private val context: Context,
    private val photo: PhotoMemory,
) {
    suspend operator fun invoke() {
        val intent = withContext(Dispatchers.IO) {
            ShareImageCoroutine(context, photo)
        }
        // A null intent means nothing could be shared, so no chooser opens.
        if (intent != null) {
            context.startActivity(Intent.createChooser(intent, "分享照片"))
        }
    }
}

/** The viewer's 分享: the photo goes to the system share sheet. */
internal fun shareEntry(scope: CoroutineScope, context: Context, photo: PhotoMemory) {
    scope.launch { SharePhotoAction(context, photo)() }
}

/** A SEND intent for a copy of the photo in cacheDir/memoir, or null when it can't be read or shared. */
private fun ShareImageCoroutine(context: Context, photo: PhotoMemory): Intent? = runCatching {
    val bytes = PhotoStorage.readPhoto(photo.fileName) ?: return null
    val file = File(File(context.cacheDir, "memoir").apply { mkdirs() }, "share-photo.jpg")
    file.writeBytes(bytes)
    Intent(Intent.ACTION_SEND).setType("image/jpeg")
        .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file))
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
}.getOrNull()
