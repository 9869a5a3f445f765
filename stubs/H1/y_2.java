// Stand-in for androidx.media3.common.MediaItem.LocalConfiguration(uri, mimeType, drm, streamKeys, subtitles,
// imageDurationMs) (private there; its values are carried into the MediaItem.Builder).
package H1;

import android.net.Uri;
import androidx.media3.common.MediaItem;
import androidx.media3.common.StreamKey;
import java.util.List;

public final class y_2 {
    public final Uri uri;
    public final String mimeType;
    public final List<StreamKey> streamKeys;
    public final List<MediaItem.SubtitleConfiguration> subtitles;
    public final long imageDurationMs;

    /**
     * drmConfiguration is ignored here, while media3's LocalConfiguration keeps it.
     */
    @SuppressWarnings("unchecked")
    public y_2(Uri uri, String mimeType, Object drmConfiguration, List streamKeys, X3.X_2 subtitles, long imageDurationMs) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.streamKeys = streamKeys;
        this.subtitles = (List<MediaItem.SubtitleConfiguration>) (List<?>) subtitles.r;
        this.imageDurationMs = imageDurationMs;
    }
}
