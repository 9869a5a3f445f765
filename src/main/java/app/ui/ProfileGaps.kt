package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppIcons
import app.icons.AppTheme
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.E2eKeyManager

// The names the profile form (ProfileEditDialog) and its avatar upload (BitmapProcessingTask) use.

/** A text field's change written into its state (nickname, birth year). */
typealias ValueChangeAction = Function1Lambda

/** One tappable row of the profile form: the label, the value (muted while unset) and an arrow. */
@Composable
fun ProfileFieldRow(label: String, value: String, unset: Boolean = false, onClick: () -> Any?) {
    Row(Modifier.fillMaxWidth().clickable { onClick() }.padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f), style = AppTheme.textStyle(15.sp, color = AppTheme.textPrimary))
        Text(value, style = AppTheme.textStyle(14.sp, color = if (unset) AppTheme.textTertiary else AppTheme.textSecondary))
        Icon(AppIcons.chevronRight, null, Modifier.padding(start = 4.dp).size(16.dp), tint = AppTheme.textTertiary)
    }
}

/** Whether uploads go out under the couple's end-to-end session. */
val AppStore.isActivated: Boolean get() = E2eKeyManager.isActiveCoupleSession()

/** The avatar upload's result (MultiLambda kind 10): the new URL becomes my avatar, then done hears whether it worked. */
typealias ResultCallback = MultiLambda

/** Ends the avatar's saving state; a failed upload leaves a message under the avatar. */
class StateUpdateCallback(private val saving: MutableState<Boolean>, private val error: MutableState<String?>, private val kind: Int) :
    (Boolean) -> Unit {
    override fun invoke(ok: Boolean) {
        saving.value = false
        error.value = if (ok) null else "头像上传失败，请检查网络后重试"
    }
}
