/*
 * Starts work when a() is called: kind 0 hands an UpdateChecker, and any other kind a
 * StatusToastCoroutine, each built with the held context and state, to g5.z_2.p together with
 * scope.
 */
package app.ui;

import android.content.Context;

public final class ScheduleStarter implements V4.a_2 {
    public final int kind;
    public final l5.e_2 scope;
    public final Context context;
    public final R.Y_2 state;

    /**
     * All three references are kept as given, so every call to a() constructs a new coroutine
     * object over the same scope, context and state.
     */
    public ScheduleStarter(l5.e_2 scope, Context context, R.Y_2 state, int i) {
        this.kind = i;
        this.scope = scope;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                UpdateChecker wrapWithContext2 = new UpdateChecker(this.context, this.state, null);
                g5.z_2.p(this.scope, null, wrapWithContext2, 3);
                break;
            default:
                StatusToastCoroutine wrapWithContext = new StatusToastCoroutine(this.context, this.state, null);
                g5.z_2.p(this.scope, null, wrapWithContext, 3);
                break;
        }
        return H4.Unit.a;
    }
}
