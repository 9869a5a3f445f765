/*
 * Draws a card that asks the user to pass an image or a voice challenge before an SMS code is
 * sent. The caller owns all of the screen state, which arrives as Compose state holders. The card
 * reads those holders while composing, so it recomposes whenever loadCaptcha, playVoiceCaptcha or
 * sendSmsCode write to them. isVoiceMode decides which challenge block, prompt and keyboard are
 * shown, and the mode toggle flips it and then reloads. The send button hands every holder to
 * sendSmsCode and is enabled only when errorText is set, the typed code is non-blank, no send is
 * running and countdown is zero.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppIcons
import app.icons.AppTheme
import app.icons.PaperButton
import app.icons.SkinDimens
import app.icons.paperCard
import com.lordalor.app.data.AuthSessionManager
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps no state of its own. Each MutableState and MutableIntState is read here and written by the
 * helpers it is passed to, so values persist only if the caller keeps the same holders across
 * recompositions.
 */
@Composable
fun CaptchaContent(
    verifyService: CoroutineScope,
    captchaRepository: CaptchaRequestState,
    context: Context,
    focusRequester: FocusRequester,
    verifyCallback: V4.f_2,
    onClick: () -> Unit,
    isVoiceMode: MutableState<Boolean>,
    audioData: MutableState<ByteArray?>,
    isPlaying: MutableState<Boolean>,
    captchaText: MutableState<String?>,
    isLoading: MutableState<Boolean>,
    voiceStatus: MutableState<String?>,
    inputCode: MutableState<String>,
    errorText: MutableState<String?>,
    loadError: MutableState<String?>,
    countdown: MutableIntState,
    isSending: MutableState<Boolean>,
    attemptCount: MutableIntState,
    navigator: R.e0_2
) {
    // The 28dp horizontal padding sits outside the paperCard background and the 22dp padding sits
    // inside it. isTraversalGroup makes accessibility traversal visit the card's children as one
    // group.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 28.dp)
            .paperCard()
            .padding(22.dp)
            .semantics { isTraversalGroup = true },
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The weighted Spacer takes all free width, which pushes the close control to the row's
        // end whatever the title length.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "安全验证",
                style = AppTheme.headingStyle(16.sp, FontWeight.SemiBold, AppTheme.textColor())
            )
            Spacer(Modifier.weight(1f))
            // The 48dp clickable circle wraps a 30dp visible circle, so the control looks small
            // but keeps a larger touch target. It calls onClick, the same callback that
            // sendSmsCode receives.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape)
                    .semantics { role = Role.Button }
                    .clickable(onClick = onClick),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier
                        .size(30.dp)
                        .clip(CircleShape)
                        .background(AppTheme.surfaceColor),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "✕",
                        style = AppTheme.textStyle(13.sp, FontWeight.Light, AppTheme.hintColor())
                    )
                }
            }
        }

        // The prompt text follows isVoiceMode, so toggling the mode also changes the instructions.
        Text(
            text = if (isVoiceMode.value) {
                "听一段短音，按顺序填入每组响了几声；通过后我们会向你的手机发送短信验证码"
            } else {
                "验证你是真人，通过后我们会向你的手机发送短信验证码"
            },
            style = AppTheme.textStyle(12.sp, color = AppTheme.hintColor())
        )

        // Voice branch: a play/reload button plus a status line. The image branch below replaces
        // both.
        if (isVoiceMode.value) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Taps are ignored while isLoading or isPlaying is true, so a tap cannot start a
                // second load or overlapping playback. The semantics block reports the same
                // condition as disabled.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 56.dp)
                        .clip(RoundedCornerShape(SkinDimens.fieldRadius))
                        .background(AppTheme.surfaceColor)
                        .border(1.dp, AppTheme.borderColor(), RoundedCornerShape(SkinDimens.fieldRadius))
                        .clickable(enabled = !isLoading.value && !isPlaying.value) {
                            // A tap reloads the voice captcha when no audio is loaded.
                            if (audioData.value == null) {
                                loadCaptcha(
                                    verifyService, captchaRepository, isLoading, captchaText, inputCode, isPlaying,
                                    isVoiceMode, errorText, loadError, voiceStatus, audioData, context
                                )
                            } else {
                                // When audioData already holds bytes, a tap plays them again
                                // instead of fetching a new challenge.
                                playVoiceCaptcha(captchaRepository, context, audioData, isPlaying, captchaText)
                            }
                        }
                        .semantics {
                            role = Role.Button
                            // disabled() is added under exactly the condition that turns off
                            // clickable, so screen readers and touch agree on whether the button
                            // works.
                            if (isLoading.value || isPlaying.value) disabled()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // While loading, the spinner takes the icon's place. Otherwise the icon is
                        // tinted with the hint color when no audio is loaded and the accent color
                        // when audio is ready.
                        if (isLoading.value) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(18.dp),
                                color = AppTheme.accentColor,
                                strokeWidth = 2.dp
                            )
                        } else {
                            Icon(
                                imageVector = AppIcons.VolumeUp,
                                contentDescription = null,
                                modifier = Modifier.size(18.dp),
                                tint = if (audioData.value == null) AppTheme.hintColor else AppTheme.accentColor
                            )
                        }
                        // The label is chosen in order: loading, playing, no audio, ready. For
                        // example, isLoading true with audioData null shows the preparing text,
                        // not the retry text, because loading is checked first. The two leading
                        // spaces keep the text apart from the icon.
                        Text(
                            text = if (isLoading.value) {
                                "  正在准备…"
                            } else if (isPlaying.value) {
                                "  正在播放…"
                            } else if (audioData.value == null) {
                                "  语音加载失败，点此重试"
                            } else {
                                "  播放语音验证码"
                            },
                            style = AppTheme.textStyle(
                                14.sp,
                                FontWeight.Medium,
                                if (audioData.value == null) AppTheme.hintColor() else AppTheme.accentColor()
                            )
                        )
                    }
                }
                // A null voiceStatus falls back to a preparing message, so the line is never
                // empty.
                Text(
                    text = voiceStatus.value ?: "正在准备语音验证码…",
                    modifier = Modifier.fillMaxWidth(),
                    style = AppTheme.textStyle(12.sp, color = AppTheme.secondaryTextColor()),
                    textAlign = TextAlign.Center
                )
            }
        } else {
            // Image branch. This clickable has no enabled guard, so every tap calls loadCaptcha,
            // even while a load is in progress.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(84.dp)
                    .clip(RoundedCornerShape(SkinDimens.fieldRadius))
                    .background(AppTheme.surfaceColor)
                    .border(1.dp, AppTheme.borderColor(), RoundedCornerShape(SkinDimens.fieldRadius))
                    .clickable {
                        loadCaptcha(
                            verifyService, captchaRepository, isLoading, captchaText, inputCode, isPlaying,
                            isVoiceMode, errorText, loadError, voiceStatus, audioData, context
                        )
                    },
                contentAlignment = Alignment.Center
            ) {
                // The image shown comes from loadError.value. When it is non-null it wins over the
                // spinner even if isLoading is also true. The order is image, then spinner, then
                // retry text.
                val image = loadError.value
                if (image != null) {
                    CaptchaImage(image, Modifier.fillMaxSize())
                } else if (isLoading.value) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = AppTheme.accentColor,
                        strokeWidth = 2.dp
                    )
                } else {
                    // Reached only when there is no image and no load in progress, so the retry
                    // text appears after a load ends without an image.
                    Text(
                        text = "加载失败 · 点我重试",
                        modifier = Modifier.padding(8.dp),
                        style = AppTheme.textStyle(13.sp, color = AppTheme.accentColor())
                    )
                }
                // Drawn over the image at the bottom-right corner. The label has no click handler,
                // so a tap on it is handled by the enclosing Box and reloads like any other tap.
                Text(
                    text = "换一张",
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(6.dp)
                        .clip(CircleShape)
                        .background(AppTheme.cardColor.copy(alpha = 0.9f))
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    style = AppTheme.textStyle(10.5.sp, FontWeight.Medium, AppTheme.accentColor())
                )
            }
        }

        // Two weighted Spacers of equal weight center the mode toggle horizontally.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Spacer(Modifier.weight(1f))
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable {
                        // The mode is flipped first, so the isVoiceMode holder already holds the
                        // new mode when it is passed to loadCaptcha.
                        isVoiceMode.value = !isVoiceMode.value
                        loadCaptcha(
                            verifyService, captchaRepository, isLoading, captchaText, inputCode, isPlaying,
                            isVoiceMode, errorText, loadError, voiceStatus, audioData, context
                        )
                    }
                    .padding(horizontal = 12.dp, vertical = 12.dp)
            ) {
                Text(
                    text = if (isVoiceMode.value) {
                        "改用图形验证码"
                    } else {
                        "看不清？改用语音验证码"
                    },
                    style = AppTheme.textStyle(12.sp, FontWeight.Medium, AppTheme.accentColor())
                )
            }
            Spacer(Modifier.weight(1f))
        }

        // Every keystroke is written straight into inputCode with no filtering or length limit.
        // The keyboard options only hint at the input type and do not stop other characters from
        // being pasted.
        TextField(
            value = inputCode.value,
            onValueChange = { inputCode.value = it },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester),
            textStyle = AppTheme.textStyle(16.sp, FontWeight.Bold, AppTheme.textColor()),
            placeholder = { CaptchaInputPlaceholder(isVoiceMode.value) },
            // Voice answers are digits; image codes are typed in capitals
            keyboardOptions = KeyboardOptions(
                capitalization = if (isVoiceMode.value) KeyboardCapitalization.None else KeyboardCapitalization.Characters,
                keyboardType = if (isVoiceMode.value) KeyboardType.Number else KeyboardType.Ascii
            ),
            singleLine = true,
            shape = RoundedCornerShape(SkinDimens.fieldRadius),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = AppTheme.surfaceColor,
                unfocusedContainerColor = AppTheme.surfaceColor,
                cursorColor = AppTheme.accentColor,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            )
        )

        // While countdown is above zero, the rate-limit message replaces any other message. For
        // example, countdown 30 shows the text with "30s".
        if (countdown.intValue > 0) {
            Text(
                text = "发送太频繁，请 ${countdown.intValue}s 后再试",
                modifier = Modifier.fillMaxWidth(),
                style = AppTheme.textStyle(12.sp, color = AppTheme.accentColor()),
                textAlign = TextAlign.Center
            )
        } else {
            // AuthSessionManager.errorMessage takes priority over captchaText. When both are null,
            // no message line is drawn.
            val value1 = AuthSessionManager.errorMessage.value ?: captchaText.value
            if (value1 != null) {
                Text(
                    text = value1,
                    modifier = Modifier.fillMaxWidth(),
                    style = AppTheme.textStyle(12.sp, color = AppTheme.accentColor()),
                    textAlign = TextAlign.Center
                )
            }
        }

        // All four conditions must hold. For example, errorText set, input "AB12", isSending false
        // and countdown 3 gives false until countdown reaches 0. Input of only spaces also fails,
        // because isBlank treats it as empty.
        val canSend = errorText.value != null &&
            !inputCode.value.isBlank() &&
            !isSending.value &&
            countdown.intValue == 0
        // loading follows isSending, so the button shows progress during a send. canSend already
        // excludes that state, which means a second tap cannot start another sendSmsCode call.
        PaperButton(
            text = "发送短信验证码",
            onClick = {
                sendSmsCode(
                    verifyService, errorText, verifyCallback, onClick, isSending, inputCode, captchaRepository,
                    isLoading, captchaText, isPlaying, isVoiceMode, loadError, voiceStatus, audioData, context,
                    attemptCount, countdown, navigator
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp),
            enabled = canSend,
            loading = isSending.value
        )
    }
}
