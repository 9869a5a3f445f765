package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun exportFile(context: Context, exporting: MutableState<Boolean>, message: MutableState<String?>, fileState: MutableState<File?>) {
    exporting.value = true
    // An earlier error is cleared before each attempt.
    message.value = null
    try {
        // A result that is not a File throws here, and the catch shows the error message.
        val outputFile = withContext(Dispatchers.IO) { ContextLoader(context) } as File
        fileState.value = outputFile
        sharePdf(context, outputFile)
    } catch (error: Exception) {
        message.value = "生成失败，请稍后再试"
    } finally {
        exporting.value = false
    }
}
