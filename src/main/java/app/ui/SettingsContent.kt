/*
 * Draws content into a column in one of two modes, chosen by which public constructor built the
 * object. Mode 0 reveals a list of bucket items, staggering each fade-in after the items already
 * shown. Mode 1 draws settings rows for app unlock, sound and chat-notification detail, each with
 * a switch, then a notifications navigation row. The shared fields first, second and previewState
 * hold different types in each mode and are cast back inside invoke, so mode and field types must
 * stay matched.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppIcons
import app.icons.SkinDimens as Dimens
import app.icons.RevealItem as FadeInContent
import app.icons.IconTile
import app.icons.inkColor
import app.icons.mutedColor as mutedInkColor
import app.icons.switchThumbColor
import app.icons.switchTrackOffColor
import app.icons.switchTrackOnColor
import app.icons.AppTheme.textStyle
import app.icons.unlockIcon
import com.lordalor.app.data.BucketItem
import kotlinx.coroutines.CoroutineScope

/**
 * The constructor is private, so mode is set only by the two constructors below, which fix what
 * first, second and previewState hold.
 */
class SettingsContent private constructor(
    private val mode: Int,
    private val first: Any,
    private val enabledState: MutableState<Boolean>,
    private val vibrateState: MutableState<Boolean>,
    private val soundState: MutableState<Boolean>,
    private val second: Any,
    private val previewState: Any
) {
    /**
     * Settings mode: mode 1, with the context as first, the coroutine scope as second and the
     * preview switch state as previewState.
     */
    constructor(
        context: Context,
        enabledState: MutableState<Boolean>,
        vibrateState: MutableState<Boolean>,
        soundState: MutableState<Boolean>,
        coroutineScope: CoroutineScope,
        previewState: MutableState<Boolean>
    ) : this(1, context, enabledState, vibrateState, soundState, coroutineScope, previewState)

    /**
     * List mode: mode 0, with the entries as first, the already displayed items as second and the
     * counter as previewState.
     */
    constructor(
        reactionEntries: ArrayList<BucketItem>,
        displayedReactions: ArrayList<BucketItem>,
        enabledState: MutableState<Boolean>,
        vibrateState: MutableState<Boolean>,
        soundState: MutableState<Boolean>,
        counter: R.d0_2
    ) : this(0, reactionEntries, enabledState, vibrateState, soundState, displayedReactions, counter)

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Any mode other than 0 takes the settings branch.
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val reactionEntries = first as ArrayList<BucketItem>
                @Suppress("UNCHECKED_CAST")
                val displayedReactions = second as ArrayList<BucketItem>
                val counter = previewState as R.d0_2
                // In this mode enabledState drives the visibility of every entry, so all entries
                // show or hide together and only their delays differ.
                reactionEntries.forEachIndexed { index, revealItem ->
                    val visible = enabledState.value
                    // Entries appear one after another, at most 300 ms late.
                    val delay = minOf((displayedReactions.size + index) * 50, 300)
                    // With 2 items already displayed, entry 0 waits 100 ms and entry 3 waits 250
                    // ms, while entry 5 would reach 350 and is capped at 300.
                    FadeInContent(visible, delay) {
                        // BucketItemContent is built and invoked at once inside the fade-in
                        // content, and it receives the shared vibration and sound states, the
                        // counter and the fixed value 1.
                        BucketItemContent(revealItem, vibrateState, soundState, counter, 1)()
                    }
                }
                return
            }
            else -> {
                val context = first as Context
                val coroutineScope = second as CoroutineScope
                @Suppress("UNCHECKED_CAST")
                val preview = previewState as MutableState<Boolean>
                // Each settings row uses the same full-width padding, 13 dp spacing and vertical
                // centring, and its weighted middle element takes the leftover width so the switch
                // sits at the end.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 13.dp),
                    horizontalArrangement = Arrangement.spacedBy(13.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconTile(unlockIcon(), inkColor(), emphasized = true, size = Dimens.iconSize)
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(2.dp)
                    ) {
                        // Title and subtitle: unlock on opening, verified on cold start by
                        // fingerprint, face or device passcode.
                        Text("打开时解锁", style = textStyle(15.sp, Q0.t_2.o, inkColor()))
                        Text("冷启动时用指纹 / 面容或设备密码验证", style = textStyle(11.sp, color = mutedInkColor()))
                    }
                    // The switch only shows enabledState here. LockSwitchHandler receives
                    // enabledState and vibrateState and is remembered per context, so it is
                    // rebuilt only when the context changes.
                    Switch(
                        checked = enabledState.value,
                        onCheckedChange = remember(context) { LockSwitchHandler(context, vibrateState, enabledState, 0) },
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = switchThumbColor(),
                            checkedTrackColor = switchTrackOnColor(),
                            uncheckedThumbColor = switchThumbColor(),
                            uncheckedTrackColor = switchTrackOffColor(),
                            uncheckedBorderColor = androidx.compose.ui.graphics.Color.Transparent
                        )
                    )
                }
                SettingsDivider()
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 13.dp),
                    horizontalArrangement = Arrangement.spacedBy(13.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconTile(AppIcons.sound, inkColor(), emphasized = true, size = Dimens.iconSize)
                    Text("提示音", modifier = Modifier.weight(1f), style = textStyle(15.sp, Q0.t_2.o, inkColor()))
                    // remember has no key, so the StateUpdateLambda made on first composition
                    // stays bound to that soundState for as long as this call remains in the
                    // composition.
                    Switch(
                        checked = soundState.value,
                        onCheckedChange = remember { StateUpdateLambda(soundState, 24) },
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = switchThumbColor(),
                            checkedTrackColor = switchTrackOnColor(),
                            uncheckedThumbColor = switchThumbColor(),
                            uncheckedTrackColor = switchTrackOffColor(),
                            uncheckedBorderColor = androidx.compose.ui.graphics.Color.Transparent
                        )
                    )
                }
                SettingsDivider()
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 13.dp),
                    horizontalArrangement = Arrangement.spacedBy(13.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconTile(AppIcons.chat, inkColor(), emphasized = true, size = Dimens.iconSize)
                    Column(modifier = Modifier.weight(1f)) {
                        // The subtitle says that when the switch is on, notifications include a
                        // summary of the chat text, and when it is off they only announce a new
                        // message.
                        Text("聊聊通知详情", style = textStyle(15.sp, Q0.t_2.o, inkColor()))
                        Text("开启后，通知里会带聊聊正文摘要；关闭时只提示有一条新消息。", style = textStyle(11.sp, color = mutedInkColor()))
                    }
                    Switch(
                        checked = preview.value,
                        onCheckedChange = remember(coroutineScope) { ScopedStateLambda(coroutineScope, 4, preview) },
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = switchThumbColor(),
                            checkedTrackColor = switchTrackOnColor(),
                            uncheckedThumbColor = switchThumbColor(),
                            uncheckedTrackColor = switchTrackOffColor(),
                            uncheckedBorderColor = androidx.compose.ui.graphics.Color.Transparent
                        )
                    )
                }
                SettingsDivider()
                SettingsNavRow(
                    Icons.Filled.Email,
                    "通知",
                    onClick = remember(columnScope, context) { OpenNotificationSettings(columnScope, context) }
                )
            }
        }
    }
}
