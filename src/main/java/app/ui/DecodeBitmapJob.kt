package app.ui

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 在 IO 线程解码图片字节，成功后写入状态。 */
class DecodeBitmapJob(
    private val imageBytes: ByteArray,
    private val bitmapState: MutableState<Bitmap?>,
) : suspend (CoroutineScope) -> Unit {
    constructor(imageBytes: ByteArray, bitmapState: MutableState<Bitmap?>, @Suppress("UNUSED_PARAMETER") completion: Any?) : this(imageBytes, bitmapState)

    override suspend fun invoke(scope: CoroutineScope) {
        val bitmap = withContext(Dispatchers.IO, DecodeSampledBitmap(imageBytes, null) as suspend CoroutineScope.() -> Bitmap?)
        // A failed decode keeps the previous bitmap rather than clearing it.
        if (bitmap != null) {
            bitmapState.value = bitmap
        }
    }
}
