/*
 * Lays out a full-width row of one or two equal-width buttons spaced 10 dp apart. The first button
 * appears only when label is non-null. It runs customAction, or defaultAction when customAction is
 * null. With no label, the action button fills the row alone. The action button's colors depend on
 * selected: RustDeep with RustSoft text when selected, and PaperWarm with InkMuted otherwise.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.SecondaryButton as PaperTextField
import app.icons.PaperButton
import app.icons.AppTheme.accentDeep as RustDeep
import app.icons.AppTheme.surface as PaperWarm
import app.icons.AppTheme.onAccent as RustSoft
import app.icons.AppTheme.inkMuted as InkMuted

@Composable
internal fun SheetItemContent(
    label: String?,
    customAction: (() -> Unit)?,
    defaultAction: () -> Unit,
    actionName: String,
    action: () -> Unit,
    enabled: Boolean,
    selected: Boolean,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        if (label != null) {
            val onClick = customAction
            PaperTextField(
                label,
                if (onClick != null) {
                    onClick
                } else {
                    defaultAction
                },
                Modifier.weight(1f),
                true,
            )
        }
        val bgColor =
            if (selected) RustDeep
            else PaperWarm
        val fgColor =
            if (selected) RustSoft
            else InkMuted
        PaperButton(
            actionName,
            action,
            Modifier.weight(1f),
            enabled,
            bgColor,
            fgColor,
        )
    }
}
