// Stand-in for androidx.security.crypto.EncryptedSharedPreferences.create (named secureprefs.EncryptedPrefsFactory
// by the callers), with the library's usual AES256_SIV key and AES256_GCM value schemes.
package secureprefs;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;
import java.io.IOException;
import java.security.GeneralSecurityException;

public final class EncryptedPrefsFactory {
    private EncryptedPrefsFactory() {}

    public static SharedPreferences create(Context context, String name, MasterKey key) throws GeneralSecurityException, IOException {
        return EncryptedSharedPreferences.create(context, name, key,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
    }
}
