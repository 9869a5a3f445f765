/*
 * Builds the memoir export sheet. It reads BillingManager.isMember on each composition.
 * Non-members get one button that hands off to onTrialEnded. Members get two actions that each
 * construct a LaunchEffectAction over the same scope, context and three remembered states, then
 * call its a(). Those states (busy flag, status text, produced file) are how the actions report
 * back: the sheet redraws from them, adding a share button once a file exists and showing the
 * status text near the bottom.
 */
package app.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.billing.purchase.BillingManager
import app.icons.AppTheme
import app.icons.PaperButton
import app.icons.PaperDivider
import app.icons.SecondaryButton
import app.icons.paperCard
import com.lordalor.app.data.SharePageItem
import java.io.File

/** 导出纪念册的弹层：会员生成 PDF 并分享（LaunchEffectAction 1）或生成长图（LaunchEffectAction 0），非会员转去开通提示。 */
@Composable
fun PdfExportContent(onDismiss: () -> Unit, onTrialEnded: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // While true, both generate buttons are disabled, so a second export cannot start from this
    // sheet; the share button further down has no enabled flag and stays tappable.
    val exporting = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf<String?>(null) }
    val file = remember { mutableStateOf<File?>(null) }
    Column(Modifier.fillMaxWidth().paperCard().padding(20.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
        Text("导出纪念册 PDF", style = AppTheme.textStyle(17.sp, FontWeight.SemiBold))
        Text("把我们的纪念日和日记生成一本 PDF 纪念册", style = AppTheme.textStyle(13.sp, color = AppTheme.textSecondary))
        if (!BillingManager.isMember) {
            PaperButton("开通会员 · 导出纪念册", onTrialEnded, Modifier.fillMaxWidth())
        } else {
            // Both actions get the same five values; only where context sits in the argument list
            // differs between this call and the next one.
            PaperButton(if (exporting.value) "生成中…" else "生成并分享", { LaunchEffectAction(l5.e_2(scope), context, R.g0_2(exporting), R.g0_2(message),
                R.g0_2(file)).a() }, Modifier.fillMaxWidth(), enabled = !exporting.value, loading = exporting.value)
            SecondaryButton("生成长图", { LaunchEffectAction(l5.e_2(scope), R.g0_2(exporting), R.g0_2(message), context, R.g0_2(file)).a() },
                Modifier.fillMaxWidth(), enabled = !exporting.value)
            // The label follows the produced file: a pdf extension reads as sharing again, and any
            // other extension as sharing the long image.
            if (file.value != null) {
                // ShareActionTask takes the file holder typed as MutableState<Any?>, so the
                // File-typed state is cast unchecked and passed as is.
                @Suppress("UNCHECKED_CAST")
                SecondaryButton(if (file.value!!.extension == "pdf") "再次分享" else "分享长图", { ShareActionTask(context, file as MutableState<Any?>, 1)() }, Modifier.fillMaxWidth())
            }
        }
        // Text appears only while message is non-null, so setting it back to null hides it.
        message.value?.let { Text(it, style = AppTheme.textStyle(12.sp, color = AppTheme.accent)) }
        SecondaryButton("关闭", onDismiss, Modifier.fillMaxWidth(), color = AppTheme.textSecondary)
    }
}
