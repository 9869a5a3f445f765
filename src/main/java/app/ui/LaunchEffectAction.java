package app.ui;

import android.content.Context;

/**
 * No-arg callback that launches a coroutine in the captured scope.
 *
 * <ul>
 *   <li>mode 0 — launches ImageGenerator.</li>
 *   <li>mode 1 — launches ExportFileTask.</li>
 * </ul>
 */
public final class LaunchEffectAction implements V4.a_2 {
    /** Dispatch tag — 0: ImageGenerator, 1: ExportFileTask. */
    public final int mode;
    /** Coroutine scope used to launch the coroutine. */
    public final g5.x_2 scope;
    /** First captured state, passed to the coroutine. */
    public final R.Y_2 stateA;
    /** Second captured state, passed to the coroutine. */
    public final R.Y_2 stateB;
    /** Captured Android context, passed to the coroutine. */
    public final Context context;
    /** Third captured state, passed to the coroutine. */
    public final R.Y_2 stateC;

    /**
     * Mode 0 constructor. The parameter order is states A, B, then context, then C.
     */
    public LaunchEffectAction(g5.x_2 scope, R.Y_2 stateA,
                              R.Y_2 stateB, Context context, R.Y_2 stateC) {
        this.mode = 0;
        this.scope = scope;
        this.stateA = stateA;
        this.stateB = stateB;
        this.context = context;
        this.stateC = stateC;
    }

    /**
     * Mode 1 constructor. It differs from mode 0 only in where context sits, so reordering the
     * arguments changes which coroutine gets launched.
     */
    public LaunchEffectAction(g5.x_2 scope, Context context,
                              R.Y_2 stateA, R.Y_2 stateB, R.Y_2 stateC) {
        this.mode = 1;
        this.scope = scope;
        this.context = context;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
    }

    @Override
    public Object a() {
        // Each call builds a new coroutine. Nothing here keeps or cancels one launched by an
        // earlier call.
        switch (mode) {
            case 0: {
                // Both coroutines receive null, then states A, B and C, then context, whichever
                // constructor was used.
                ImageGenerator matrixCoroutine = new ImageGenerator(null, stateA, stateB, stateC, context);
                g5.z_2.p(scope, null, matrixCoroutine, 3);
                break;
            }
            default: {
                ExportFileTask chatCoroutine = new ExportFileTask(null, stateA, stateB, stateC, context);
                g5.z_2.p(scope, null, chatCoroutine, 3);
                break;
            }
        }
        return H4.E_2.a;
    }
}
