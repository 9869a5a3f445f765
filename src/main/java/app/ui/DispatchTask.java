/*
 * Packs one of four UI actions into a task that takes no arguments, chosen by which constructor is
 * used. Each constructor fixes mode and stores its arguments in the shared generic fields, in a
 * slot order of its own. a() casts them back out by mode. Mode 0 launches a ResetAllEffect, mode 1
 * calls ChatScreensKt.sendUserMessage, mode 2 saves a timed record and resets the form, and mode 3
 * calls the controller before launching a SubmitRequest.
 */
package app.ui;

import android.content.Context;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;

import com.lordalor.app.data.AppStore;

public final class DispatchTask implements V4.a_2 {
    public final Object owner;
    public final R.Y_2 stateA;
    public final R.Y_2 stateB;
    public final Object source;
    public final R.Y_2 stateC;
    public final R.Y_2 stateD;
    public final Object stateE;
    public final Object stateF;
    public final Object target;
    public final int mode;

    /**
     * Mode 3 stores the controller, which may be null, in source, the scope in owner and the
     * Context in target. a() reads them back from exactly these slots.
     */
    public DispatchTask(D0.Y0_2 controller, l5.e_2 scope, Context context, R.Y_2 first, R.Y_2 second, R.Y_2 third, R.Y_2 fourth, R.Y_2 fifth, R.Y_2 sixth) {
        this.mode = 3;
        this.source = controller;
        this.owner = scope;
        this.target = context;
        this.stateA = first;
        this.stateB = second;
        this.stateC = third;
        this.stateD = fourth;
        this.stateE = fifth;
        this.stateF = sixth;
    }

    /**
     * In mode 1 the seventh and eighth states go into target and source, and a() passes them as
     * the last two states to sendUserMessage.
     */
    public DispatchTask(R.Y_2 first, R.Y_2 second, R.Y_2 third, R.Y_2 fourth, R.Y_2 fifth, R.Y_2 sixth, R.Y_2 seventh, R.Y_2 eighth, l5.e_2 scope) {
        this.mode = 1;
        this.stateA = first;
        this.owner = scope;
        this.stateB = second;
        this.stateC = third;
        this.stateD = fourth;
        this.stateE = fifth;
        this.stateF = sixth;
        this.target = seventh;
        this.source = eighth;
    }

    /**
     * In mode 0 the item list goes into source while the seven states keep their positional slots,
     * ending in target.
     */
    public DispatchTask(R.Y_2 first, R.Y_2 second, R.Y_2 third, R.Y_2 fourth, R.Y_2 fifth, R.Y_2 sixth, R.Y_2 seventh, List items, l5.e_2 scope) {
        this.mode = 0;
        this.owner = scope;
        this.source = items;
        this.stateA = first;
        this.stateB = second;
        this.stateC = third;
        this.stateD = fourth;
        this.stateE = fifth;
        this.stateF = sixth;
        this.target = seventh;
    }

    /**
     * The hour state goes into source and the extra state into stateC, unlike the other
     * constructors. Case 2 of a() casts from these exact slots, so moving one here without
     * changing it there breaks the casts.
     */
    public DispatchTask(LocalDate date, R.Y_2 busyState, R.Y_2 textState, R.d0_2 hourState, R.d0_2 minuteState, String label, Context context, R.Y_2 extraState, R.e0_2 dayState) {
        this.mode = 2;
        this.owner = date;
        this.stateA = busyState;
        this.stateB = textState;
        this.source = hourState;
        this.stateD = minuteState;
        this.stateE = label;
        this.stateF = context;
        this.stateC = extraState;
        this.target = dayState;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                // owner serves both as the scope the effect is launched on and as an argument to
                // the effect, alongside the list from source.
                g5.z_2.p((l5.e_2) this.owner, null, new ResetAllEffect((List) this.source, (l5.e_2) this.owner, this.stateA, this.stateB, this.stateC, this.stateD, (R.Y_2) this.stateE, (R.Y_2) this.stateF, (R.Y_2) this.target, null), 3);
                break;
            case 1:
                // The text argument is stateA's value read when the task runs, not when it was
                // built.
                ChatScreensKt.sendUserMessage((l5.e_2) this.owner, this.stateB, this.stateA, this.stateC, this.stateD, (R.Y_2) this.stateE, (R.Y_2) this.stateF, (R.Y_2) this.target, (R.Y_2) this.source, (String) this.stateA.getValue());
                break;
            case 2:
                LocalDate date = (LocalDate) this.owner;
                R.d0_2 hourState = (R.d0_2) this.source;
                R.d0_2 minuteState = (R.d0_2) this.stateD;
                String label = (String) this.stateE;
                Context context = (Context) this.stateF;
                R.e0_2 dayState = (R.e0_2) this.target;
                R.Y_2 busyState = this.stateA;
                // Ignore repeated taps while a save is already running.
                if (!((Boolean) busyState.getValue()).booleanValue()) {
                    busyState.setValue(true);
                    R.Y_2 textState = this.stateB;
                    String trimmed = d5.k_2.e1((String) textState.getValue()).toString();
                    // LocalTime.of throws DateTimeException for an out-of-range value, such as an
                    // hour of 24 or a minute of 60.
                    LocalTime time = LocalTime.of(hourState.g(), minuteState.g());
                    // The save is launched on AppStore.appScope instead of on a value held by this
                    // task. The importer receives the label, context, trimmed text, date and time.
                    g5.z_2.p(AppStore.appScope, null, new RecordImporter(label, context, trimmed, date, time, null), 3);
                    // The reset runs right after the launch, without waiting for the import, and
                    // receives busyState along with the other form states.
                    AppScreensKt.resetForm(this.stateC, textState, dayState, hourState, minuteState, busyState, false, false);
                }
                return H4.E_2.a;
            default:
                D0.Y0_2 controller = (D0.Y0_2) this.source;
                // A null controller skips only this call; the SubmitRequest below is still
                // launched.
                if (controller != null) {
                    ((D0.w0_2) controller).a();
                }
                g5.z_2.p((l5.e_2) this.owner, null, new SubmitRequest((Context) this.target, this.stateA, this.stateB, this.stateC, this.stateD, (R.Y_2) this.stateE, (R.Y_2) this.stateF, null), 3);
                break;
        }
        return H4.E_2.a;
    }
}
