/*
 * Renders one of ten numbered composable bodies, or a default body, chosen by caseId. Every body
 * reads the single shared MutableState, and most pass it on to a click or change handler. Each
 * handler is a DispatchTask2, InteractionFetchBlock, CallbackLambda or ActionLambda built with its
 * own numeric anchor or offset. Each handler is wrapped in remember so one instance survives
 * recomposition. The runtime type the state must hold differs by case (String, Boolean,
 * ShareRequest, SettingsSection or an enum key). The caller must therefore pair each caseId with a
 * state of matching type, or the casts below throw.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lordalor.app.data.ChipItemA
import com.lordalor.app.data.ChipItemB
import com.lordalor.app.data.RepeatRule
import app.icons.AppTheme
import app.icons.SelectableChip

/**
 * Acts as a one-argument composable lambda; only case 9 reads that argument, casting it to
 * PaddingValues.
 */
internal class ScreenContent2(private val caseId: Int, private val state: MutableState<Any?>) :
    @Composable (Any?) -> Unit {
    @Composable override fun invoke(scope: Any?) {
        when (this.caseId) {
            0 -> {
                // The label depends only on whether the state equals the string "checkin"; any
                // other value, including null, gives the second label.
                Text(
                    text = if ((this.state.value == "checkin")) "回首页打卡" else "好"
                )
            }
            1 -> {
                // One chip per ChipItemA entry. A chip shows as selected when its key equals the
                // state, so a state matching no key selects none.
                ChipItemA.entries.forEach { chip ->
                    SelectableChip(
                        label = chip.label,
                        selected = (chip.key == (this.state.value)),
                        onClick = remember(chip) {
                            // Keyed on chip, so each entry keeps its own handler across
                            // recompositions. Cases 1, 2 and 8 differ only in enum, comparison and
                            // anchor (8, 7, 19).
                            DispatchTask2(
                                destination = chip,
                                anchor = 8,
                                state = state
                            )
                        }
                    )
                }
            }
            2 -> {
                // Same pattern as case 1, over ChipItemB entries with anchor 7.
                ChipItemB.entries.forEach { chip ->
                    SelectableChip(
                        label = chip.label,
                        selected = (chip.key == (this.state.value)),
                        onClick = remember(chip) {
                            DispatchTask2(
                                destination = chip,
                                anchor = 7,
                                state = state
                            )
                        }
                    )
                }
            }
            3 -> {
                // The state must hold a non-null Boolean here; null or another type throws at this
                // cast.
                val icon = if (((this.state.value) as Boolean)) {
                    getIcMicOff()
                } else {
                    getIcMic()
                }
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = AppTheme.getNavColor()
                )
                Spacer(
                    modifier = Modifier.height(6.dp)
                )
                // Reads the same Boolean as the icon, so icon and label always switch together:
                // true gives the off-mic icon with the first label.
                Text(
                    text = if (((this.state.value) as Boolean)) "停止试听" else "试听铃声",
                    style = AppTheme.textStyle(
                        size = 12.sp,
                        weight = FontWeight.Medium,
                        color = AppTheme.getNavColor()
                    )
                )
            }
            4 -> {
                // Clip comes before clickable so the click indication is drawn inside the 44dp
                // circle. An unkeyed remember builds the handler once for this position.
                val bm = Modifier.size(44.dp).clip(CircleShape).clickable(onClick = remember {
                    InteractionFetchBlock(
                        state = state,
                        offset = 24
                    )
                })
                Box(
                    modifier = bm,
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = getIcBell(),
                        contentDescription = "加闹钟",
                        modifier = Modifier.size(24.dp),
                        tint = AppTheme.getNavColor()
                    )
                }
            }
            5 -> {
                // A null state returns before drawing anything; a non-null value of another type
                // throws at the cast.
                val request = this.state.value as ShareRequest? ?: return
                messageCard(request = request, onConfirm = remember {
                    InteractionFetchBlock(
                        state = state,
                        offset = 15
                    )
                })
            }
            6 -> {
                // Same early return as case 5, here for a nullable String that is passed to
                // showCaption as its tag.
                val surface = this.state.value as String? ?: return
                showCaption(tag = surface)
            }
            7 -> {
                Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Text(
                        text = "存入金额",
                        style = AppTheme.textStyle(
                            size = 12.sp,
                            color = AppTheme.getLabelColor()
                        )
                    )
                    // Unlike cases 5 and 6, a null String is passed through instead of ending the
                    // body early.
                    TagChip(node = state.value as String?, value = remember {
                        CallbackLambda(
                            state = state,
                            offset = 16
                        )
                    }, style = "0", part = 9, enabled = true, inputColor = "¥")
                }
            }
            8 -> {
                // RepeatRule chips compare the entry itself with the state, not a key field, and
                // use anchor 19.
                RepeatRule.entries.forEach { chip ->
                    SelectableChip(
                        label = chip.label,
                        selected = (chip == (this.state.value)),
                        onClick = remember(chip) {
                            DispatchTask2(
                                destination = chip,
                                anchor = 19,
                                state = state
                            )
                        }
                    )
                }
            }
            9 -> {
                // The scope must be PaddingValues. Applying padding before fillMaxSize makes the
                // box fill only the area left inside that padding.
                Box(modifier = Modifier.padding(scope as PaddingValues).fillMaxSize()) {
                    // A null section shows the settings list with a CallbackLambda at offset 20;
                    // ACCOUNT shows SettingsDetail inside a full-size box with screenSurface.
                    when (state.value as SettingsSection?) {
                        null -> {
                            SettingsContent(
                                callback = remember {
                                    CallbackLambda(
                                        state = state,
                                        offset = 20
                                    )
                                }
                            )
                        }
                        SettingsSection.ACCOUNT -> {
                            Box(modifier = Modifier.fillMaxSize().screenSurface()) {
                                SettingsDetail()
                            }
                        }
                    }
                }
            }
            else -> {
                // Any caseId outside 0 to 9 lands here and draws the delete row, whose handler is
                // an ActionLambda at offset 5.
                ShowTitledContent(
                    node = Icons.Filled.Delete,
                    tag = "清除本机数据",
                    style = AppTheme.getRose(),
                    value = false,
                    radius = "仅清除本机数据，可恢复首次启动",
                    inputColor = remember {
                        ActionLambda(
                            state = state,
                            offset = 5
                        )
                    }
                )
            }
        }
    }
}
