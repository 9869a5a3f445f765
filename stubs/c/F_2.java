// Stand-in for SystemBarStyle.auto's default detectDarkMode lambda: night mode from the resources' configuration.
package c;

import android.content.res.Configuration;
import android.content.res.Resources;
import kotlin.jvm.functions.Function1;

public final class F_2 implements Function1<Resources, Boolean> {
    public static final F_2 j = new F_2();

    @Override
    public Boolean invoke(Resources resources) {
        return (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
