package app.icons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A spinner of the given size in dp above its text, in the accent colour. */
@Composable
fun AppLoadingView(size: Float, modifier: Modifier, text: String) =
    Column(modifier, Arrangement.spacedBy(10.dp), Alignment.CenterHorizontally) {
        CircularProgressIndicator(Modifier.size(size.dp), AppTheme.accent, strokeWidth = 2.dp)
        if (text.isNotEmpty()) Text(text, style = AppTheme.bodyStyle(13.sp, color = AppTheme.textSecondary))
    }

/** AppLoadingView as the decompiled callers run it: explicit composer and changed flags. */
@Suppress("UNCHECKED_CAST")
fun AppLoadingView(size: Float, changed: Int, composer: R.q_2, modifier: d0.q_2, text: String) {
    val content: @Composable () -> Unit = { AppLoadingView(size, modifier, text) }
    (content as (Composer, Int) -> Unit)(composer, changed)
}
