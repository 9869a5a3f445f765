// Stand-in for androidx.compose.ui.Modifier.Companion (minified d0.n_2): a = the empty Modifier.
package d0;

import androidx.compose.ui.Modifier;

public final class n_2 extends q_2.W {
    public static final n_2 a = new n_2();

    private n_2() { super(Modifier.Companion); }
}
