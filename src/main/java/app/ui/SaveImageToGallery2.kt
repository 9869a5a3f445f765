/*
 * Writes a stored photo's bytes into the shared Pictures collection through MediaStore, then shows
 * a toast with the outcome. SaveImageToGallery2 wraps that call as a suspend function of a
 * CoroutineScope, so it can be handed over as a launchable action.
 */
package app.ui

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.lordalor.app.data.PhotoMemory
import com.lordalor.app.data.PhotoStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveImageToGallery(context: Context, photo: PhotoMemory) {
    val fileName = photo.fileName
    val mimeType = "image/jpeg"
    // Below Android 10 this branch yields false without writing anything, so the toast reports
    // failure.
    val saved = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // Android 10+：通过 MediaStore 写入公共相册，无需存储权限
        val bytes = PhotoStorage.Companion.readPhoto(fileName)
        // A photo that can't be read also ends as a failure.
        if (bytes != null) {
            val values = ContentValues().apply {
                // The display name comes from the current time, not from photo.fileName, so each
                // save creates a new entry.
                put(MediaStore.MediaColumns.DISPLAY_NAME, "zhaomu_${System.currentTimeMillis()}.jpg")
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/朝暮恋人")
                // The pending flag keeps the entry hidden from other apps until the bytes are
                // written and the flag is cleared below.
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
            val uri = context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values,
            )
            if (uri != null) {
                try {
                    val stream = context.contentResolver.openOutputStream(uri)
                    if (stream == null) {
                        // The inserted row is deleted when no stream opens or the write throws, so
                        // no empty pending entry stays behind.
                        context.contentResolver.delete(uri, null, null)
                        false
                    } else {
                        stream.use { it.write(bytes) }
                        values.clear()
                        values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                        context.contentResolver.update(uri, values, null, null)
                        true
                    }
                } catch (_: Exception) {
                    context.contentResolver.delete(uri, null, null)
                    false
                }
            } else false
        } else false
    } else false

    // Toasts must be shown on the main thread, and this function may run on a background
    // dispatcher.
    withContext(Dispatchers.Main) {
        // 提示用户保存结果
        val hint = if (saved) "已保存到相册" else "保存失败"
        android.widget.Toast.makeText(context, hint, android.widget.Toast.LENGTH_SHORT).show()
    }
}

/** The viewer's 储存到相册 as LaunchAction launches it (on the IO dispatcher): saveImageToGallery. */
class SaveImageToGallery2(private val context: Context, private val photo: PhotoMemory, completion: Any?) : suspend (CoroutineScope) -> Unit {
    /**
     * The given scope is ignored; the call simply runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = saveImageToGallery(context, photo)
}
