/*
 * Reacts to lifecycle events in one of two ways, chosen by $capturable, and casts the three Object
 * fields to what that branch uses. Branch 0 refreshes permission state on resume and reschedules
 * stored alarms when exact alarms become allowed. Any other value keeps an entry in a registry's
 * list only while the owner is at or above a target state, and runs the registry's runnable after
 * each add or remove.
 */
package app.ui;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import evtedex.AlarmScheduler;
import app.push.PushNotifications;

import com.lordalor.app.data.AppStore;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LifecycleStateObserver implements LifecycleEventObserver {
    public final int $capturable;
    public final Object $delegate;
    public final Object $state;
    public final Object $willSave;

    public LifecycleStateObserver(Object delegate, Object spec, Object willSave, int state) {
        this.$capturable = state;
        this.$delegate = delegate;
        this.$state = spec;
        this.$willSave = willSave;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        int i = this.$capturable;
        Object obj = this.$willSave;
        Object obj2 = this.$state;
        Object obj3 = this.$delegate;
        switch (i) {
            case 0:
                Context context = (Context) obj3;
                R.Y_2 mutableState = (R.Y_2) obj2;
                R.Y_2 mutableState2 = (R.Y_2) obj;
                // Only ON_RESUME acts here; every other event reaches break.
                if (event == Lifecycle.Event.ON_RESUME) {
                    boolean zCanScheduleExact = AlarmScheduler.canScheduleExact();
                    // The old state is read before the next line overwrites it, so alarms are
                    // rescheduled only on a change from not allowed to allowed.
                    if (zCanScheduleExact && !((Boolean) mutableState.getValue()).booleanValue()) {
                        AppStore appStore = AppStore.INSTANCE;
                        List alarms = AppStore.getAlarms();
                        AlarmScheduler.INSTANCE.rescheduleAll(alarms);
                    }
                    mutableState.setValue(Boolean.valueOf(zCanScheduleExact));
                    String str = PushNotifications.lastUploadedToken;
                    mutableState2.setValue(Boolean.valueOf(PushNotifications.notificationsEnabled(context)));
                    break;
                }
                break;
            default:
                // Adds the entry when the owner reaches the given state and removes it when it falls below it.
                o1.l_2 registry = (o1.l_2) obj3;
                Lifecycle.State targetState = (Lifecycle.State) obj2;
                o1.m_2 entry = (o1.m_2) obj;
                registry.getClass();
                Runnable runnable = registry.a;
                CopyOnWriteArrayList copyOnWriteArrayList = registry.b;
                Lifecycle.Event.Companion.getClass();
                Lifecycle.Event downEvent = null;
                int iOrdinal = targetState.ordinal();
                // Lifecycle.State ordinals 2, 3 and 4 are CREATED, STARTED and RESUMED, which map
                // to ON_CREATE, ON_START and ON_RESUME. DESTROYED and INITIALIZED map to null, and
                // no event matches null.
                Lifecycle.Event upEvent = iOrdinal != 2 ? iOrdinal != 3 ? iOrdinal != 4 ? null : Lifecycle.Event.ON_RESUME : Lifecycle.Event.ON_START : Lifecycle.Event.ON_CREATE;
                Lifecycle.Event destroyEvent = Lifecycle.Event.ON_DESTROY;
                if (event == upEvent) {
                    copyOnWriteArrayList.add(entry);
                    runnable.run();
                } else if (event == destroyEvent) {
                    registry.b(entry);
                } else {
                    int iOrdinal2 = targetState.ordinal();
                    if (iOrdinal2 != 2) {
                        if (iOrdinal2 != 3) {
                            if (iOrdinal2 == 4) {
                                downEvent = Lifecycle.Event.ON_PAUSE;
                            }
                        } else {
                            downEvent = Lifecycle.Event.ON_STOP;
                        }
                    } else {
                        downEvent = destroyEvent;
                    }
                    // For a STARTED target, ON_START adds the entry and ON_STOP removes it; for
                    // RESUMED, ON_RESUME and ON_PAUSE do the same.
                    if (event == downEvent) {
                        copyOnWriteArrayList.remove(entry);
                        runnable.run();
                        break;
                    }
                }
                break;
        }
    }
}
