/*
 * Shows a number taken from $events.size(), and $shares picks how it is drawn. Values 0 and 1 run
 * identical code: the size and " 件" go to A1.f0_2.h, and the result goes to O.e3_2.b with a body
 * text style in the secondary text colour. Any other value passes the same size to
 * TimeCapsuleScreens.SectionTitle. Every branch checks the Compose changed flags first.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FileCountContent implements Function2 {
    public final int $shares;
    public final ArrayList $events;

    public FileCountContent(int i, ArrayList arrayList) {
        this.$shares = i;
        this.$events = arrayList;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The size is read on every call, so a list of three events passes 3 here.
        switch (this.$shares) {
            case 0:
                Composer composer = (Composer) obj;
                // When the low two bits of the flags equal 2 and the composer reports it may skip,
                // the group is skipped; any other flag value, or a composer that is not skipping,
                // draws the text.
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    O.e3_2.b(A1.f0_2.h(this.$events.size(), " 件"), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            app.icons.AppTheme.defaultBodyTextStyle(D5.l_2.r(11), null, app.icons.AppTheme.textSecondary(), 0L, 10), composer, 0, 0, 65534);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    O.e3_2.b(A1.f0_2.h(this.$events.size(), " 件"), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            app.icons.AppTheme.defaultBodyTextStyle(D5.l_2.r(11), null, app.icons.AppTheme.textSecondary(), 0L, 10), composer2, 0, 0, 65534);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    // The escaped title, StartupTasks.lambda40 and the flag value 390 are fixed
                    // and are the same on every call.
                    TimeCapsuleScreens.SectionTitle("\u5df2\u89e3\u9501", this.$events.size(), StartupTasks.lambda40, composer3, 390);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
