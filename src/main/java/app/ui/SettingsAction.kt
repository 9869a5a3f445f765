/*
 * Click handler for settings rows, with kind choosing the action. For kinds 0 and 1, a set flag
 * means target is called instead. Otherwise kind 0 writes an AppSkin to the shared skin state and
 * to preferences, and kind 1 makes a SkinGroup the only selected option and the new default theme.
 * Any other kind calls target with the negation of flag and then gives a vibration tick.
 */
package app.ui

import android.content.Context
import androidx.core.content.edit
import app.icons.AppSkin
import app.icons.ThemeHolder.styleState as AppThemeSeedRegister
import app.icons.SkinGroup
import app.icons.ThemeDefaults
import app.icons.ThemeOptionSetter
import com.lordalor.app.data.AppPreferences

/** 设置项点击:切换皮肤、切换主题选项,或翻转开关并给出反馈。 */
class SettingsAction private constructor(
    private val kind: Int,
    private val flag: Boolean,
    private val target: Any,
    private val payload: Any,
) : () -> Unit {
    /**
     * This constructor fixes kind to 2, the toggle branch, and uses payload as the Context for the
     * vibration.
     */
    constructor(target: (Boolean) -> Unit, flag: Boolean, payload: Context) : this(2, flag, target, payload)

    /**
     * The caller chooses kind here. Payload is cast to AppSkin for kind 0 and to SkinGroup for
     * kind 1.
     */
    constructor(flag: Boolean, target: () -> Unit, payload: Enum<*>, kind: Int) : this(kind, flag, target, payload)

    override fun invoke() {
        when (kind) {
            0 -> {
                val onFirstFrameImpl = target as () -> Unit
                val state = payload as AppSkin
                if (flag) onFirstFrameImpl() else {
                    AppThemeSeedRegister.value = state
                    AppPreferences.preferences.edit {
                        putString("app.skin", state.key)
                    }
                }
                Unit
            }
            1 -> {
                val onFirstFrameImpl = target as () -> Unit
                val sizeVal = payload as SkinGroup
                if (flag) onFirstFrameImpl() else {
                    // Choosing the group that is already the default changes nothing. Otherwise
                    // every other group is deselected first, and then this group is selected and
                    // stored.
                    if (sizeVal != ThemeDefaults.defaultTheme.value) {
                        for (modeGroup in SkinGroup.entries) {
                            if (modeGroup != sizeVal) {
                                ThemeOptionSetter.setSelected(
                                    option = modeGroup,
                                    isSelected = false
                                )
                            }
                        }
                        ThemeOptionSetter.setSelected(
                            option = sizeVal,
                            isSelected = true
                        )
                        ThemeDefaults.defaultTheme.value = sizeVal
                    }
                }
                Unit
            }
            else -> {
                (target as (Boolean) -> Unit).invoke(!flag)
                FeedbackApi.vibrateTick(payload as Context)
                Unit
            }
        }
    }
}
