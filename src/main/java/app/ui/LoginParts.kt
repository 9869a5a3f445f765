package app.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppTheme
import app.icons.PaperButton
import app.icons.PaperTextField
import com.lordalor.app.data.AuthSessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Names the sign-in page (ConstraintsContent, RefreshAction, BindInviteAction) and the onboarding page use for
// things written here.

/** The app's logo: its launcher art in a rounded square of [size] dp, lifted by a shadow when asked. */
object AppLogo {
    @JvmStatic fun Logo(size: Int, changed: Int, defaults: Int, composer: Composer, shadow: Boolean) {
        val body: @Composable () -> Unit = {
            val shape = RoundedCornerShape((size / 4).dp)
            Image(painterResource(com.lordalor.app.R.drawable.ic_launcher_cozy), null,
                Modifier.size(size.dp).then(if (shadow) Modifier.shadow(6.dp, shape) else Modifier).clip(shape))
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, changed or 1)
    }
}

/** The head of the sign-in page: the logo, the app's name and its line. */
@Composable
fun showGreetingScreen() = Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
    AppLogo.Logo(60, 6, 2, currentComposer, false)
    Text("朝暮恋人", style = AppTheme.headlineStyle(24.sp, FontWeight.Bold, AppTheme.headlineColor, 5.sp))
    Text("与相爱的人一起朝朝暮暮！", style = AppTheme.bodyStyle(12.sp, color = AppTheme.secondaryColor), textAlign = TextAlign.Center)
}

/** The 获取验证码 action of the sign-in page: RefreshAction on the page's states (R wrappers, as the host makes them). */
fun CloudApi(scope: CoroutineScope, sending: MutableState<Boolean>, phone: MutableState<String>, sent: MutableState<Boolean>,
             throttled: MutableState<Boolean>, total: MutableIntState, start: MutableLongState, captchaShown: MutableState<Boolean>,
             left: MutableIntState, captcha: MutableState<Boolean>): V4.a_2 =
    RefreshAction(scope as? l5.e_2 ?: l5.e_2(scope), sending as R.Y_2<*>, phone as R.Y_2<*>, sent as R.Y_2<*>, throttled as R.Y_2<*>,
        total as R.d0_2, start as R.e0_2, captchaShown as R.Y_2<*>, left as R.d0_2, captcha as R.Y_2<*>)

/** The 登录 action of the sign-in page (kind 6): the typed code signs in the typed phone. */
class FormAction(private val kind: Int, private val phone: MutableState<String>, private val scope: CoroutineScope,
                 private val code: MutableState<String>) : () -> Unit {
    override fun invoke() {
        scope.launch { AuthSessionManager.verifySmsCode(phone.value.trim(), code.value.trim()) }
    }
}

/**
 * The sign-in form: phone, SMS code with its send button (ResendCodeButton), the session's message, and the sign-in
 * button. Sending needs a valid phone and no cooldown or refusal running; signing in needs six digits of a code asked
 * for (sent now, or still counting down from before).
 */
@Composable
fun PasswordFieldLambda(phone: String, onPhoneChange: (String) -> Any?, code: String, onCodeChange: (String) -> Any?, countdown: Int,
                        counting: Boolean, throttled: Boolean, phoneValid: Boolean, onSendCode: () -> Any?, sent: Boolean,
                        loading: Boolean, onSubmit: () -> Any?, modifier: Modifier) =
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(14.dp)) {
        PaperTextField(phone, { onPhoneChange(it.filter(Char::isDigit).take(11)) }, label = "手机号", keyboardType = KeyboardType.Phone)
        PaperTextField(code, { onCodeChange(it.filter(Char::isDigit)) }, label = "验证码", keyboardType = KeyboardType.Number, trailing = {
            ResendCodeButton(counting, countdown, phoneValid && !counting && !throttled && !loading, V4.a_2 { onSendCode() })
                .invoke(R.q_2.wrap(currentComposer), 0)
        })
        AuthSessionManager.errorMessage.value?.let {
            Text(it, Modifier.fillMaxWidth(), style = AppTheme.textStyle(12.sp, color = AppTheme.accent), textAlign = TextAlign.Center)
        }
        PaperButton("登录", { onSubmit() }, Modifier.fillMaxWidth(), enabled = (sent || counting) && phoneValid && code.length == 6,
            loading = loading)
    }

/** The send coroutine RefreshAction launches: authCheckSuspend on its states. */
@Suppress("UNCHECKED_CAST")
class AuthCheckSuspend(phone: R.Y_2<*>, sent: R.Y_2<*>, throttled: R.Y_2<*>, total: R.d0_2, start: R.e0_2, captchaShown: R.Y_2<*>,
                       left: R.d0_2, captcha: R.Y_2<*>, sending: R.Y_2<*>, completion: Any?) : V4.e_2 {
    private val body: suspend () -> Unit = {
        authCheckSuspend(phone as MutableState<String>, sent as MutableState<Boolean>, throttled as MutableState<Boolean>, total, start,
            captchaShown as MutableState<Boolean>, left, captcha as MutableState<Boolean>, sending as MutableState<Boolean>)
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? = body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}

/** The captcha card's send coroutine BindInviteAction launches: chatSendCoroutine on its states. */
@Suppress("UNCHECKED_CAST")
class ChatSendCoroutine(verify: V4.f_2, captchaId: String, onDone: V4.a_2, sending: R.Y_2<*>, input: R.Y_2<*>, player: AudioPlayerHolder,
                        loading: R.Y_2<*>, message: R.Y_2<*>, playing: R.Y_2<*>, voiceMode: R.Y_2<*>, captchaIdState: R.Y_2<*>,
                        svg: R.Y_2<*>, voiceStatus: R.Y_2<*>, audio: R.Y_2<*>, context: Context, attempts: R.d0_2, countdown: R.d0_2,
                        lastSent: R.e0_2, completion: Any?) : V4.e_2 {
    private val body: suspend () -> Unit = {
        val send: suspend (String, String) -> Boolean = { id, text -> suspendCoroutineUninterceptedOrReturn { verify.c(id, text, it) } }
        chatSendCoroutine(send, captchaId, { onDone.a() }, sending as MutableState<Boolean>, input as MutableState<String>, player, loading,
            message, playing, voiceMode, captchaIdState, svg, voiceStatus, audio, context, attempts, countdown, lastSent)
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? = body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}
