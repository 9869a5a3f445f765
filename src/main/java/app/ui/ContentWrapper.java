/*
 * Replays HomeScreensKt.SettingItem with the painter, long, two strings, two booleans, content
 * lambda and callback captured at construction, drawing into the Composer handed to invoke.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentWrapper implements Function2 {
    public final q0.g_2 $expander;
    public final long $visible;
    public final String $currentRecord;
    public final String $adRewardLabel;
    public final boolean $actora;
    public final boolean $adRewardsRemaining;
    public final Function2 $epoch;
    public final V4.a_2 $dailyMax;
    public final int $shares;
    public final int $$changed;

    /**
     * The two trailing ints keep separate roles: the first becomes $shares and the second
     * $$changed.
     */
    public ContentWrapper(q0.g_2 imagePainter, long j, String str, String str2, boolean z, boolean z2, Function2 function2, V4.a_2 callback, int i, int i2) {
        this.$expander = imagePainter;
        this.$visible = j;
        this.$currentRecord = str;
        this.$adRewardLabel = str2;
        this.$actora = z;
        this.$adRewardsRemaining = z2;
        this.$epoch = function2;
        this.$dailyMax = callback;
        this.$shares = i;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // $shares gets its lowest bit set before R.e_2.W, so 8 becomes 9, while $$changed goes in
        // as the last argument unchanged; the Integer given to invoke is only null-checked.
        HomeScreensKt.SettingItem(this.$expander, this.$visible, this.$currentRecord, this.$adRewardLabel, this.$actora, this.$adRewardsRemaining, this.$epoch, this.$dailyMax, (Composer) obj, R.e_2.W(this.$shares | 1), this.$$changed);
        return Unit.INSTANCE;
    }
}
