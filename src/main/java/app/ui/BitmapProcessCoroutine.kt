/*
 * Runs bitmapSaveCoroutine on the Default dispatcher, then returns to the caller's context to
 * clear the onError flag and pass any returned bytes to onLoaded.
 */
package app.ui

import android.graphics.Bitmap
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun bitmapProcessCoroutine(
    onLoaded: Function1<ByteArray, Unit>,
    bitmap: Bitmap,
    modifier: SnapshotStateList<*>,
    quality: SnapshotStateList<*>,
    timestamp: MutableIntState,
    onSaved: MutableState<Boolean>,
    onError: MutableState<Boolean>,
) {
    val bytes = withContext(Dispatchers.Default) {
        bitmapSaveCoroutine(bitmap, modifier, quality, timestamp, onSaved)
    }
    // The flag is cleared whether or not the save produced bytes. A null result only skips
    // onLoaded.
    onError.value = false
    if (bytes != null) {
        onLoaded(bytes)
    }
}
