/*
 * A suspend block that runs only on API 33 and above. It asks the hosting MainActivity for
 * notification permission when that permission is not granted and the preferences show no earlier
 * request. In every other case it returns without doing anything.
 */
package app.ui;

import android.content.Context;
import android.os.Build;

import com.lordalor.app.MainActivity;
import com.lordalor.app.data.AppPreferences;

public final class W5 extends O4.i_2 implements V4.e_2 {
    public final Context context;

    public W5(Context context, M4.c_2 continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final M4.c_2 create(Object obj, M4.c_2 completion) {
        return new W5(this.context, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((W5) create((g5.x_2) obj, (M4.c_2) obj2)).invokeSuspend(H4.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        MainActivity mainActivity;
        H4.a_2.e(result);

        // POST_NOTIFICATIONS is a runtime permission only from API 33 onward, so older versions
        // skip the whole check.
        if (Build.VERSION.SDK_INT >= 33) {
            Context activity = this.context;
            // A nonzero result from e1.b_2.a counts as not granted. notification.permissionAsked
            // defaults to false when it is unset.
            if (e1.b_2.a(activity, "android.permission.POST_NOTIFICATIONS") != 0 && !AppPreferences.getPreferences().getBoolean("notification.permissionAsked", false)) {

                // If the context is not a MainActivity, no request is made.
                if (activity instanceof MainActivity) {
                    mainActivity = (MainActivity) activity;
                } else {
                    mainActivity = null;
                }

                if (mainActivity != null) {
                    mainActivity.requestNotificationPermission();
                }
            }
        }
        return H4.E_2.a;
    }

}
