// Stand-in for androidx.activity.compose.ManagedActivityResultLauncher: a(input) = launch(input).
package d;

import androidx.activity.result.ActivityResultLauncher;

public final class i_2 extends f.c_2 {
    public i_2(ActivityResultLauncher launcher) {
        super(launcher);
    }
}
