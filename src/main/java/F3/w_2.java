/*
 * Tracks one connection to an Android service and relays its lifecycle to a set of listener
 * connections. a() marks the state as binding and hands this object to the connector in the owner
 * n. When that call returns true, a() posts a delayed message (what 1, object l) on the owner's
 * handler. The connect and disconnect callbacks run under the owner's lock n.a. They cancel that
 * message, record the binder and component name, forward the event to each listener in g, and then
 * update the state.
 */
package F3;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Executor;

public final class w_2 implements ServiceConnection {
    public final x_2 n;
    public final v_2 l;
    /**
     * Every value is cast to ServiceConnection when a callback fans out, so any other value type
     * fails the cast there.
     */
    public final HashMap g;
    // 1 = connected, 2 = not connected, 3 = binding
    public int i;
    /**
     * Set on connect; cleared on disconnect or when the binding dies.
     */
    public IBinder k;
    public ComponentName m;
    /**
     * Holds the boolean returned by n.d.c during the last a() call.
     */
    public boolean j;

    public w_2(x_2 connectionOwner, v_2 serviceInfo) {

        n = connectionOwner;
        g = new HashMap();
        l = serviceInfo;
        i = 2;
    }

    public final void a(String action, Executor executor) {

        I3.a_2 connector;
        Context ctx;
        int flags;
        // The state becomes binding before the call, and nothing resets it if the call throws, so
        // an exception leaves it at 3.
        i = 3;
        var oldPolicy = StrictMode.getVmPolicy();
        var apiLevel = android.os.Build.VERSION.SDK_INT;
        // permitUnsafeIntentLaunch exists only from API 31, so older releases keep the current
        // policy. The finally block restores the saved policy whether the call returns or throws.
        if (apiLevel >= 31) {
            StrictMode.setVmPolicy(
                    new StrictMode.VmPolicy.Builder(oldPolicy)
                            .permitUnsafeIntentLaunch()
                            .build()
            );
        }
        try {
            connector = n.d;
            ctx = n.b;
            flags = 4225;
            boolean connected = connector.c(ctx, action, l.a(ctx), this, flags, executor);
            this.j = connected;

            if (this.j) {
                Message msg = n.c.obtainMessage(1, l);
                // removed again once the service connects or disconnects
                n.c.sendMessageDelayed(msg, n.f);
            } else {
                // A false result returns the state to not connected before this connection is
                // passed to n.d.b. An IllegalArgumentException from that call is swallowed.
                i = 2;
                try {
                    n.d.b(n.b, this);
                } catch (IllegalArgumentException ignored) {}
            }
        } finally {
            StrictMode.setVmPolicy(oldPolicy);
        }
    }

    @Override
    public final void onBindingDied(ComponentName name) {
        // A dead binding is handled exactly like a disconnect: the binder is cleared, listeners
        // are told and the state becomes 2.
        onServiceDisconnected(name);
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {

        synchronized (n.a) {
            n.c.removeMessages(1, l);
            k = service;
            m = name;
            // The local iterator named i hides the state field, which is why the field is written
            // through this.i below.
            Iterator i = g.values().iterator();
            while (i.hasNext()) {
                ((ServiceConnection) i.next()).onServiceConnected(name, service);
            }
            // The state changes only after every listener has run, so listeners still see the
            // previous state during their callback.
            this.i = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {

        synchronized (n.a) {
            n.c.removeMessages(1, l);
            k = null;
            m = name;
            Iterator i = g.values().iterator();
            while (i.hasNext()) {
                ((ServiceConnection) i.next()).onServiceDisconnected(name);
            }
            this.i = 2;
        }
    }
}
