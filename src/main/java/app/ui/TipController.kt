/*
 * Holds one app-wide tip text that the UI observes, and clears each tip about two seconds after it
 * was last shown unless other text has replaced it.
 */
package app.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import com.lordalor.app.R
import app.AppContextHolder
import app.util.Toaster
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// 全局提示控制器，界面监听 textState 展示提示。
object TipController {
    /**
     * Structural equality means that setting the same text again does not notify observers.
     */
    val textState = mutableStateOf<String?>(null, structuralEqualityPolicy())
    // 独立于界面的 scope，提示的定时任务不随组件销毁而取消
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var pendingJob: Job? = null

    /** 显示一条提示文案，稍后自动消失。 */
    @JvmStatic fun showMessage(text: String) {
        // Blank text is dropped without touching the state or the timer.
        if (text.isBlank()) return
        textState.value = text
        Toaster.show(R.raw.tip_haptic_on_show)
        PopupTracker.feedback(AppContextHolder.app)
        // 新提示重新计时
        pendingJob?.cancel()
        // Cancelling the old timer restarts the countdown: showing A, then B 1.5 s later, clears B
        // at about 3.5 s.
        pendingJob = scope.launch {
            delay(2000)
            // Clears only if nothing else has replaced the text in the meantime.
            if (textState.value == text) textState.value = null
        }
    }
}
