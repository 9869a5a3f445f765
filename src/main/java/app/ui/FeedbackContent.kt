/*
 * Renders the feedback screen in one of two states, chosen by submitted: a scrollable form or a
 * success view. Every form value lives in a MutableState holder passed in by the caller, so this
 * composable only reads and writes those holders and recomposes when they change; the caller
 * decides how long they last. The submit button hands all the holders, plus the scope, context and
 * keyboard controller, to submitFeedback. The changes submitFeedback makes to isSending,
 * errorMessage and submitted decide what is drawn next. The success view's reset callback puts the
 * form back to its starting values.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lordalor.app.data.BuildInfo
import com.lordalor.app.data.FeedbackType
import kotlinx.coroutines.CoroutineScope
import server.ServerMode
import app.icons.AppTheme.accent as PaperAccent
import app.icons.PaperButton
import app.icons.PaperChip
import app.icons.PaperDivider
import app.icons.AppTheme.ink as PaperInk
import app.icons.AppTheme.textTertiary as PaperInkFaint
import app.icons.AppTheme.inkSoft as PaperInkSoft
import app.icons.PaperTextField
import app.icons.AppTheme.bodyStyle as bodyTextStyle
import app.icons.paperBackground
import app.icons.paperCard
import app.icons.titleTextStyle

/**
 * State comes in as parameters rather than being remembered here, so the caller must keep passing
 * the same holders across recompositions or typed text is lost.
 */
