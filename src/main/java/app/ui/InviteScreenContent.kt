/*
 * Draws the campaign screen as a full-screen Compose layout. A header with a back button sits on
 * top. Once campaign info is present, a scrollable column below it shows a hero banner, the task
 * rows, the invite card and the rules. All mutable state comes in as MutableState objects from the
 * constructor, so the caller owns it and sees every write. Task imports and bind results both
 * write a message into codeState, the code field edits inviteCodeState, and bindingLoading
 * controls the bind button. Calling the instance as a function draws the screen, and the class
 * keeps no state beyond its constructor values.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.ActionChip
import app.icons.AppTheme
import app.icons.PaperButton
import app.icons.SkinDimens
import app.icons.paperCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 小屋活动页：活动介绍、三件小事、邀请卡与好友邀请码绑定、活动规则。
 */
class InviteScreenContent(private val activity: CampaignInfo?, private val onClose: () -> Unit, private val invite: CampaignReferral?, private val bindings: CampaignSnapshot?, private val context: Context, private val codeState: MutableState<String>, private val bindingState: MutableState<String>, private val clipboard: ClipboardManager, private val coroutineScope: CoroutineScope, private val inviteCodeState: MutableState<String>, private val bindingLoading: MutableState<Boolean>) {
    /**
     * Composable entry point, called as instance(). It reads the passed-in MutableState values, so
     * writes from callbacks or from the bind coroutine redraw the parts that read them. The body
     * branches on whether campaign info is present.
     */
    @Composable
    operator fun invoke() {

                    // Fills the screen with AppTheme.textColor and keeps content below the status
                    // bar and above the navigation bar, so neither the header nor the scroll area
                    // sits under system bars.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(AppTheme.textColor)
                            .statusBarsPadding()
                            .navigationBarsPadding(),
                        contentAlignment = Alignment.TopCenter
                    ) {
                        Column(modifier = Modifier.fillMaxSize()) {
                            // The header row stays fixed above the scrolling body because it is a
                            // sibling of that body, not inside it.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 8.dp, vertical = 10.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The back arrow only calls onClose. Its null content description
                                // gives screen readers no label to announce.
                                IconButton(onClick = onClose) {
                                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                                }
                                // weight(1f) gives the title all the row width the button and
                                // spacer leave, and it centers its text within that width.
                                Text(
                                    text = "小屋活动",
                                    modifier = Modifier.weight(1f),
                                    textAlign = TextAlign.Center,
                                    style = AppTheme.headline(17.sp, FontWeight.SemiBold, AppTheme.primaryColor)
                                )
                                // The fixed 56dp spacer balances the back button's space on the
                                // left, so the centered title sits near the middle of the row
                                // instead of being pushed right.
                                Spacer(modifier = Modifier.size(56.dp))
                            }
                            // Campaign info is copied to a local and null-checked. Null sends the
                            // screen to the else branch, which shows a loading or error message
                            // instead of the content.
                            val info = activity
                            if (info != null) {
                                val hero = info.hero
                                // weight(1f) makes the body fill the height under the header and
                                // scroll within it. The padding comes after verticalScroll, so the
                                // 28dp bottom gap belongs to the scrolled content and appears only
                                // after the last item.
                                Column(
                                    modifier = Modifier
                                        .weight(1f)
                                        .verticalScroll(rememberScrollState())
                                        .padding(horizontal = 16.dp)
                                        .padding(bottom = 28.dp),
                                    verticalArrangement = Arrangement.spacedBy(14.dp)
                                ) {
                                    // The hero banner paints a linear gradient from accent color
                                    // at 10% alpha to the surface color, drawn in the skin's
                                    // rounded shape, with 18dp inner padding.
                                    Column(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .background(
                                                Brush.linearGradient(
                                                    listOf(AppTheme.accentColor.copy(alpha = 0.1f), AppTheme.surfaceColor)
                                                ),
                                                RoundedCornerShape(SkinDimens.cornerRadius)
                                            )
                                            .padding(18.dp),
                                        verticalArrangement = Arrangement.spacedBy(5.dp)
                                    ) {
                                        // The eyebrow is a small label line shown above the title.
                                        Text(
                                            hero.eyebrow,
                                            style = AppTheme.label(10.5.sp, FontWeight.SemiBold, AppTheme.secondaryColor, 1.4.sp)
                                        )
                                        // 标题中的 "\n" 转义还原为换行
                                        Text(
                                            text = hero.title.replace("\\n", "\n"),
                                            lineHeight = 34.sp,
                                            style = AppTheme.headline(25.sp, FontWeight.SemiBold, AppTheme.primaryColor)
                                        )
                                        Text(hero.subtitle, style = AppTheme.body(11.5.sp, color = AppTheme.mutedColor))
                                    }
                                    Text("三件小事", style = AppTheme.headline(17.sp, FontWeight.SemiBold, AppTheme.primaryColor))
                                    // Each campaign task gets one TaskRow, in list order. Its
                                    // progress is looked up by task.key in the bindings snapshot
                                    // and is null when no snapshot is loaded or the key has no
                                    // entry.
                                    info.tasks.forEach { task ->
                                        val progress = bindings?.progress?.get(task.key)
                                        // The share callback is remembered with invite and context
                                        // as keys, so a new invite or context gives a fresh
                                        // lambda. When invite is null, the callback does nothing.
                                        TaskRow(
                                            task = task,
                                            progress = progress,
                                            onShareCard = remember(invite, context) {
                                                {
                                                    invite?.let { CampaignManager.sendInviteShare(context, it) }
                                                }
                                            },
                                            onImported = remember {
                                                { message, value ->
                                                    codeState.value = message
                                                    // An import result goes into two states: the message
                                                    // into codeState, which the bind result below also
                                                    // writes, and the value into bindingState. The
                                                    // remember has no keys, so the first lambda is kept
                                                    // across recompositions. That works because both
                                                    // states are fixed constructor fields.
                                                    bindingState.value = value
                                                }
                                            }
                                        )
                                    }

                                    // The invite card appears only when a referral exists. Inside
                                    // this block, it is the user's own referral, so it.code and
                                    // it.applied describe that referral.
                                    invite?.let {
                                        Column(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .paperCard(SkinDimens.cornerRadius)
                                                .padding(16.dp),
                                            verticalArrangement = Arrangement.spacedBy(8.dp)
                                        ) {
                                            Text("邀请卡", style = AppTheme.headline(17.sp, FontWeight.SemiBold, AppTheme.primaryColor))
                                            Text("来和我们做邻居", style = AppTheme.headline(20.sp, FontWeight.SemiBold, AppTheme.primaryColor))
                                            Text(
                                                "你和 TA 一起用，双方各得 7 天会员。",
                                                style = AppTheme.body(11.5.sp, color = AppTheme.mutedColor)
                                            )
                                            Row(
                                                modifier = Modifier.fillMaxWidth(),
                                                verticalAlignment = Alignment.CenterVertically
                                            ) {
                                                // The user's own code fills the row width to the
                                                // left of the copy chip.
                                                Text(
                                                    it.code,
                                                    modifier = Modifier.weight(1f),
                                                    style = AppTheme.label(18.sp, FontWeight.SemiBold, AppTheme.secondaryColor, 2.sp)
                                                )
                                                // Copy puts the code on the clipboard as a plain
                                                // AnnotatedString. The lambda is keyed on the
                                                // clipboard and the referral, so a different
                                                // referral gives a new lambda with the new code.
                                                ActionChip(
                                                    label = "复制",
                                                    onClick = remember(clipboard, it) {
                                                        { clipboard.setText(AnnotatedString(it.code)) }
                                                    }
                                                )
                                            }
                                            // Sends the same share that the task rows trigger, but
                                            // passes this referral directly instead of going
                                            // through a null check.
                                            ActionChip(
                                                label = "把邀请卡发给朋友",
                                                onClick = remember(it, context) {
                                                    {
                                                        CampaignManager.sendInviteShare(context, it)
                                                    }
                                                },
                                                modifier = Modifier.fillMaxWidth()
                                            )
                                            // The binding form shows whenever applied is not
                                            // exactly true, so a null applied is handled like
                                            // false. Once applied is true, only the confirmation
                                            // line is shown.
                                            if (it.applied != true) {
                                                Text(
                                                    "朋友给了你邀请码？填在这里，双方都算数。",
                                                    style = AppTheme.body(10.5.sp, color = AppTheme.mutedColor)
                                                )
                                                Row(
                                                    modifier = Modifier.fillMaxWidth(),
                                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                                    verticalAlignment = Alignment.CenterVertically
                                                ) {
                                                    // Every edit goes straight into inviteCodeState,
                                                    // which the caller owns. The typed code therefore
                                                    // lasts as long as the caller keeps that state, not
                                                    // just this composition.
                                                    OutlinedTextField(
                                                        value = inviteCodeState.value,
                                                        onValueChange = remember {
                                                            { value: String -> inviteCodeState.value = value }
                                                        },
                                                        modifier = Modifier.weight(1f),
                                                        placeholder = { Text("邀请码") },
                                                        singleLine = true,
                                                        colors = OutlinedTextFieldDefaults.colors(
                                                            focusedContainerColor = AppTheme.fieldColor,
                                                            unfocusedContainerColor = AppTheme.fieldColor,
                                                            focusedBorderColor = AppTheme.accentColor,
                                                            unfocusedBorderColor = AppTheme.primaryColor.copy(alpha = 0.12f)
                                                        )
                                                    )
                                                    // The label switches to the in-progress text while a
                                                    // bind request runs. The button is enabled only when
                                                    // no request is running and the field holds more
                                                    // than whitespace, so input such as "  " never
                                                    // reaches the bind call.
                                                    PaperButton(
                                                        text = if (bindingLoading.value) "绑定中" else "绑定",
                                                        onClick = remember(coroutineScope) {
                                                            {
                                                                // Loading is set before the coroutine starts, so the
                                                                // next recomposition disables the button for as long
                                                                // as the request runs.
                                                                bindingLoading.value = true
                                                                coroutineScope.launch {
                                                                    // The field is read when the coroutine runs, not
                                                                    // when the lambda was created, and it is trimmed, so
                                                                    // " AB12 " is sent as "AB12".
                                                                    val outcome = CampaignManager.bindReferral(
                                                                        inviteCodeState.value.trim()
                                                                    )
                                                                    // Loading is cleared first, and then the outcome
                                                                    // message is written on both success and failure.
                                                                    // The message replaces any task-import message
                                                                    // already in codeState.
                                                                    bindingLoading.value = false
                                                                    codeState.value = outcome.message
                                                                    // Only a successful bind empties the field. After a
                                                                    // failure the typed code stays, so the user can
                                                                    // correct it and retry.
                                                                    if (outcome.success) {
                                                                        inviteCodeState.value = ""
                                                                    }
                                                                }
                                                            }
                                                        },
                                                        enabled = !bindingLoading.value && inviteCodeState.value.isNotBlank()
                                                    )
                                                }
                                            } else {
                                                // Shown instead of the form once the referral
                                                // reports applied as true.
                                                Text(
                                                    "已绑定好友邀请码",
                                                    style = AppTheme.body(10.5.sp, FontWeight.Medium, AppTheme.successColor)
                                                )
                                            }
                                        }
                                    }

                                    Text("活动规则", style = AppTheme.headline(17.sp, FontWeight.SemiBold, AppTheme.primaryColor))
                                    // The rules text is displayed as given, with an 18sp line
                                    // height. Unlike the hero title, it has no "\n" replacement
                                    // applied.
                                    Text(
                                        info.rules,
                                        lineHeight = 18.sp,
                                        style = AppTheme.body(11.sp, color = AppTheme.mutedColor)
                                    )
                                }
                            } else {
                                // Fallback while campaign info is null: a single centered message
                                // filling the body.
                                Box(
                                    modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // A non-null repository error message replaces the loading
                                    // text. While the message is null, the loading text stays.
                                    val message = CampaignRepository.errorMessage.value
                                    Text(
                                        message ?: "活动加载中…",
                                        style = AppTheme.body(13.sp, color = AppTheme.mutedColor)
                                    )
                                }
                            }
                        }
                    }

    }

}
