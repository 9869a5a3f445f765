/*
 * Reads the file on the IO dispatcher through ReadAndDeleteFile, then calls cb back on the
 * caller's context with the bytes paired with aspectRatio, or with null.
 */
package app.ui

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun readFileBytesSuspend(file: File, aspectRatio: Double, cb: (Pair<ByteArray, Double>?) -> Unit) {
    val bytes = withContext(Dispatchers.IO, ReadAndDeleteFile(file, null) as suspend CoroutineScope.() -> ByteArray?)
    cb(bytes?.let { Pair(it, aspectRatio) })
}
