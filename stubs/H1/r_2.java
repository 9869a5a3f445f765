// Stand-in for androidx.media3.common.Format: j = bitrate.
package H1;

import androidx.media3.common.Format;

public final class r_2 {
    public final Format r;
    public final int j;

    public r_2(Format format) {
        r = format;
        j = format.bitrate;
    }
}
