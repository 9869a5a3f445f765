/*
 * Stateless building blocks of the pairing and settings pages: headers, rows, buttons, cards and
 * the invite dialog. Each takes its values and callbacks from the caller and keeps no state of its
 * own, so the caller's MutableStates decide what is shown. setFlag is the one helper that writes
 * such a state. PairingCodeSection switches between a generate button and the code depending on
 * whether the code is empty. BindCodeInput normalizes typed text before handing it to the caller.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppTheme
import app.icons.PaperButton
import app.icons.PaperDialog
import app.icons.SecondaryButton
import app.icons.paperSurface
import app.icons.textStyle
import java.util.Locale

/** 配对页：生成 / 轮换配对码、输入 TA 的配对码绑定、邀请弹窗。 */

fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    // Writes the flag; composables reading this state recompose on the change.
    state.value = value
}

@Composable
fun SettingsHeader(title: String, onBack: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        // The back arrow only calls onBack; where it navigates is left to the caller.
        IconButton(onClick = onBack) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回", tint = AppTheme.textPrimary)
        }
        Text(title, style = textStyle(18.sp, FontWeight.Bold, AppTheme.textPrimary))
    }
}

@Composable
@JvmName("HeaderBlock")
fun HeaderBlock(title: String, subtitle: String, color: Color) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(title, style = textStyle(20.sp, FontWeight.Bold, color))
        Text(subtitle, style = textStyle(13.sp, color = AppTheme.textSecondary))
    }
}

@Composable
@JvmName("DateInfoRow")
fun DateInfoRow(icon: q0.g_2, tint: Color, label: String, onClick: () -> Unit) {
    // Clickable comes before the padding, so the tap target covers the padded area of the whole
    // row.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon.a, null, Modifier.size(20.dp), tint = tint)
        // The label takes the leftover width, pushing the trailing arrow to the row's end.
        Text(label, Modifier.weight(1f), style = textStyle(15.sp, color = AppTheme.textPrimary))
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, Modifier.size(18.dp), tint = AppTheme.textSecondary)
    }
}

@Composable
@JvmName("ActionButton")
fun ActionButton(
    text: String,
    color: Color,
    contentColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: q0.g_2? = null,
) {
    // A thin wrapper: with no icon given, PaperButton gets a null icon, and color and contentColor
    // are passed by name.
    PaperButton(text, onClick, modifier, enabled, color = color, contentColor = contentColor, icon = icon?.a)
}

/** 还没有配对码时：说明加一个生成按钮。 */
@Composable
fun GenerateCodeCard(onGenerate: () -> Unit) {
    Column(
        Modifier.fillMaxWidth().paperSurface().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text("我的配对码", style = textStyle(16.sp, FontWeight.Bold, AppTheme.textPrimary))
        Text("生成配对码发给 TA，TA 输入后你们就绑定在一起了。", style = textStyle(13.sp, color = AppTheme.textSecondary))
        // The generate button spans the card's width and has no loading state of its own.
        PaperButton("生成配对码", onGenerate, Modifier.fillMaxWidth())
    }
}

/** 输入 TA 的配对码：统一转大写，loading 时按钮转圈。 */
@Composable
fun BindCodeInput(code: String, onCodeChange: (String) -> Unit, loading: Boolean, enabled: Boolean, onBind: () -> Unit) {
    Column(
        Modifier.fillMaxWidth().paperSurface().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text("输入 TA 的配对码", style = textStyle(16.sp, FontWeight.Bold, AppTheme.textPrimary))
        // Each change is trimmed and upper-cased with Locale.ROOT before the caller sees it, so "
        // ab12 " becomes "AB12" whatever the device language, while spaces inside the code are
        // kept. The keyboard's Characters capitalization is only a request; this uppercase is what
        // guarantees capitals.
        OutlinedTextField(
            value = code,
            onValueChange = { onCodeChange(it.trim().uppercase(Locale.ROOT)) },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            enabled = !loading,
            placeholder = { Text("配对码") },
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters),
        )
        // Both the caller's enabled flag and loading gate the button, which also spins while
        // loading.
        PaperButton("绑定", onBind, Modifier.fillMaxWidth(), enabled = enabled && !loading, loading = loading)
    }
}

/** 已有配对码：大字展示，复制 / 分享，轮换。message 为上一次操作的提示。 */
@Composable
fun PairingCodeSection(
    code: String,
    loading: Boolean,
    message: String,
    canRegenerate: Boolean,
    onGenerate: () -> Unit,
    onRegenerate: () -> Unit,
    onCopy: () -> Unit,
    onShare: () -> Unit,
) {
    Column(
        Modifier.fillMaxWidth().paperSurface().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("我的配对码", Modifier.fillMaxWidth(), style = textStyle(16.sp, FontWeight.Bold, AppTheme.textPrimary))
        // An empty code means no code yet: only the generate button is shown, disabled and
        // spinning while loading.
        if (code.isEmpty()) {
            PaperButton("生成配对码", onGenerate, Modifier.fillMaxWidth(), enabled = !loading, loading = loading)
        } else {
            Text(code, style = textStyle(30.sp, FontWeight.Bold, AppTheme.accent), textAlign = TextAlign.Center)
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                SecondaryButton("复制", onCopy, Modifier.weight(1f))
                PaperButton("发给 TA", onShare, Modifier.weight(1f))
            }
            if (canRegenerate) {
                // While loading, the label reads 生成中… and the button is disabled, so a second
                // rotation cannot start from here.
                SecondaryButton(if (loading) "生成中…" else "换一个配对码", onRegenerate, enabled = !loading)
            }
        }
        // The last operation's message shows under either branch, and nothing is drawn for an
        // empty one.
        if (message.isNotEmpty()) {
            Text(message, style = textStyle(12.sp, color = AppTheme.textSecondary), textAlign = TextAlign.Center)
        }
    }
}

/** 邀请弹窗：InviteLinkContent（发送链接、二维码，链接未到时转圈；手动输入的配对码点一下复制）。 */
@Composable
fun InviteDialog(code: String, link: String?, loading: Boolean, onCopy: () -> Unit, onShare: () -> Unit, onDismiss: () -> Unit) {
    PaperDialog(title = "邀请 TA 配对", onDismiss = onDismiss, confirmText = "关闭") {
        // InviteLinkContent returns a block that is invoked with this Column as receiver, so its
        // children are laid out 12 dp apart.
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) { InviteLinkContent(link, onShare, loading, onCopy, code)(this) }
    }
}
