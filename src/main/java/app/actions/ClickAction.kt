package app.actions

import com.lordalor.app.data.CategoryRefresher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A tap of a dialog or list row, chosen by kind: 4 loads the next page of earlier whispers in [target] (a scope). */
class ClickAction(private val kind: Int, private val target: Any?) : () -> Unit {
    override fun invoke() {
        if (kind == 4) (target as CoroutineScope).launch { CategoryRefresher.syncInteractions() }
    }
}
