// Stand-in for Play services' connection config of one service (minified F3.v_2): a(context) is the Intent the
// supervisor binds, the action in the given package, or else the explicit component.
package F3;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public final class v_2 {
    private final String action;
    private final String packageName;
    private final ComponentName component;

    public v_2(String action, String packageName, ComponentName component) {
        this.action = action;
        this.packageName = packageName;
        this.component = component;
    }

    public Intent a(Context context) {
        return action != null ? new Intent(action).setPackage(packageName) : new Intent().setComponent(component);
    }
}
