/*
 * Hosts the app's Compose content and forwards each activity lifecycle step to its own fragment
 * manager and to fragmentLifecycle. onCreate picks the theme from preferences, calls
 * dispatchCreate, colors the window and system bars, creates the notification channel, routes the
 * launch intent through handleIntent, then reuses or installs a compose view. The dispatch and
 * perform methods, together with onPostResume and onDestroy, call super, update the created,
 * resumed and stopped flags, send n_2 events to fragmentLifecycle and drive the manager reached as
 * (fragments.g as C_2).n. onNewIntent reruns handleIntent, and onStart and onStop toggle
 * PushNotifications.isAppInForeground.
 */
package com.lordalor.app

import A1.A_2
import A1.B_2
import A1.C_2
import A1.E_2
import A1.M
import A1.S_2
import A1.y_2
import A1.z_2
import D0.u0_2
import I.i_2
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.edit
import androidx.lifecycle.N_2
import androidx.lifecycle.n_2
import androidx.lifecycle.w_2
import app.AppContextHolder
import app.icons.ThemeState as ThemeHolder
import app.icons.dark
import app.icons.light
import app.push.PushNotifications
import app.ui.AlarmState
import app.ui.DetailMode
import app.ui.NavigationState
import c.F_2
import c.G_2
import c.m_2
import c.o_2
import c.p_2
import c.q_2
import c.s_2
import c.t_2
import com.lordalor.app.data.AppPreferences
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.AuthSessionManager
import app.ui.AuthCheckCoroutine
import androidx.compose.runtime.mutableStateOf
import com.lordalor.app.data.CoupleAlarm
import com.lordalor.app.data.CoupleSession
import com.lordalor.app.data.RealtimeSocketManager
import com.lordalor.app.data.WarmupTask
import app.functional.f_2
import d1.a_2
import f.c_2
import java.io.FileDescriptor
import java.io.PrintWriter
import k0.Q_2
import kotlinx.coroutines.launch

// 作用：主页面 Activity，自行分发片段生命周期并承载 Compose 内容。
class MainActivity : m_2(), a_2 {
    /**
     * Stays false until the first performStart, which sets it and makes the one extra u(4) call on
     * the manager; later starts skip that call.
     */
    var created = false
    /**
     * True from performResume until performPause; it is shown in dump output.
     */
    var resumed = false
    /**
     * Most fragment-manager calls here reach the manager as (fragments.g as C_2).n, so each of
     * them throws ClassCastException if g holds another type.
     */
    val fragments: A1.s_2 = A1.s_2(C_2(this))
    /**
     * Receives n_2 events from this class's lifecycle methods, from ON_CREATE in dispatchCreate to
     * ON_DESTROY in onDestroy.
     */
    val fragmentLifecycle: w_2 = w_2(this)
    /**
     * Starts true, becomes false in performStart and true again in performStop.
     */
    var stopped = true
    /**
     * Assigned in init because registerForActivityResult must be called before the activity
     * reaches STARTED; its result callback is empty, so the user's answer is not acted on here.
     */
    val notificationPermissionLauncher: c_2

    /**
     * Runs after the property initializers, so fragments and fragmentLifecycle already exist when
     * the listeners holding this are registered.
     */
    init {
        savedStateRegistry.c("android:support:lifecycle", z_2(0, this))
        addOnConfigurationChangedListener(A_2(this, 0))
        addOnNewIntentListener(A_2(this, 1))
        addOnContextAvailableListener(B_2(this, 0))
        notificationPermissionLauncher = registerForActivityResult(M(false, 3)) { }
    }

