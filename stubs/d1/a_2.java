// Stand-in for androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback.
package d1;

import androidx.core.app.ActivityCompat;

public interface a_2 extends ActivityCompat.OnRequestPermissionsResultCallback {
}
