package app.ui

import android.content.Context
import com.lordalor.app.data.AppStore
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A failed read skips the send but still reaches the cleanup.
 */
private suspend fun CoroutineScope.importRecord(
    filePath: String,
    context: Context,
    title: String,
    happenedOn: LocalDate?,
    timelineOrder: LocalTime?,
) {
    val bytes = withContext(Dispatchers.IO) { readFileBytes(filePath) }
    if (bytes == null) {
        withContext(Dispatchers.Main) { notifyReadFailed(context) }
    } else {
        runCatching {
            // A null date or order throws here and is reported as a send failure, like any error
            // from sendMemory.
            AppStore.sendMemory(bytes, title, happenedOn!!, timelineOrder!!)
        }.onFailure {
            withContext(Dispatchers.Main) { notifySendFailed(context) }
        }
    }

    // Runs whether or not the file could be read or sent.
    withContext(Dispatchers.IO) { cleanUpFile(filePath) }
}

/** The composer's save as the coroutine DispatchTask launches: the draft becomes a photo memory (importRecord). */
class RecordImporter(private val path: String, private val context: Context, private val title: String, private val date: LocalDate?,
                     private val time: LocalTime?, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.importRecord(path, context, title, date, time)
}
