// Stand-in for androidx.biometric.BiometricManager (minified d5.i_2): m = from(context), i = canAuthenticate().
package d5;

import android.content.Context;
import androidx.biometric.BiometricManager;

public final class i_2 {
    public final BiometricManager real;

    private i_2(BiometricManager real) { this.real = real; }

    public static i_2 m(Context context) { return new i_2(BiometricManager.from(context)); }

    @SuppressWarnings("deprecation")
    public int i() { return real.canAuthenticate(); }
}
