// Stand-in for androidx.activity.SystemBarStyle built as SystemBarStyle.auto(lightScrim, darkScrim, detectDarkMode).
package c;

import android.content.res.Resources;
import androidx.activity.SystemBarStyle;
import kotlin.jvm.functions.Function1;

public final class G_2 {
    public final SystemBarStyle s;

    public G_2(int lightScrim, int darkScrim, Function1<? super Resources, Boolean> detectDarkMode) {
        s = SystemBarStyle.auto(lightScrim, darkScrim, detectDarkMode);
    }
}
