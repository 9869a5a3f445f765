/*
 * Sets up process-wide state when the application starts: stores the context, launches file
 * migration and an auth check, registers a default network callback once, restores the theme mode
 * and skin from preferences, then starts the store's session and billing. Failures in theme
 * options, store startup and billing are caught by runCatching and do not stop onCreate.
 */
package com.lordalor.app

import android.app.Application
import android.net.ConnectivityManager
import androidx.core.content.edit
import app.AppContextHolder
import app.CoroutineLauncher
import app.billing.purchase.BillingManager
import app.icons.AppSkin
import app.icons.ThemeState as ThemeHolder
import app.icons.ThemeOptionSetter
import app.icons.ThemeSettings
import com.lordalor.app.data.AppPreferences
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.AuthSessionManager
import app.ui.AuthCheckCoroutine
import androidx.compose.runtime.mutableStateOf
import com.lordalor.app.data.NetworkAvailabilityCallback
import com.lordalor.app.data.SharedFlags
import com.lordalor.app.data.ApiClient as StoredSession
import kotlinx.coroutines.launch

// 作用：应用全局入口。
class ZhaomuApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Assigned first, before any task below is launched.
        AppContextHolder.appContext = applicationContext
        // 作用：启动私有数据迁移任务。
        CoroutineLauncher.launch("boot-private-migrate") {
            AppPreferences.migratePrivateFiles()
        }
        AuthSessionManager.scope.launch { AuthCheckCoroutine(mutableStateOf(false)) }
        // 作用：只注册一次默认网络回调。
        val onNetworkAvailable: () -> Unit = { }
        // Double-checked: the outer test avoids the lock, and the inner one repeats it under
        // SharedFlags.INSTANCE. initialized is set only after registration returns, so a null
        // manager or a caught failure leaves it false.
        if (!SharedFlags.initialized) {
            synchronized(SharedFlags.INSTANCE) {
                if (!SharedFlags.initialized) {
                    val connectivityManager = getSystemService(ConnectivityManager::class.java)
                    if (connectivityManager != null) {
                        runCatching {
                            connectivityManager.registerDefaultNetworkCallback(NetworkAvailabilityCallback(onNetworkAvailable))
                            SharedFlags.initialized = true
                        }
                    }
                }
            }
        }
        ThemeSettings.themeMode.value =
            AppPreferences.preferences().getString("app.theme", "深色") ?: "深色"
        // 作用：按保存的皮肤名恢复皮肤，找不到时使用 COZY。
        val skinName = AppPreferences.preferences().getString("app.skin", null)
        // Lookup order: a skin whose key equals the saved name, then byName, then COZY; a name
        // found in neither gives COZY.
        val matchedSkin = AppSkin.allSkins.firstOrNull { it.key == skinName }
            ?: AppSkin.byName[skinName]
            ?: AppSkin.COZY
        ThemeHolder.skin = matchedSkin
        runCatching { ThemeOptionSetter.applySaved() }
        AppPreferences.preferences().edit { remove("whisper.voiceButtons") }
        runCatching {
            val onReady: () -> Unit = { AppStore.onAppReady(this) }
            // If the store has already started, onReady runs at once; otherwise the user id falls
            // back to local, local state loads and sync starts before startSession is launched
            // with onReady.
            if (AppStore.started) {
                onReady()
            } else {
                val userId = StoredSession.userId ?: "local"
                AppStore.userId = userId
                I1.c_2.e = userId
                AppStore.loadLocalState()
                AppStore.startSync()
                val currentUserId = AppStore.userId
                AppStore.startJob = AppStore.scope.launch { AppStore.startSession(currentUserId, onReady) }
            }
        }
        runCatching { BillingManager.start() }
    }
}
