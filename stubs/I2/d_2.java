// Stand-in for media3 WebvttCueInfo: b = startTimeUs.
package I2;

import androidx.media3.extractor.text.webvtt.WebvttCueInfo;

public final class d_2 {
    public final WebvttCueInfo real;
    public final long b;

    public d_2(WebvttCueInfo cueInfo) {
        real = cueInfo;
        b = cueInfo.startTimeUs;
    }
}
