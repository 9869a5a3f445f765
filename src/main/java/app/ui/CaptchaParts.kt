package app.ui

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.icons.AppTheme
import com.lordalor.app.data.AuthSessionManager
import kotlinx.coroutines.launch

/** The image captcha: the server's SVG drawn by a WebView, scaled to the box. */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun CaptchaImage(svg: String, modifier: Modifier = Modifier) =
    AndroidView({ WebView(it).apply { setBackgroundColor(0); isVerticalScrollBarEnabled = false; isHorizontalScrollBarEnabled = false } },
        modifier, update = {
            it.loadDataWithBaseURL(null, "<html><head><style>html,body{margin:0;height:100%}svg{width:100%;height:100%}</style></head>" +
                "<body>$svg</body></html>", "text/html", "utf-8", null)
        })

/** Placeholder of the captcha answer field: digits heard in voice mode, characters seen otherwise. */
@Composable
fun CaptchaInputPlaceholder(voiceMode: Boolean) =
    Text(if (voiceMode) "按顺序输入听到的数字" else "输入图中字符", style = AppTheme.textStyle(14.sp, color = AppTheme.hintColor))

/**
 * The send button at the end of a code field: the seconds left while the code cooldown runs, else a tap puts the
 * field's kind (1 current phone, 2 new phone) into the request state, which opens the captcha before the send.
 */
internal class CodeFieldTrailing(private val enabled: Boolean, private val seconds: R.d0_2, private val request: MutableState<Any?>,
                                 private val kind: Int) {
    @Composable
    operator fun invoke() {
        val left = seconds.intValue
        val active = enabled && left == 0
        Text(if (left > 0) "${left}s" else "获取验证码",
            Modifier.clip(CircleShape).clickable(enabled = active) { request.value = kind }.padding(horizontal = 10.dp, vertical = 8.dp),
            style = AppTheme.textStyle(13.sp, FontWeight.Medium, if (active) AppTheme.accent else AppTheme.hintColor))
    }
}

/** 确认更换：校验新手机号后提交两个验证码；成功后会话换成新号，对话框关闭。 */
internal class ConfirmPhoneChangeAction(private val scope: l5.e_2, private val onDone: () -> Unit, private val onClose: () -> Unit,
                                        private val submitting: MutableState<Boolean>, private val error: MutableState<String?>,
                                        private val newPhone: MutableState<String>, private val currentCode: MutableState<String>,
                                        private val newCode: MutableState<String>) : () -> Unit {
    override fun invoke() {
        if (submitting.value) return
        val phone = newPhone.value.trim()
        if (phone.length != 11 || !phone.all(Char::isDigit)) { error.value = "请输入正确的新手机号"; return }
        if (phone == AuthSessionManager.currentPhone.value) { error.value = "新手机号与当前手机号相同"; return }
        error.value = null
        submitting.value = true
        scope.launch {
            val ok = try { AuthSessionManager.changePhone(phone, currentCode.value.trim(), newCode.value.trim()) } finally { submitting.value = false }
            if (ok) onDone()
        }
    }
}
