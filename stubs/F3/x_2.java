// Stand-in for Play services' GmsClientSupervisor implementation (minified F3.x_2) as its per-service connection record
// F3.w_2 reads it: a = the lock, b = the context, c = the handler its bind timeouts go to (message 1), d = the connection
// tracker that binds and unbinds, f = the bind timeout in milliseconds.
package F3;

import android.content.Context;
import android.os.Handler;

public final class x_2 {
    public final Object a = new Object();
    public final Context b;
    public final Handler c;
    public final I3.a_2 d;
    public final long f;

    public x_2(Context context, Handler handler, I3.a_2 tracker, long timeoutMs) {
        b = context;
        c = handler;
        d = tracker;
        f = timeoutMs;
    }
}
