// Stand-in for androidx.media3.common.util.Util: E = msToUs.
package K1;

import androidx.media3.common.util.Util;

public final class C_2 {
    public static long E(long timeMs) {
        return Util.msToUs(timeMs);
    }
}
