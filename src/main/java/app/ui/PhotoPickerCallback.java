package app.ui;

import android.content.Context;
import android.net.Uri;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One-argument callback with two variants:
 * <ol>
 *   <li>mode 0 — maps a hold duration to a FeedbackLevel and, when the poke is
 *       sent, shows the level's label and bumps a counter.</li>
 *   <li>mode 1 — photo capture result: on success saves the pending URI in a
 *       coroutine, otherwise deletes it.</li>
 * </ol>
 */
public final class PhotoPickerCallback implements V4.c_2 {
    /** Variant tag — 0: hold-duration poke, 1: photo capture result. */
    public final int mode;
    /** Captured android Context for ContentResolver access. */
    public final Context context;
    /** First captured state. */
    public final R.Y_2 pendingState;
    /** Second captured state — holds the pending photo Uri in mode 1. */
    public final R.Y_2 uriState;
    /** Captured int state (mode 0) or AtomicInteger counter (mode 1). */
    public final Object counter;
    /** Captured state that receives the label (mode 0) or is passed to the save coroutine (mode 1). */
    public final R.Y_2 errorState;
    /** Captured int state (mode 0) or CoroutineScope (mode 1). */
    public final Object scope;

    /**
     * Mode 0 variant. Here counter and scope are int states, not an AtomicInteger and a
     * CoroutineScope.
     */
    public PhotoPickerCallback(Context context, R.Y_2 pendingState, R.Y_2 uriState,
                               R.d0_2 counter, R.Y_2 errorState, R.d0_2 scope) {
        this.mode = 0;
        this.context = context;
        this.pendingState = pendingState;
        this.uriState = uriState;
        this.counter = counter;
        this.errorState = errorState;
        this.scope = scope;
    }

    /**
     * Mode 1 variant. scope and errorState appear in the reverse order of the mode 0 constructor.
     */
    public PhotoPickerCallback(Context context, R.Y_2 pendingState, R.Y_2 uriState,
                               AtomicInteger counter, g5.x_2 scope, R.Y_2 errorState) {
        this.mode = 1;
        this.context = context;
        this.pendingState = pendingState;
        this.uriState = uriState;
        this.counter = counter;
        this.scope = scope;
        this.errorState = errorState;
    }

    @Override
    public Object invoke(Object p1) {
        switch (mode) {
            case 0: {
                R.d0_2 counterState = (R.d0_2) counter;
                R.d0_2 scopeState = (R.d0_2) scope;
                // p1 must be a non-null Double, because unboxing null throws NullPointerException.
                double duration = (Double) p1;
                // The bands are half-open. For example, 0.39 gives TAP, 0.4 gives LIGHT, 1.2 gives
                // HEAVY, and 2.3 or more gives FULL. Negative values give TAP.
                FeedbackLevel level = duration < 0.4 ? FeedbackLevel.TAP
                        : duration < 1.2 ? FeedbackLevel.LIGHT
                        : duration < 2.3 ? FeedbackLevel.HEAVY
                        : FeedbackLevel.FULL;
                // Seconds are scaled by 1000 before V, so 1.5 becomes 1500.0.
                int intensity = X4.a_2.V(duration * 1000);
                // The label and counter update only when trySendPoke returns true. A level with a
                // null label still sends but shows nothing.
                if (ChimeScreensKt.sendMiss(context, pendingState, uriState, counterState, intensity)) {
                    String desc = level.label;
                    if (desc != null) {
                        errorState.setValue(desc);
                        A1.f0_2.o(1, scopeState);
                    }
                }
                return H4.E_2.a;
            }
            default: {
                AtomicInteger counter = (AtomicInteger) this.counter;
                g5.x_2 scope = (g5.x_2) this.scope;
                boolean saved = (Boolean) p1;
                // The flag is cleared and the URI is taken out of state before branching. A
                // repeated result for the same capture therefore finds null and does nothing.
                ChatComposables.setFlag(pendingState, false);
                Uri pending = (Uri) uriState.getValue();
                uriState.setValue(null);
                if (saved) {
                    if (pending != null) {
                        // The id is taken before launching, so overlapping saves each get a
                        // distinct value.
                        int photoId = counter.incrementAndGet();
                        g5.z_2.p(scope, null,
                                new ImageSaveCoroutine(photoId, counter, context, pending, errorState, null), 3);
                    }
                } else if (pending != null) {
                    // On failure, the entry at the pending URI is deleted so it does not stay
                    // behind.
                    context.getContentResolver().delete(pending, null, null);
                }
                return H4.E_2.a;
            }
        }
    }
}
