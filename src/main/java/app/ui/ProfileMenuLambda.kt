/*
 * Provides one composable whose content depends on the constructor that built it: kind 0 shows a
 * status message with an optional retry link for a ProfileMenu, and kind 1 shows the entries of a
 * dropdown menu. Both constructors store their arguments in the same Any-typed or star-projected
 * fields, and invoke casts them back according to kind, so each field must hold the type its
 * branch expects or the cast throws. Click handlers are action objects wrapping the shared
 * MutableStates, and the composable itself never writes state.
 */
package app.ui

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.inkColor
import app.icons.textStyle
import app.menu.ProfileMenu

class ProfileMenuLambda {
    /**
     * Set to 1 by the String constructor and 0 by the ProfileMenu constructor; invoke sends any
     * value other than 0 to the dropdown branch.
     */
    val kind: Int
    val type: Any
    val holder: Any
    val context: Any
    val errorState: MutableState<*>
    val picker: Any
    val listState: MutableState<*>
    val enabledState: MutableState<*>
    val otherState: MutableState<*>

    /**
     * Here type is the menu name that invoke compares with the anniversary label, and holder,
     * context and picker are a launcher, a Context and a launcher.
     */
    constructor(
        type: String,
        holder: ManagedActivityResultLauncher<*, *>,
        context: Context,
        errorState: MutableState<*>,
        picker: ManagedActivityResultLauncher<*, *>,
        listState: MutableState<*>,
        enabledState: MutableState<*>,
        otherState: MutableState<*>
    ) {
        kind = 1
        this.type = type
        this.holder = holder
        this.context = context
        this.errorState = errorState
        this.picker = picker
        this.listState = listState
        this.enabledState = enabledState
        this.otherState = otherState
    }

    /**
     * In this form holder, context and picker receive MutableStates rather than a launcher or
     * Context, matching the MutableState casts in the kind 0 branch.
     */
    constructor(
        type: ProfileMenu,
        errorState: MutableState<*>,
        listState: MutableState<*>,
        enabledState: MutableState<*>,
        otherState: MutableState<*>,
        holder: MutableState<*>,
        context: MutableState<*>,
        picker: MutableState<*>
    ) {
        kind = 0
        this.type = type
        this.errorState = errorState
        this.listState = listState
        this.enabledState = enabledState
        this.otherState = otherState
        this.holder = holder
        this.context = context
        this.picker = picker
    }

    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                val menu = type as ProfileMenu
                val holderState = holder as MutableState<*>
                val contextState = context as MutableState<*>
                val pickerState = picker as MutableState<*>
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A null error falls back to the default message; a non-String value would
                    // make this cast throw.
                    val s = errorState.value as String? ?: "已停止生成"
                    Text(s, textAlign = TextAlign.Center, style = textStyle(11.5.sp, color = inkColor()))
                    // The retry link appears only while the list state holds a list.
                    val list = listState.value as List<*>?
                    if (list != null) {
                        val retryStyle = textStyle(12.5.sp, FontWeight.Medium, inkColor())
                        val clipped = Modifier.clip(RoundedCornerShape(8.dp))
                        // Retry is disabled while enabledState holds true; a non-Boolean value
                        // throws here.
                        val enabled = !(enabledState.value as Boolean)
                        // Keyed on menu and list, so each new list value produces a fresh
                        // RetryAction that captures it along with all the shared states.
                        val onRetry = remember(menu, list) {
                            RetryAction(listState, enabledState, errorState, otherState, holderState, contextState, pickerState, list, menu)
                        }
                        Text(
                            "重试",
                            modifier = clipped.clickable(enabled = enabled, onClick = onRetry)
                                .padding(horizontal = 14.dp, vertical = 6.dp),
                            style = retryStyle
                        )
                    }
                }
            }
            else -> {
                val typeName = type as String
                val launcher = holder as ManagedActivityResultLauncher<*, *>
                val ctx = context as Context
                val pickerLauncher = picker as ManagedActivityResultLauncher<*, *>
                // A menu whose name equals the anniversary label gets a single entry; every other
                // name gets the three standard entries.
                if (typeName != "纪念日") {
                    DropdownMenuItem(
                        text = ProfileMenuSlots.firstText,
                        onClick = remember(launcher) { LauncherMenuAction(launcher, listState, 0) },
                        leadingIcon = ProfileMenuSlots.firstIcon
                    )
                    DropdownMenuItem(
                        text = ProfileMenuSlots.secondText,
                        onClick = remember(ctx, errorState, pickerLauncher, launcher) {
                            ContextMenuAction(listState, ctx, pickerLauncher, launcher, errorState)
                        },
                        leadingIcon = ProfileMenuSlots.secondIcon
                    )
                    DropdownMenuItem(
                        text = ProfileMenuSlots.thirdText,
                        onClick = remember { StateMenuAction(listState, enabledState, 1) },
                        leadingIcon = ProfileMenuSlots.thirdIcon
                    )
                } else {
                    DropdownMenuItem(
                        text = ProfileMenuSlots.anniversaryText,
                        onClick = remember { StateMenuAction(listState, otherState, 2) },
                        leadingIcon = ProfileMenuSlots.anniversaryIcon
                    )
                }
            }
        }
    }
}
