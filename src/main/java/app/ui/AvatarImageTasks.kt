package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.lordalor.app.data.SyncService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream

// The avatar steps CallbackAction launches (kinds 2-4): the picked photo, the cropped one, the upload.

/** Decodes the picked photo for the crop screen. */
class ImportImageTask(private val context: Context, private val uri: Uri, private val loading: MutableState<Any?>,
                      private val image: MutableState<Any?>, @Suppress("UNUSED_PARAMETER") completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loading.value = true
        image.value = withContext(Dispatchers.IO) {
            runCatching { context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }.getOrNull()
        }
        loading.value = false
    }
}

/** The cropped avatar as JPEG bytes. */
class CroppedImageTask(private val bitmap: Bitmap, private val loading: MutableState<Any?>, private val result: MutableState<Any?>,
                       @Suppress("UNUSED_PARAMETER") completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        result.value = withContext(Dispatchers.Default) { ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray() }
        loading.value = false
    }
}

/** Uploads the avatar bytes; the couple profile then points at them. */
class ImageBytesTask(private val bytes: ByteArray, @Suppress("UNUSED_PARAMETER") completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { SyncService.uploadAvatar(true, bytes) }
    }
}
