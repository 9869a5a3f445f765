// Stand-in for Play services' IAccountAccessor (minified F3.d_2), the binder interface whose proxy is F3.z_2.
package F3;

import android.os.IInterface;

public interface d_2 extends IInterface {
}
