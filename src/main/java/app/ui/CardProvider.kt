package app.ui

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/** 点击处理：统计 4 秒内的点击次数，发送成功后按次数显示对应提示。 */
internal class CardProvider(
    private val context: Context,
    private val taps: MutableState<List<Long>>,
    private val pokeTarget: MutableState<Boolean>,
    private val pokeState: MutableState<List<Int>>,
    private val pokeCount: MutableIntState,
    private val message: MutableState<String?>,
    private val counter: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // Only taps under 4000 ms old stay. With now at 5000, a tap at 1000 is dropped (exactly
        // 4000) but one at 4500 stays.
        val inWindow = taps.value.filter { now - it < 4000L }
        // This tap is always added. The list is capped at the newest 40.
        val recent = (inWindow + now).takeLast(40)
        taps.value = recent
        // Size 1 is SINGLE, 2 is AGAIN, 3–4 SPEEDING, 5–6 RACING, 7 or more WILD.
        val status =
            if (recent.size < 2) SingleStatus.SINGLE else
                if (recent.size == 2) SingleStatus.AGAIN else
                    if (recent.size <= 4) SingleStatus.SPEEDING else
                        if (recent.size <= 6) SingleStatus.RACING else SingleStatus.WILD
        // A failed send still records the tap, but no message is shown and the counter stays
        // unchanged.
        if (sendMiss(context, pokeTarget, pokeState, pokeCount, 0)) {
            status.label?.let { chiefMessage ->
                message.value = chiefMessage
                TextComposables.addToCounter(1, counter)
            }
        }
    }
}
