package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveBitmapToAlbum(
    context: Context,
    bitmap: Bitmap,
    saving: MutableState<Boolean?>,
    message: MutableState<String?>,
) {
    // The gallery write runs on the IO dispatcher; the toast follows on the caller's dispatcher.
    val saved = withContext(Dispatchers.IO) {
        saveBitmapToGallery(context, bitmap, saving, message)
    }
    val text = if (saved) "已存入相册" else "未能存入相册，请检查相册权限"
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}
