package app

import android.content.Context
import androidx.compose.runtime.Composable
import app.push.PushNotifications
import app.ui.MainScreen
import com.lordalor.app.data.LordalorApp
import network.NetworkStatus

/** The application context (set first in ZhaomuApp.onCreate) and app-wide checks built on it. */
object AppContextHolder {
    lateinit var appContext: Context

    val app: Context get() = appContext
    val context: Context get() = appContext

    /** What MainActivity shows. */
    val mainContent: @Composable () -> Unit = { MainScreen() }

    /** A backend base URL is set; without one the app runs in local mode. */
    val isBackendConfigured: Boolean get() = LordalorApp.baseUrl.isNotBlank()

    fun isConfigured(): Boolean = isBackendConfigured
    fun isAvailable(): Boolean = isBackendConfigured
    fun isReady(): Boolean = isBackendConfigured

    /** Failed writes are queued for later only when there is a backend to replay them to. */
    fun isOfflineEnabled(): Boolean = isBackendConfigured

    fun isNetworkAvailable(): Boolean = NetworkStatus.isAvailable()

    fun isForeground(): Boolean = PushNotifications.isAppInForeground
}
