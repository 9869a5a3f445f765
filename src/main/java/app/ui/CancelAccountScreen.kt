/*
 * Shows a confirmation dialog for permanently deleting the account. CancelAccountDialog owns every
 * piece of state (phone, code, loading, countdown, send time, captcha request) and hands it to the
 * private CancelAccountScreen card, which only renders it and writes edits back. The code field's
 * trailing button gets the send permission, countdown and request holders. While the request
 * holder is non-null, a captcha host is shown, and its callback passes the captcha result together
 * with the phone and send-time states to CacheChangeCoroutine. The delete button runs
 * AccountRepository.deleteAccount in the dialog's scope and closes the dialog only on success.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.lordalor.app.data.AccountRepository
import com.lordalor.app.data.AuthSessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.icons.AppTheme.Colors.danger as Danger
import app.icons.AppTheme.Colors.danger as ErrorRed
import app.icons.AppTheme.ink as Ink
import app.icons.AppTheme.inkMuted as InkMuted
import app.icons.AppTheme.onAccent as OnDanger
import app.icons.PaperButton
import app.icons.AppTheme.chipColor as PaperShade
import app.icons.AppTheme.bodyStyle
import app.icons.AppTheme.headlineStyle as headingStyle
import app.icons.paperCard
import app.icons.PaperTextField

/**
 * Layout only: all state arrives hoisted from CancelAccountDialog, so field edits and the loading
 * flag write straight into the caller's MutableStates and outlive recomposition of this card.
 */
@Composable
private fun CancelAccountScreen(
    phone: MutableState<String>,
    code: MutableState<String>,
    scope: CoroutineScope,
    onDismiss: () -> Unit,
    nextEnabled: Boolean,
    loading: MutableState<Boolean>,
    canSend: Boolean,
    countdown: MutableIntState,
    captchaState: MutableState<String>
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 28.dp)
            .paperCard()
            .padding(22.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "注销账号",
                style = headingStyle(16.sp, FontWeight.SemiBold, Ink)
            )
            Spacer(Modifier.weight(1f))
            // Close is disabled while loading so the card can't be dismissed mid-deletion; the
            // dialog's outside-dismiss handler applies the same guard.
            Box(
                modifier = Modifier
                    .size(30.dp)
                    .clip(CircleShape)
                    .background(PaperShade)
                    .clickable(enabled = !loading.value, onClick = onDismiss),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "\u2715",
                    style = bodyStyle(13.sp, FontWeight.Medium, InkMuted)
                )
            }
        }

        Text(
            text = "注销需先通过短信验证：通过图形验证码后，我们会向你的手机发送注销短信，凭短信码完成注销。" +
                "账号将从云端永久删除且无法恢复，与伴侣共享的数据会按解绑规则保留给 TA。",
            style = bodyStyle(12.sp, color = InkMuted)
        )

        PaperTextField(
            value = phone.value,
            onValueChange = { phone.value = it },
            label = "手机号",
            keyboardType = KeyboardType.Phone
        )

        PaperTextField(
            value = code.value,
            onValueChange = { code.value = it },
            label = "验证码",
            keyboardType = KeyboardType.Number,
            trailing = { SmsCodeButton(canSend, countdown, captchaState) }
        )

        // A null message hides this row; any non-null text is shown centred in the error colour
        // under the fields.
        val errorMessage = AccountRepository.errorMessage.value
        if (errorMessage != null) {
            Text(
                text = errorMessage,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = bodyStyle(12.sp, color = ErrorRed)
            )
        }

        // enabled is computed by the caller: at least 4 code characters and not loading, so a
        // second tap during a running deletion does nothing.
        PaperButton(
            text = "永久删除账号",
            onClick = {
                scope.launch {
                    // loading is raised before the suspend call and lowered after it, so the
                    // button's spinner, the close button and outside dismissal stay locked for the
                    // call's duration.
                    loading.value = true
                    val deleted = AccountRepository.deleteAccount(code.value)
                    loading.value = false
                    // A false result leaves the dialog open with the typed code still in place, so
                    // the user can try again.
                    if (deleted) onDismiss()
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            enabled = nextEnabled,
            containerColor = Danger,
            contentColor = OnDanger,
            loading = loading.value
        )
    }
}

/**
 * The delete card in a dialog over 账号与安全: its code button opens the captcha, whose pass sends the "delete" code
 * (CacheChangeCoroutine) to the phone in the card.
 */
@Composable
internal fun CancelAccountDialog(onDismiss: () -> Unit) {
    val scope = rememberCoroutineScope()
    // Prefilled from the session's current phone; a null phone becomes an empty string, which
    // keeps canSend false until the user types a number.
    val phone = remember { mutableStateOf(AuthSessionManager.currentPhone.value.orEmpty()) }
    val code = remember { mutableStateOf("") }
    val loading = remember { mutableStateOf(false) }
    // remember keeps these holders across recompositions; the countdown starts at 0, which the
    // canSend check below reads as "no cooldown running".
    val seconds = remember { R.d0_2(mutableIntStateOf(0)) }
    val sent = remember { R.e0_2(mutableLongStateOf(0L)) }
    val request = remember { R.g0_2(mutableStateOf<Any?>(null)) }
    // Called on every composition of the dialog with the send-time, countdown and request holders.
    AccountScreenKt.CodeCooldown(sent, seconds, request)
    // Back presses and outside taps are ignored while a deletion is in flight.
    Dialog(onDismissRequest = { if (!loading.value) onDismiss() }) {
        // nextEnabled and canSend are recomputed each recomposition: code "1234" with loading
        // false gives true, while "123" gives false; canSend needs the countdown at 0 and a
        // non-blank phone.
        @Suppress("UNCHECKED_CAST")
        CancelAccountScreen(phone, code, scope, onDismiss, code.value.length >= 4 && !loading.value, loading,
            seconds.intValue == 0 && phone.value.isNotBlank(), seconds, request as MutableState<String>)
    }
    // The captcha host is composed only while request is non-null, and its last lambda sets
    // request back to null to remove it; the callback is remembered once and forwards each captcha
    // id and text, with the dialog's phone and send-time states, to CacheChangeCoroutine.
    if (request.value != null) AppScreensKt.CaptchaHost(remember { AppScreensKt.captchaCallback { id, text ->
        CacheChangeCoroutine(1, phone, sent)(id, text) } }, seconds, seconds, sent) { request.value = null }
}
