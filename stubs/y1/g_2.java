// Stand-in for androidx.exifinterface.media.ExifInterface: c() = getAttributeInt(TAG_ORIENTATION, ORIENTATION_NORMAL).
package y1;

import androidx.exifinterface.media.ExifInterface;
import java.io.IOException;
import java.io.InputStream;

public final class g_2 extends ExifInterface {
    public g_2(InputStream in) throws IOException {
        super(in);
    }

    public int c() {
        return getAttributeInt(TAG_ORIENTATION, ORIENTATION_NORMAL);
    }
}
