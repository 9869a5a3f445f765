/*
 * Writes a bitmap to the gallery on the IO dispatcher, then shows a toast with the result.
 * SaveBitmapToAlbumCoroutine stores the context, bitmap and the two states and runs the same call
 * as a suspend lambda.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveBitmapToAlbum(
    context: Context,
    bitmap: Bitmap,
    style: MutableState<*>,
    size: MutableState<*>,
) {
    // withContext keeps the gallery write off the calling thread and resumes on the caller's
    // dispatcher, so the Toast below is shown from there.
    val saved = withContext(Dispatchers.IO) {
        saveBitmapToGallery(context, bitmap, style, size)
    }
    val text = if (saved) "已存入相册" else "未能存入相册，请检查相册权限"
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}

/** The coroutine BitmapLaunchTask's kind 1 launches: saveBitmapToAlbum on the card's style and size. */
class SaveBitmapToAlbumCoroutine(private val context: Context, private val bitmap: Bitmap, private val style: MutableState<*>,
                                 private val size: MutableState<*>, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = saveBitmapToAlbum(context, bitmap, style, size)
}
