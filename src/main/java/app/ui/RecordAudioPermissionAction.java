/*
 * Click action that calls onGranted with false when granted is set; otherwise it checks the
 * RECORD_AUDIO permission and either calls onGranted with true and vibrateTick, or hands the
 * permission name to onDenied.a.
 */
package app.ui;

import android.content.Context;

public final class RecordAudioPermissionAction implements V4.a_2 {
    public final boolean granted;
    public final V4.c_2 onGranted;
    public final i0.g_2 helper;
    public final Context context;
    public final d.i_2 onDenied;
    public final R.Y_2 state;

    public RecordAudioPermissionAction(boolean z, V4.c_2 function1, i0.g_2 permissionHelper, Context context, d.i_2 launcher, R.Y_2 mutableState) {
        this.granted = z;
        this.onGranted = function1;
        this.helper = permissionHelper;
        this.context = context;
        this.onDenied = launcher;
        this.state = mutableState;
    }

    @Override
    public final Object a() {
        // granted is fixed at construction, so this branch follows the value captured then rather
        // than a fresh check.
        if (this.granted) {
            this.onGranted.invoke(Boolean.FALSE);
        } else {
            i0.g_2.a(this.helper);
            ChatComposables.resetFlag(this.state);
            Context context = this.context;
            // A result of 0 counts as granted; the helper and state calls above run whichever way
            // this check goes.
            if (e1.b_2.a(context, "android.permission.RECORD_AUDIO") == 0) {
                this.onGranted.invoke(Boolean.TRUE);
                FeedbackApi.vibrateTick(context);
            } else {
                this.onDenied.a("android.permission.RECORD_AUDIO");
            }
        }
        return H4.E_2.a;
    }
}
