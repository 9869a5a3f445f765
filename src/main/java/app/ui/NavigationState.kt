package app.ui

import androidx.compose.runtime.MutableState
import com.lordalor.app.data.CoupleAlarm

/**
 * The route waiting to be opened (deep link, push tap, in-app jump). It is StateDefaults' state: the main
 * screen applies it through X5, which clears it again.
 */
object NavigationState {
    @Suppress("UNCHECKED_CAST")
    @JvmField val currentRoute: MutableState<DetailMode?> = StateDefaults.defaultState as MutableState<DetailMode?>
}

/** The alarm MainActivity was opened to ring; the main screen shows it until dismissed. */
object AlarmState {
    @Suppress("UNCHECKED_CAST")
    @JvmField val pendingAlarm: MutableState<CoupleAlarm?> = DefaultStateHolder.defaultState as MutableState<CoupleAlarm?>
}
