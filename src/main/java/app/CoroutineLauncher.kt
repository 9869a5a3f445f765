package app

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Runs named app-wide background jobs that outlive any screen; a failing job is logged under its name. */
object CoroutineLauncher {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun launch(name: String, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(CoroutineName(name) + CoroutineExceptionHandler { _, e -> Log.w("Zhaomu", "[$name] 失败", e) }, block = block)
}
