package app.ui

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 在 IO 线程解码图片字节，成功后写入状态。 */
private class DecodeBitmapJob(
    private val imageBytes: ByteArray,
    private val bitmapState: MutableState<Bitmap?>,
) {
    suspend operator fun invoke() {
        val bitmap = withContext(Dispatchers.IO) {
            DecodeSampledBitmap(imageBytes)
        }
        // A failed decode keeps the previous bitmap rather than clearing it.
        if (bitmap != null) {
            bitmapState.value = bitmap
        }
    }
}
