/*
 * Runs processBytes on the IO dispatcher for the given byte array.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun CoroutineScope.processBytesInBackground(bytes: ByteArray) {
    withContext(Dispatchers.IO) { processBytes(bytes) }
}
