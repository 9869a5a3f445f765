/*
 * Adapts a no-argument callback into a one-argument function, where kind decides what is done with
 * the argument before or instead of calling back.
 */
package app.ui

import java.time.LocalDate
import com.lordalor.app.data.AppStore

// kind 选择要执行的回调分支
class CallbackLambda(val callback: () -> Unit, val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        // Kinds 1 and 2 ignore the argument; any kind other than 0 to 3 falls to the else branch,
        // which calls back only when the argument's b() returns true.
        when (kind) {
            // The argument must be a LocalDate, or the cast throws; AppStore.checkIn runs before
            // the callback.
            CallbackLambda.KIND_CAL_CLOSE -> { arg as LocalDate; AppStore.checkIn(arg); callback() }
            CallbackLambda.KIND_CAL_DISMISS -> callback()
            CallbackLambda.KIND_SHEET_DISMISS -> callback()
            CallbackLambda.KIND_SEND_SEMANTICS -> {
                arg as J0.k_2
                J0.u_2.d(arg, "发送想念")
                arg.c(J0.j.b, J0.a_2("发送想念", CallbackActionLambda(callback, 16)))
            }
            else -> { if ((arg as i0.q_2).b()) callback() }
        }
    }

    companion object {
        const val KIND_CAL_CLOSE = 0
        const val KIND_CAL_DISMISS = 1
        const val KIND_SHEET_DISMISS = 2
        const val KIND_SEND_SEMANTICS = 3
    }
}
