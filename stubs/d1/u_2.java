// Stand-in for androidx.core.app.NotificationManagerCompat: ctor = from(context), a = notify(id, notification).
package d1;

import android.app.Notification;
import android.content.Context;
import androidx.core.app.NotificationManagerCompat;

public final class u_2 {
    private final NotificationManagerCompat manager;

    public u_2(Context context) {
        manager = NotificationManagerCompat.from(context);
    }

    public void a(int id, Notification notification) {
        manager.notify(id, notification);
    }
}
