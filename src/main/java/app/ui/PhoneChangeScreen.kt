/*
 * Renders the phone-number change dialog as a Compose card: a title row with a round ✕ control, a
 * notice, the current number, and fields for the current-number code, the new number and the
 * new-number code. Every field value, countdown timer, error text and submitting flag lives in a
 * MutableState holder passed in by the caller. The screen only reads and writes these holders, so
 * calling invoke() inside composition draws the card from whatever they hold. Confirming is handed
 * to ConfirmPhoneChangeAction. The error line shows the local errorText first and falls back to
 * AuthSessionManager's message.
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.PaperButton
import app.icons.SkinDimens as PaperSurfaces
import app.icons.AppTheme.textStyle as bodyTextStyle
import app.icons.dangerColor as errorTextColor
import app.icons.mutedFillColor
import app.icons.paperCard
import app.icons.getBackgroundTint as secondaryTextColor
import app.icons.getSurfaceTint as tertiaryTextColor
import app.icons.inkColor as titleTextColor
import app.icons.titleTextStyle
import com.lordalor.app.data.AuthSessionManager
import app.icons.PaperTextField

internal class PhoneChangeScreen(private val currentCode: MutableState<String>, private val newPhone: MutableState<String>, private val newCode: MutableState<String>, private val scope: l5.e_2, private val onSendNewCode: () -> Unit, private val onSendCurrentCode: () -> Unit, private val confirmEnabled: Boolean, private val currentCodeEnabled: Boolean, private val currentCodeFocus: R.d0_2, private val currentCodeTimer: MutableState<Any?>, private val newCodeEnabled: Boolean, private val newCodeFocus: R.d0_2, private val newCodeTimer: MutableState<Any?>, private val errorText: MutableState<String?>, private val isSubmitting: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        // The outer padding insets the card from the screen edges. The inner padding insets the
        // content from the card border, and spacedBy puts 16dp between each row below.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 28.dp)
                .paperCard(PaperSurfaces.dialog)
                .padding(22.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = "更换手机号", style = titleTextStyle(16.sp, Q0.t_2.o, titleTextColor()))
                Spacer(modifier = Modifier.weight(1f))
                // The 30dp circular ✕ control invokes onSendCurrentCode when tapped.
                Box(
                    modifier = Modifier
                        .size(30.dp)
                        .clip(CircleShape)
                        .background(mutedFillColor())
                        .clickable(onClick = onSendCurrentCode),
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = "✕", style = bodyTextStyle(13.sp, Q0.t_2.l, secondaryTextColor()))
                }
            }
            // Tells the user that both the current and the new number must be verified, and that
            // after the change other devices are logged out while this one stays logged in.
            Text(
                text = "为保障账号安全，需同时验证当前手机号和新手机号。换绑成功后，其他设备将退出登录，本机保持登录。",
                style = bodyTextStyle(12.sp, color = secondaryTextColor())
            )
            // Reads AuthSessionManager.currentPhone during composition, so this line recomposes
            // when that state changes.
            Text(
                text = "当前手机号 " + formatPhone(AuthSessionManager.currentPhone.value),
                style = bodyTextStyle(12.sp, color = tertiaryTextColor())
            )
            // The trailing slot is built from this field's enabled flag, focus object and timer
            // state, with index 1. The new-code field below uses index 2.
            PaperTextField(
                value = currentCode.value,
                onValueChange = { currentCode.value = it },
                label = "当前手机号验证码",
                keyboardType = KeyboardType.Number,
                trailing = { CodeFieldTrailing(currentCodeEnabled, currentCodeFocus, currentCodeTimer, 1)() }
            )
            PaperTextField(
                value = newPhone.value,
                onValueChange = { newPhone.value = it },
                label = "新手机号",
                keyboardType = KeyboardType.Phone
            )
            PaperTextField(
                value = newCode.value,
                onValueChange = { newCode.value = it },
                label = "新手机号验证码",
                keyboardType = KeyboardType.Number,
                trailing = { CodeFieldTrailing(newCodeEnabled, newCodeFocus, newCodeTimer, 2)() }
            )
            // A non-null local errorText wins over the session manager's error. When both are
            // null, no error line is composed at all.
            val errMsg = errorText.value ?: AuthSessionManager.errorMessage.value
            if (errMsg != null) {
                Text(
                    text = errMsg,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = bodyTextStyle(12.sp, color = errorTextColor())
                )
            }
            // The button shows its loading state from isSubmitting.value, and its enabled flag
            // comes precomputed from the caller as confirmEnabled.
            PaperButton(
                text = "确认更换",
                onClick = remember(scope, newPhone, currentCode, newCode, onSendNewCode, onSendCurrentCode) {
                    // The action is rebuilt only when scope, one of the three text states or one
                    // of the two callbacks changes. isSubmitting and errorText are passed in as
                    // state holders but are not keys.
                    ConfirmPhoneChangeAction(scope, onSendNewCode, onSendCurrentCode, isSubmitting, errorText, newPhone, currentCode, newCode)
                },
                modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
                enabled = confirmEnabled,
                loading = isSubmitting.value
            )
        }
    }
}
