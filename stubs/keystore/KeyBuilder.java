// Stand-in for androidx.security.crypto.MasterKey.Builder (named keystore.KeyBuilder by the callers);
// initialize() chooses the AES256_GCM key scheme before build().
package keystore;

import android.content.Context;
import androidx.security.crypto.MasterKey;
import java.io.IOException;
import java.security.GeneralSecurityException;

public final class KeyBuilder {
    private final MasterKey.Builder builder;

    public KeyBuilder(Context context) { builder = new MasterKey.Builder(context); }

    public void initialize() { builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM); }

    public MasterKey build() throws GeneralSecurityException, IOException { return builder.build(); }
}
