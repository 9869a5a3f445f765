// Stand-in for Play services' ConnectionTracker: c = bindService(context, action, intent, connection, flags, executor),
// b = unbindService.
package I3;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import com.google.android.gms.common.stats.ConnectionTracker;
import java.util.concurrent.Executor;

public final class a_2 {
    public final ConnectionTracker r;

    public a_2() {
        r = ConnectionTracker.getInstance();
    }

    public boolean c(Context context, String action, Intent intent, ServiceConnection connection, int flags, Executor executor) {
        return r.zza(context, action, intent, connection, flags, executor);
    }

    public void b(Context context, ServiceConnection connection) {
        r.unbindService(context, connection);
    }
}
