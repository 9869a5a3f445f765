package app.ui

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.icons.AppTheme

/** The image captcha: the server's SVG drawn by a WebView (ComposeLambda's kind 1 loads it once per new SVG). */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun CaptchaImage(svg: String, modifier: Modifier = Modifier) {
    val loaded = remember { arrayOf("") }
    AndroidView({ WebView(it).apply { setBackgroundColor(0); isVerticalScrollBarEnabled = false; isHorizontalScrollBarEnabled = false } },
        modifier, update = { ComposeLambda(loaded, 1, svg)(it) })
}

/** Placeholder of the captcha answer field: digits heard in voice mode, characters seen otherwise. */
@Composable
fun CaptchaInputPlaceholder(voiceMode: Boolean) =
    Text(if (voiceMode) "按顺序输入听到的数字" else "输入图中字符", style = AppTheme.textStyle(14.sp, color = AppTheme.hintColor))

/**
 * The send button at the end of a code field (kind 1 current phone, 2 new phone): VerifyCodeField, whose tap marks the
 * field's request state, which opens the captcha before the send.
 */
internal class CodeFieldTrailing(private val enabled: Boolean, private val seconds: R.d0_2, private val request: MutableState<Any?>,
                                 private val kind: Int) {
    @Composable
    operator fun invoke() = VerifyCodeField(enabled, seconds, request as R.Y_2<*>, 19 + kind).invoke(R.q_2.wrap(currentComposer), 0)
}

/** The delete card's send button: VerifyCodeField on its request state. */
@Composable
fun SmsCodeButton(enabled: Boolean, countdown: MutableIntState, request: MutableState<*>) =
    VerifyCodeField(enabled, countdown as R.d0_2, request as R.Y_2<*>, 22).invoke(R.q_2.wrap(currentComposer), 0)

/** 确认更换: SaveDiaryAction's kind 1, which launches the rebind (BindAccountCoroutine). */
internal typealias ConfirmPhoneChangeAction = SaveDiaryAction
