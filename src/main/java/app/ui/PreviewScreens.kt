package app.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** ActionButtonContent's kind-4 body; nothing builds that kind, so it is the plainest page: a close button. */
object PreviewScreens {
    @JvmStatic @Composable fun preview(onClose: functions.Callback<*>) {
        TextButton(onClick = { onClose.run() }) { Text("关闭") }
    }
}
