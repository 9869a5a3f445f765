// Stand-in for an R8 API-33 outline: u(activity) = activity.setRecentsScreenshotEnabled(false).
package I;

import android.app.Activity;

public final class i_2 {
    public static void u(Activity activity) {
        activity.setRecentsScreenshotEnabled(false);
    }
}
