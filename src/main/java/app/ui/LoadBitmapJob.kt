/*
 * Loads a bitmap from the URI on the IO dispatcher, then writes the result into one of two states.
 * A loaded bitmap goes to bitmapState, and a null result puts an image-processing error message
 * into errorState.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadBitmapJob(
    private val context: Context,
    private val uri: Uri,
    private val bitmapState: MutableState<Bitmap?>,
    private val errorState: MutableState<String?>
) {
    suspend operator fun invoke () {
        var dispatcher = Dispatchers.IO
        var bitmap: Bitmap? = withContext(dispatcher) {
            LoadBitmapCoroutine(context, uri)()
        }
        if (bitmap != null) {
            val loaded = bitmap
            bitmapState.value = (loaded)
        } else {
            errorState.value = ("图片处理失败，请换一张重试")
        }
    }



}
