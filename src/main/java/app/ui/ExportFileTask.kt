/*
 * Exports a file: raises the exporting flag, clears the message, builds the file on the IO
 * dispatcher, stores it and passes it to sharePdf. Any exception sets the failure message instead.
 * ExportFileTask runs this as a coroutine block, casting its untyped states back to their types.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun exportFile(context: Context, exporting: MutableState<Boolean>, message: MutableState<String?>, fileState: MutableState<File?>) {
    exporting.value = true
    message.value = null
    try {
        // A result that is not a File throws ClassCastException, which the catch turns into the
        // failure message.
        val outputFile = withContext(Dispatchers.IO) { ContextLoader(context) } as File
        fileState.value = outputFile
        sharePdf(context, outputFile)
    } catch (error: Exception) {
        message.value = "生成失败，请稍后再试"
    } finally {
        // Lowered on success and failure alike.
        exporting.value = false
    }
}

/** LaunchEffectAction's mode 1: exportFile on the export's states. */
class ExportFileTask(completion: Any?, private val exporting: MutableState<*>, private val message: MutableState<*>, private val file: MutableState<*>,
                     private val context: Context) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) =
        exportFile(context, exporting as MutableState<Boolean>, message as MutableState<String?>, file as MutableState<File?>)
}
