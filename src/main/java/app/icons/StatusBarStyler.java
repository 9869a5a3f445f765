/*
 * Finds the window of the Activity behind a given View and passes the inverse of label to two
 * calls, m and l, on a controller built for that window, choosing the controller class by SDK
 * level.
 */
package app.icons;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;

import o1.o0_2;
import o1.p0_2;
import o1.q0_2;

public final class StatusBarStyler implements V4.a_2 {
    public final View shape;
    public final boolean label;

    public StatusBarStyler(View shape, boolean label) {
        this.shape = shape;
        this.label = label;
    }

    @Override
    public final Object a() {
        Context ownerContext = this.shape.getContext();
        Activity activity;
        // Nothing happens unless the View's context is itself an Activity; a context that only
        // wraps one is not unwrapped.
        if (ownerContext instanceof Activity) {
            activity = (Activity) ownerContext;
        } else {
            activity = null;
        }
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // Insets controller implementation by API level
                int sdk = Build.VERSION.SDK_INT;
                n.d_2 controller;
                // SDK 35 and up gets q0_2, 30 to 34 gets p0_2, and anything lower gets o0_2; for
                // example SDK 33 picks p0_2.
                if (sdk >= 35) {
                    controller = new q0_2(window);
                } else if (sdk >= 30) {
                    controller = new p0_2(window);
                } else {
                    controller = new o0_2(window);
                }
                // label true passes false to both calls, and label false passes true.
                boolean light = !this.label;
                controller.m(light);
                controller.l(light);
            }
        }
        return H4.E_2.a;
    }
}
