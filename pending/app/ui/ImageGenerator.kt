package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun generateImage(
    key: MutableState<Boolean>,
    text: MutableState<String?>,
    result: MutableState<File?>,
    response: Context,
) {
    // key marks work in progress. The previous error text is cleared before rendering starts.
    key.value = true
    text.value = null
    result.value = withContext(Dispatchers.IO) {
        renderImageFile(response)
    }
    // A null file is the only failure signal handled here.
    if (result.value == null) text.value = "生成失败，请稍后再试"
    key.value = false
}
