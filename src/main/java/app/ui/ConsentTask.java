/*
 * Runs one of two actions chosen by constructor. Mode 0 records the chosen EventType in shared
 * state, gives click feedback, then applies it as the theme and shows a toast, except when the
 * type is locked and the flag is off. Mode 1 either stores the SavingsGoal in state or sets a
 * second boolean state to true, depending on the flag. The two Object fields hold different types
 * in each mode and are cast back inside a().
 */
package app.ui;

import android.content.Context;

import app.util.Toaster;
import com.lordalor.app.data.AppStore;
import com.lordalor.app.data.EventType;
import com.lordalor.app.data.SavingsGoal;

public final class ConsentTask implements V4.a_2 {
    // selects which of the two actions run() performs
    public final int kind;
    /**
     * Holds an EventType in mode 0 and a SavingsGoal in mode 1.
     */
    public final Object etCompatIntOrEnumLabel;
    /**
     * Holds a Context in mode 0 and the second MutableState in mode 1.
     */
    public final Object etImeOptionsFlags;
    /**
     * In mode 0 this lets a locked EventType be applied. In mode 1 it chooses between storing the
     * goal and raising the second state.
     */
    public final boolean changed;
    public final R.MutableState composedState;

    public ConsentTask(EventType eventType, Context context, boolean changed, R.MutableState mutableState) {
        this.kind = 0;
        this.etCompatIntOrEnumLabel = eventType;
        this.etImeOptionsFlags = context;
        this.changed = changed;
        this.composedState = mutableState;
    }

    public ConsentTask(boolean changed, SavingsGoal savingsGoal, R.MutableState mutableState, R.MutableState flagState) {
        this.kind = 1;
        this.changed = changed;
        this.etCompatIntOrEnumLabel = savingsGoal;
        this.composedState = mutableState;
        this.etImeOptionsFlags = flagState;
    }

    @Override
    public final Object a() {
        int kind = this.kind;
        kotlin.Unit unit = H4.Unit.INSTANCE;
        Object etImeOptionsFlags = this.etImeOptionsFlags;
        R.MutableState composedState = this.composedState;
        Object etCompatIntOrEnumLabel = this.etCompatIntOrEnumLabel;
        boolean changed = this.changed;
        switch (kind) {
            case 0:
                EventType eventType = (EventType) etCompatIntOrEnumLabel;
                Context context = (Context) etImeOptionsFlags;
                // The selection is stored before the lock check, so the state changes even for a
                // locked type that is then not applied as the theme.
                composedState.setValue(eventType);
                FeedbackApi.vibrateClick(context);
                // a locked entry is only applied when the flag allows it
                if (!eventType.locked || changed) {
                    AppStore.INSTANCE.setTheme(eventType);
                    Toaster.show(2131755011);
                }
                return unit;
            default:
                SavingsGoal savingsGoal = (SavingsGoal) etCompatIntOrEnumLabel;
                R.MutableState mutableState = (R.MutableState) etImeOptionsFlags;
                // With the flag off the goal is never stored. For example, changed=false leaves
                // composedState as it was and only sets the other state to true.
                if (changed) {
                    composedState.setValue(savingsGoal);
                } else {
                    mutableState.setValue(true);
                }
                return unit;
        }
    }
}
