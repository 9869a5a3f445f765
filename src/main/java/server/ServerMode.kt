package server

import app.AppContextHolder

/** Whether the app talks to a backend; without a base URL it runs in local mode. */
object ServerMode {
    fun isRemote(): Boolean = AppContextHolder.isBackendConfigured
}
