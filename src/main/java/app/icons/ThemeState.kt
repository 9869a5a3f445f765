package app.icons

import android.content.ComponentName
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.core.content.edit
import com.lordalor.app.data.AppPreferences

/** Kotlin face of ThemeHolder and DarkModeSettings: the current skin and dark flag, both snapshot state. */
object ThemeState {
    @JvmStatic fun current(): AppSkin = ThemeHolder.getStyle()

    @Suppress("UNCHECKED_CAST")
    var skin: AppSkin
        get() = ThemeHolder.getStyle()
        set(value) { (ThemeHolder.styleState as MutableState<Any?>).value = value }

    val style: AppSkin get() = ThemeHolder.getStyle()
    val isDark: Boolean get() = DarkModeSettings.isDarkMode()
}

object DarkModeState {
    @JvmStatic fun isDark(): Boolean = DarkModeSettings.isDarkMode()
}

object ThemeSettings {
    /** "浅色", "深色" or anything else for following the system; the same state AppTheme.applyTheme reads. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic val themeMode: MutableState<String> = DarkModeSettings.modePreference as MutableState<String>
}

/** Launcher icon variants: each is an activity-alias of MainActivity that is enabled alone. */
enum class SkinGroup {
    COZY, CLEAR, DOPAMINE, MASCOT, MOCHI, STICKER;

    val component: String get() = "com.lordalor.app.Launcher" + name.lowercase().replaceFirstChar { it.uppercase() }

    companion object {
        @JvmField val skins: List<SkinGroup> = entries
    }
}

object SkinSupport {
    /** Whether the alias of this group is the enabled launcher entry. */
    @JvmStatic fun isAvailable(group: SkinGroup): Boolean = runCatching {
        val context = app.AppContextHolder.appContext
        val name = ComponentName(context.packageName, group.component)
        when (context.packageManager.getComponentEnabledSetting(name)) {
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED -> true
            PackageManager.COMPONENT_ENABLED_STATE_DEFAULT ->
                context.packageManager.getActivityInfo(name, PackageManager.MATCH_DISABLED_COMPONENTS).enabled
            else -> false
        }
    }.getOrDefault(false)
}

object ThemeOptionSetter {
    private const val KEY = "app.launcherIcon"

    /** Builds a 24×24 icon: IconBuilder draws on the real builder, the other drawers on the q0.e_2 one. */
    @JvmStatic fun createIcon(name: String, drawer: Function1<*, *>): q0.g_2 {
        val builder = q0.e_2(name, 24f, 24f, 24f, 24f, 0L, 0, false, 224)
        @Suppress("UNCHECKED_CAST")
        (drawer as Function1<Any, Any?>).invoke(if (drawer is IconBuilder) builder.a else builder)
        return builder.b()
    }

    /** Enables or disables the launcher alias of option and remembers the enabled one. */
    @JvmStatic fun setSelected(option: SkinGroup, isSelected: Boolean) {
        val context = app.AppContextHolder.appContext
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context.packageName, option.component),
            if (isSelected) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP)
        if (isSelected) AppPreferences.preferences.edit { putString(KEY, option.name) }
    }

    /** Re-enables the saved launcher alias (after an update resets the aliases to their manifest state). */
    @JvmStatic fun reapplyLauncherIcon() {
        val saved = AppPreferences.preferences.getString(KEY, null) ?: return
        val group = SkinGroup.entries.firstOrNull { it.name == saved } ?: return
        for (other in SkinGroup.entries) if (other != group) setSelected(other, false)
        setSelected(group, true)
    }

    /** Applies the saved launcher icon and makes it the default theme option. */
    @JvmStatic fun applySaved() {
        reapplyLauncherIcon()
        val saved = AppPreferences.preferences.getString(KEY, null)
        SkinGroup.entries.firstOrNull { it.name == saved }?.let {
            @Suppress("UNCHECKED_CAST")
            (ThemeDefaults.defaultTheme as MutableState<Any?>).value = it
        }
    }
}
