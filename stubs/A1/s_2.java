// Stand-in for androidx.fragment.app.FragmentController: g = mHost, v() = noteStateNotSaved.
package A1;

import androidx.fragment.app.FragmentController;

public final class s_2 {
    public final C_2 g;
    public final FragmentController c;

    public s_2(C_2 host) {
        g = host;
        c = FragmentController.createController(host);
        host.n.k = c;
    }

    public void v() {
        c.noteStateNotSaved();
    }
}
