/*
 * Runs startupWorkIO on the IO dispatcher and writes its result, which may be null, into the chime
 * warning state.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun StartupTask(context: Context, chimeWarningState: MutableState<ChimeDeliveryWarning?>) {
    withContext(Dispatchers.IO) {
        chimeWarningState.value = startupWorkIO(context)
    }
}
