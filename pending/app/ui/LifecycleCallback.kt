/*
 * Reacts to lifecycle events with one observer whose kind selects the behaviour, casting target
 * and extra to the types that kind expects. Kinds 0 and 1 act only on ON_RESUME, kind 2 only on
 * ON_CREATE, and any other kind only on ON_DESTROY; all other events are ignored. If kind does not
 * match the objects passed in, the cast throws a ClassCastException at the first event.
 */
package app.ui

import android.content.Context
import android.provider.Settings
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.CategoryRefresher
import com.lordalor.app.data.PendingSyncContinuation2
import kotlinx.coroutines.launch

class LifecycleCallback(
    val target: Any?,
    val kind: Int,
    val extra: Any?,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val context = target as Context
                val reducedMotion = extra as MutableState<Boolean>
                // The setting is read again on every resume because it can change while the app is
                // in the background. A duration scale of exactly 0 means animations are off, and 1
                // is used when the setting is absent.
                if (event == Lifecycle.Event.ON_RESUME) {
                    reducedMotion.value = Settings.Global.getFloat(
                        context.contentResolver,
                        Settings.Global.ANIMATOR_DURATION_SCALE,
                        1f,
                    ) == 0f
                }
            }

            1 -> {
                val apiKey = target as String?
                val refreshClockTick = extra as l5.e_2
                // While apiKey is null, none of the three refreshes run.
                if (event == Lifecycle.Event.ON_RESUME && apiKey != null) {
                    CategoryRefresher.scope.launch(block = PendingSyncContinuation2(2, null))
                    AppStore.refresh()
                    refreshClockTick.launch(block = FetchSuspendLambda(2, null))
                }
            }

            2 -> {
                val dispatcher = target as c.D_2
                val d = extra as c.m_2
                // The order matters here: e is assigned before d is called with g.
                if (event == Lifecycle.Event.ON_CREATE) {
                    val invoker = c.f_2.a.a(d)
                    dispatcher.e = invoker
                    dispatcher.d(dispatcher.g)
                }
            }

            else -> {
                val dispatcher = target as o1.l_2
                val d = extra as o1.m_2
                // The call on d happens once, when the owner is destroyed.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    dispatcher.b(d)
                }
            }
        }
    }
}
