/*
 * Shows a "保存" text button whose colour and clickability both follow enabled, and which calls
 * onSave when tapped.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppTheme
import app.icons.SkinDimens

class SaveButtonContent(
    private val enabled: Boolean,
    private val onSave: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: Any) {
        // Label colour follows the enabled state
        val style = AppTheme.textStyle(15.sp, Q0.t_2.n, if (enabled) AppTheme.accentColor() else AppTheme.mutedColor())
        // Clip comes before clickable so the press ripple stays inside the rounded corners.
        // Padding comes after clickable so the padded area is part of the tap target. With enabled
        // false, taps are ignored.
        Text(
            text = "保存",
            modifier = Modifier
                .clip(RoundedCornerShape(SkinDimens.cornerRadius))
                .clickable(enabled = enabled, onClick = onSave)
                .padding(horizontal = 8.dp, vertical = 6.dp),
            style = style,
        )
    }
}
