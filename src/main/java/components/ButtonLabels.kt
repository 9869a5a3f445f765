package components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.icons.AppTheme

/** Button contents of the picker dialogs' dismiss buttons (ActionButtonContent 5: date picker, 6: time picker). */
object ButtonLabels {
    @JvmField val OPTION_A: @Composable RowScope.() -> Unit = { Text("取消", style = AppTheme.textStyle(15.sp, color = AppTheme.textSecondary)) }
    @JvmField val OPTION_B: @Composable RowScope.() -> Unit = { Text("取消", style = AppTheme.textStyle(15.sp, color = AppTheme.textSecondary)) }
}