@Composable
fun FeedbackContent(
    padding: PaddingValues,
    onBack: () -> Unit,
    submitted: MutableState<Boolean>,
    selectedType: MutableState<FeedbackType>,
    content: MutableState<String>,
    contact: MutableState<String>,
    errorMessage: MutableState<String?>,
    context: Context,
    keyboardController: SoftwareKeyboardController?,
    scope: CoroutineScope,
    isSending: MutableState<Boolean>,
) {
    // The padding is applied before fillMaxSize and paperBackground, so the background fills only
    // the area inside the given insets.
    Box(
        modifier = Modifier
            .padding(padding)
            .fillMaxSize()
            .paperBackground(),
    ) {
        // The two states are exclusive: while submitted is true, the whole form, including its
        // error and hint text, leaves the composition.
        if (!submitted.value) {
            // ── 正常表单态 ─────────────────────────────────────────
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Heading block, kept in its own column so its 8dp spacing stays tighter than the
                // 16dp between the form's sections.
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(
                        "想听你说",
                        style = titleTextStyle(20.sp, FontWeight.SemiBold, PaperInk),
                    )
                    Text(
                        "用得不顺手、哪里出了问题，或者想要什么功能，都可以直接写。不用组织语言，我们看得懂——每一条都会认真读完。",
                        style = bodyTextStyle(13.sp, color = PaperInkSoft),
                    )
                }

                // paperCard comes before padding, so the card's surface also covers the 16dp inner
                // margin and the fields sit inset from its edge.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .paperCard()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                ) {
                    // 类型选择
                    Column(verticalArrangement = Arrangement.spacedBy(9.dp)) {
                        Text(
                            "类型",
                            style = bodyTextStyle(12.sp, FontWeight.Medium, PaperInkSoft),
                        )
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // One chip is drawn for each FeedbackType entry, in declaration order.
                            // A chip counts as selected when its entry equals selectedType, which
                            // always holds exactly one entry, so exactly one chip shows as
                            // selected. Tapping a chip writes its entry and recomposes the row.
                            FeedbackType.entries.forEach { type ->
                                PaperChip(
                                    text = type.label,
                                    selected = selectedType.value == type,
                                    onClick = { selectedType.value = type },
                                )
                            }
                        }
                    }

                    PaperDivider()

                    // 内容
                    Column(verticalArrangement = Arrangement.spacedBy(9.dp)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                "内容",
                                style = bodyTextStyle(12.sp, FontWeight.Medium, PaperInkSoft),
                            )
                            // The weighted spacer takes up all the free width, which pushes the
                            // counter to the row's right end.
                            Spacer(Modifier.weight(1f))
                            // The counter shows content.value.length, which counts UTF-16
                            // characters. It switches to the accent colour at 1000, the same cap
                            // the field below enforces, so 999 shows faint and 1000 shows accent.
                            Text(
                                "${content.value.length}/1000",
                                style = bodyTextStyle(
                                    11.sp,
                                    color = if (content.value.length >= 1000) PaperAccent else PaperInkFaint,
                                ),
                            )
                        }
                        // onValueChange truncates with take(1000) instead of refusing the edit.
                        // Pasting 1200 characters into an empty field stores the first 1000 and
                        // drops the remaining 200, so content never goes over the counter's limit.
                        PaperTextField(
                            value = content.value,
                            onValueChange = { content.value = it.take(1000) },
                            placeholder = "说说遇到了什么，或者想要什么功能…",
                            multiline = true,
                            minHeight = 170.dp,
                            focusColor = PaperAccent,
                        )
                    }

                    PaperDivider()

                    // 联系方式
                    Column(verticalArrangement = Arrangement.spacedBy(9.dp)) {
                        Text(
                            "联系方式（选填）",
                            style = bodyTextStyle(12.sp, FontWeight.Medium, PaperInkSoft),
                        )
                        // Unlike content, contact is stored exactly as typed: no length cap,
                        // trimming or format check happens here.
                        PaperTextField(
                            value = contact.value,
                            onValueChange = { contact.value = it },
                            placeholder = "邮箱 / 微信 / 手机号",
                        )
                        Text(
                            "如果希望我们回复，可以留下联系方式；只用于这次反馈，不会用于其他用途。",
                            style = bodyTextStyle(11.sp, color = PaperInkFaint),
                        )
                    }
                }

                // 本地模式提示
                if (!ServerMode.isRemote()) {
                    // This hint appears whenever ServerMode.isRemote() returns false. It is only
                    // text; the submit button's enabled state does not depend on the mode.
                    Text(
                        "当前是本地模式，建议需要连接服务器后才能提交。也可以先发邮件给我们。",
                        modifier = Modifier.padding(horizontal = 4.dp),
                        style = bodyTextStyle(12.sp, color = PaperInkSoft),
                    )
                }

                // 错误提示
                errorMessage.value?.let { message ->
                    Text(
                        message,
                        modifier = Modifier.padding(horizontal = 4.dp),
                        style = bodyTextStyle(12.5.sp, FontWeight.Medium, PaperAccent),
                    )
                }

                // The submit button's enabled flag needs non-blank content and no send in
                // progress. Content of three spaces trims to empty and keeps the button disabled.
                // While isSending is true, the button gets enabled false and loading true at the
                // same time.
                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    // 提交按钮
                    PaperButton(
                        text = "提交",
                        onClick = {
                            submitFeedback(
                                keyboardController,
                                scope,
                                context,
                                isSending,
                                errorMessage,
                                selectedType,
                                content,
                                contact,
                                submitted,
                            )
                        },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = content.value.trim().isNotEmpty() && !isSending.value,
                        loading = isSending.value,
                    )

                    // 邮件入口
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The prefix and the address are separate Text nodes, so only the address
                        // responds to taps.
                        Text(
                            "也可以发邮件到 ",
                            style = bodyTextStyle(11.5.sp, color = PaperInkFaint),
                        )
                        // Tapping the address opens a mail composer directly, as an alternative to
                        // the form when it cannot be submitted.
                        Text(
                            "feedback@support.example",
                            modifier = Modifier.clickable {
                                // startActivity throws ActivityNotFoundException when no installed
                                // app handles mailto. runCatching swallows that, so the tap does
                                // nothing instead of crashing, and the user sees no message.
                                runCatching {
                                    // ACTION_SENDTO with a mailto URI limits the chooser to apps
                                    // that handle the mailto scheme; no subject or body is filled
                                    // in.
                                    context.startActivity(
                                        Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@support.example")),
                                    )
                                }
                            },
                            style = bodyTextStyle(11.5.sp, FontWeight.Medium, PaperAccent),
                        )
                    }

                    // 版本信息
                    Text(
                        "朝暮恋人 1.2.14 (9) · ${BuildInfo.label}",
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = bodyTextStyle(10.5.sp, color = PaperInkFaint),
                    )
                }
            }
        } else {
            // ── 提交成功态 ───────────────────────────────────────
            FeedbackSuccess(
                {
                    // These writes all run inside the same callback, so the next recomposition
                    // already sees the form cleared when it draws it again.
                    submitted.value = false
                    // The type goes back to the first declared FeedbackType entry, which is the
                    // leftmost chip in the row.
                    selectedType.value = FeedbackType.entries.first()
                    content.value = ""
                    contact.value = ""
                    // Clearing the error makes sure a message from an earlier failed attempt does
                    // not show on the fresh form.
                    errorMessage.value = null
                },
                onBack,
            )
        }
    }
}