    // 作用：先交给片段的布局工厂创建视图，没有结果时退回系统实现。
    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        val handled = (fragments.g as C_2).n.f.onCreateView(parent, name, context, attrs)
        return if (handled == null) {
            super.onCreateView(parent, name, context, attrs)
        } else {
            handled
        }
    }

    /**
     * The overload without a parent passes null as the parent to the same factory.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        val handled = (fragments.g as C_2).n.f.onCreateView(null, name, context, attrs)
        return if (handled == null) {
            super.onCreateView(name, context, attrs)
        } else {
            handled
        }
    }

    /** 处理闹钟跳转 + 邀请深链 + 普通路由跳转 */
    fun handleIntent(intent: Intent?) {
        var inviteCode = ""
        // Alarm extras are handled apart from routing: the alarm is published and the method goes
        // on, so one intent can set both an alarm and a route. A missing id does nothing; other
        // missing extras take the defaults below, such as a snooze of 10.
        if (intent?.hasExtra("ring_alarm_id") == true) {
            val alarmId = intent.getStringExtra("ring_alarm_id")
            if (alarmId != null) {
                val alarmTime = intent.getStringExtra("ring_alarm_time") ?: ""
                val alarmMessage = intent.getStringExtra("ring_alarm_message") ?: "该想我啦"
                val alarmRingtone = intent.getStringExtra("ring_alarm_ringtone") ?: "chime"
                val alarmCategory = intent.getStringExtra("ring_alarm_category") ?: "other"
                val alarmSnooze = intent.getIntExtra("ring_alarm_snooze", 10)
                // Built with isEnabled true, whatever the extras say.
                val alarm = CoupleAlarm(
                    id = alarmId,
                    time = alarmTime,
                    message = alarmMessage,
                    isEnabled = true,
                    snoozeMinutes = alarmSnooze,
                    ringtone = alarmRingtone,
                    category = alarmCategory
                )
                AlarmState.pendingAlarm.value = alarm
            }
        }
        val data: Uri? = intent?.data
        if (data != null) {
            val scheme = data.scheme?.lowercase()
            if (scheme == "zhaomu") {
                val host = data.host?.lowercase()
                if (host == "join") {
                    // 作用：读取邀请码，去掉首尾空白并转为大写。
                    inviteCode = data.getQueryParameter("code")?.trim()?.uppercase().orEmpty()
                }
            }
            // Invites take precedence: the code is stored, the route is set to INVITE, and the
            // method returns without refreshing data or reading the route extra. Example: a code
            // of ab12 with surrounding spaces becomes AB12.
            if (inviteCode.isNotEmpty()) {
                AppStore.pendingInviteCode.value = inviteCode
                DetailMode.INVITE.let { NavigationState.currentRoute.value = it }
                return
            }
            // This check compares scheme and host as given, without lowercasing. A missing or
            // unknown route leaves currentRoute unchanged, but data is still refreshed and the
            // route extra is then ignored.
            if (data.scheme == "zhaomu" && data.host == "open") {
                val route = data.getQueryParameter("route")
                DetailMode.findByName(route)?.let {
                    NavigationState.currentRoute.value = it
                }
                CoupleSession.scope.launch { CoupleSession.refreshData() }
                return
            }
        }
        val route = intent?.getStringExtra("route")
        DetailMode.findByName(route)?.let {
            NavigationState.currentRoute.value = it
            CoupleSession.scope.launch { CoupleSession.refreshData() }
        }
    }

    // 作用：把已启动的片段（含子片段）标记为停止，有片段被停止时返回 true。
    fun stopFragments(fragmentManager: S_2): Boolean {
        // Recursive: child managers are visited through fragment.d() when fragment.B?.o is
        // non-null.
        var needsNotify = false
        for (fragment: y_2? in fragmentManager.c.t()) {
            if (fragment == null) {
                continue
            }
            if (fragment.B?.o != null) {
                // The recursive call sits left of ||, so children are always visited; putting
                // needsNotify first would skip them once it is true.
                needsNotify = stopFragments(fragment.d()) || needsNotify
            }
            // Any fragment at STARTED or above gets U.h() and makes the result true; null entries
            // were already skipped above.
            if (fragment.U.c >= androidx.lifecycle.o_2.STARTED) {
                fragment.U.h()
                needsNotify = true
            }
        }
        return needsNotify
    }

    /**
     * Internal state is printed only when shouldDumpInternalState accepts args: the identity hash,
     * the created, resumed and stopped flags, then a call to n.w with the original prefix.
     */
    override fun dump(prefix: String, fd: FileDescriptor?, writer: PrintWriter, args: Array<String>?) {
        super.dump(prefix, fd, writer, args)
        if (!shouldDumpInternalState(args)) {
            return
        }
        writer.print(prefix)
        writer.print("Local FragmentActivity ")
        writer.print(Integer.toHexString(System.identityHashCode(this)))
        writer.println(" State:")
        val innerPrefix = "$prefix  "
        writer.print(innerPrefix)
        writer.print("mCreated=")
        writer.print(created)
        writer.print(" mResumed=")
        writer.print(resumed)
        writer.print(" mStopped=")
        writer.print(stopped)
        if (application != null) {
            val loaders = T.a_2(viewModelStore, G1.a_2.c).x(G1.a_2::class.java).b
            if (loaders.j > 0) {
                writer.print(innerPrefix)
                writer.println("Loaders:")
                if (loaders.j > 0) {
                    if (loaders.i[0] != null) {
                        throw ClassCastException()
                    }
                    writer.print(innerPrefix)
                    writer.print("  #")
                    writer.print(loaders.g[0])
                    writer.print(": ")
                    throw NullPointerException()
                }
            }
        }
        (fragments.g as C_2).n.w(prefix, fd, writer, args)
    }

    fun dispatchCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentLifecycle.f(n_2.ON_CREATE)
        val fragmentManager = (fragments.g as C_2).n
        fragmentManager.H = false
        fragmentManager.I = false
        fragmentManager.O.g = false
        fragmentManager.u(1)
    }

    /**
     * Runs in reverse of setup: super first, then resumed is cleared, then u(5), and ON_PAUSE is
     * sent last.
     */
    fun performPause() {
        super.onPause()
        resumed = false
        (fragments.g as C_2).n.u(5)
        fragmentLifecycle.f(n_2.ON_PAUSE)
    }

    /**
     * fragments.v() runs before super.onResume; the ON_RESUME event and u(7) are left to
     * onPostResume.
     */
    fun performResume() {
        fragments.v()
        super.onResume()
        resumed = true
        (fragments.g as C_2).n.A(true)
    }

    /**
     * Traced: the first start calls u(4), then A(true), sends ON_START, then calls u(5); later
     * starts go straight to A(true), ON_START and u(5).
     */
    fun performStart() {
        fragments.v()
        val host = fragments.g as C_2
        super.onStart()
        stopped = false
        if (!created) {
            created = true
            val fragmentManager = host.n
            fragmentManager.H = false
            fragmentManager.I = false
            fragmentManager.O.g = false
            fragmentManager.u(4)
        }
        host.n.A(true)
        fragmentLifecycle.f(n_2.ON_START)
        val fragmentManager = host.n
        fragmentManager.H = false
        fragmentManager.I = false
        fragmentManager.O.g = false
        fragmentManager.u(5)
    }

    fun performStop() {
        super.onStop()
        stopped = true
        // 作用：反复停止片段，直到没有片段状态再变化。
        do {
        } while (stopFragments((fragments.g as C_2).n))
        val fragmentManager = (fragments.g as C_2).n
        fragmentManager.I = true
        fragmentManager.O.g = true
        fragmentManager.u(4)
        fragmentLifecycle.f(n_2.ON_STOP)
    }

    // 作用：记录已请求过通知权限，并发起 Android 13+ 的通知权限请求。
    fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            val prefs = AppPreferences.preferences()
            prefs.edit { putBoolean("notification.permissionAsked", true) }
            notificationPermissionLauncher.a(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // fragments.v() is called before the result reaches super; onRequestPermissionsResult and
        // onStateNotSaved make the same call.
        fragments.v()
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 作用：读取当前主题模式，非浅色/深色时跟随系统夜间模式。
        val theme = AppPreferences.preferences().getString("app.theme", "深色") ?: "深色"
        val isDarkTheme = when (theme) {
            "浅色" -> false
            "深色" -> true
            else -> (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        }
        // The theme is set before dispatchCreate calls super.onCreate and before any content view
        // is created.
        setTheme(if (isDarkTheme) R.style.Theme_AppDark else R.style.Theme_App)
        dispatchCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            i_2.u(this)
        }
        // 作用：按皮肤把背景色与强调色混合，作为窗口背景。
        val skin = ThemeHolder.skin
        val backgroundColors = skin.backgroundColors()
        // The pair's second color is used for dark and the first for light. The OR with 0xff000000
        // sets the top byte, so 0x1A1A1A becomes 0xFF1A1A1A, and the accent gets the same
        // treatment.
        val background = Q_2.d((if (isDarkTheme) backgroundColors.second else backgroundColors.first) or 0xff000000L)
        val accent = skin.accent
        val resolvedBg = Q_2.B(
            Q_2.s(background, Q_2.d(0xff000000L or (if (isDarkTheme) accent.dark else accent.light)), skin.accentBlend)
        )
        window.setBackgroundDrawable(ColorDrawable(resolvedBg))
        // 作用：设置状态栏与导航栏样式，让内容延伸到系统栏下方。
        val detectDarkMode = F_2.j
        val statusBarStyle = G_2(0, 0, detectDarkMode)
        val navigationBarStyle = G_2(o_2.a, o_2.b, detectDarkMode)
        val rootView = window.decorView
        // Both flags come from the same call on the same resources, so the status bar and
        // navigation bar values always match.
        val statusBarDark = detectDarkMode(rootView.resources)
        val navigationBarDark = detectDarkMode(rootView.resources)
        // The implementation is picked by the highest matching level: 30 and up, then 29, then 28,
        // otherwise p_2.
        val impl: p_2 = if (Build.VERSION.SDK_INT >= 30) {
            t_2()
        } else if (Build.VERSION.SDK_INT >= 29) {
            s_2()
        } else if (Build.VERSION.SDK_INT >= 28) {
            q_2()
        } else {
            p_2()
        }
        impl.b(statusBarStyle, navigationBarStyle, window, rootView, statusBarDark, navigationBarDark)
        impl.a(window)

        PushNotifications.createNotificationChannel(this)
        // The launch intent goes through handleIntent here; later intents arrive through
        // onNewIntent.
        handleIntent(intent)

        // 作用：复用已有的 Compose 视图，否则新建并挂到 decor view 上。
        val existingView = window.decorView.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? u0_2
        val content = AppContextHolder.mainContent
        // The found view is already under android.R.id.content, so the reuse path returns before
        // the owner tags and setContentView.
        if (existingView != null) {
            existingView.setParentCompositionContext(null)
            existingView.setContent(content)
            return
        }
        val cv = u0_2(this)
        cv.setParentCompositionContext(null)
        cv.setContent(content)
        val decor = window.decorView
        // Each owner tag is set only when the decor view has none, so an existing owner is kept.
        if (N_2.e(decor) == null) {
            N_2.h(decor, this)
        }
        if (N_2.f(decor) == null) {
            decor.setTag(androidx.lifecycle.viewmodel.R.id.view_tree_view_model_store_owner, this)
        }
        if (I1.c_2.Q(decor) == null) {
            decor.setTag(androidx.savedstate.R.id.view_tree_saved_state_registry_owner, this)
        }
        setContentView(cv, f_2.a)
    }

    /**
     * super.onDestroy runs first, then n.l(), then ON_DESTROY.
     */
    override fun onDestroy() {
        super.onDestroy()
        (fragments.g as C_2).n.l()
        fragmentLifecycle.f(n_2.ON_DESTROY)
    }

    override fun onMenuItemSelected(featureId: Int, item: MenuItem): Boolean {
        // A true result from super wins; otherwise only context-menu items are passed to n.j, and
        // every other feature returns false.
        return if (super.onMenuItemSelected(featureId, item)) {
            true
        } else when (featureId) {
            Window.FEATURE_CONTEXT_MENU -> {
                (fragments.g as C_2).n.j(item)
            }
            else -> false
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent comes first so that later reads of intent see the new one, not the launch
        // intent.
        setIntent(intent)
        handleIntent(intent)
    }

    // 作用：Android 13 以下，暂停期间为窗口加上 FLAG_SECURE。
    override fun onPause() {
        performPause()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        fragmentLifecycle.f(n_2.ON_RESUME)
        val fragmentManager = (fragments.g as C_2).n
        fragmentManager.H = false
        fragmentManager.I = false
        fragmentManager.O.g = false
        fragmentManager.u(7)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        fragments.v()
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    // 作用：Android 13 以下，恢复时去掉 FLAG_SECURE。
    override fun onResume() {
        performResume()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun onStart() {
        performStart()
        PushNotifications.isAppInForeground = true
        // The auth check is launched on every start, in addition to the one in the application's
        // onCreate.
        AuthSessionManager.scope.launch { AuthCheckCoroutine(mutableStateOf(false)) }
        // The couple's sync skips the realtime socket while the app is in the background; it opens on the way in.
        if (RealtimeSocketManager.webSocket == null) RealtimeSocketManager.scope.launch { WarmupTask()() }
    }

    override fun onStateNotSaved() {
        fragments.v()
    }

    override fun onStop() {
        // performStop runs before the foreground flag is cleared, mirroring onStart, where
        // performStart runs before the flag is set.
        performStop()
        PushNotifications.isAppInForeground = false
    }

    companion object
}
