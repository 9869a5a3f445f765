// Stand-in for androidx.fragment.app.FragmentManager as FragmentActivity's inlined code uses it. H/I = mStateSaved/mStopped
// and O.g = mNonConfig's state-saved flag are written before each u(state); the controller's dispatch call for that step
// sets the same flags. c = the fragment store (t() = fragments), f = the layout-inflater factory.
package A1;

import android.view.MenuItem;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentController;
import androidx.fragment.app.FragmentManager;
import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public final class S_2 {
    public final C_2 host;
    public final FragmentManager m;
    public FragmentController k;
    public boolean H;
    public boolean I;
    public final NonConfig O = new NonConfig();
    public final Store c = new Store();
    public final E_2 f = new E_2(this);
    private int state;

    public S_2(C_2 host, FragmentManager manager) {
        this.host = host;
        this.m = manager;
    }

    public static final class NonConfig {
        public boolean g;
    }

    public final class Store {
        public List<y_2> t() {
            List<y_2> list = new ArrayList<>();
            for (Fragment fragment : m.getFragments()) {
                list.add(fragment == null ? null : new y_2(fragment, host));
            }
            return list;
        }
    }

    // dispatchStateChange: 1 CREATED, 4 ACTIVITY_CREATED (create or stop), 5 STARTED (start or pause), 7 RESUMED.
    public void u(int next) {
        switch (next) {
            case 1: k.dispatchCreate(); break;
            case 4: if (I) k.dispatchStop(); else k.dispatchActivityCreated(); break;
            case 5: if (state == 7) k.dispatchPause(); else k.dispatchStart(); break;
            case 7: k.dispatchResume(); break;
            default: throw new IllegalArgumentException("state " + next);
        }
        state = next;
    }

    public boolean A(boolean allowStateLoss) {
        return k.execPendingActions();
    }

    public void w(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        m.dump(prefix, fd, writer, args);
    }

    public void l() {
        k.dispatchDestroy();
    }

    public boolean j(MenuItem item) {
        return k.dispatchContextItemSelected(item);
    }
}
