// Stand-in for androidx.media3.common.MediaItem(mediaId, clipping, localConfiguration, live, metadata, requestMetadata),
// built through MediaItem.Builder. g is a static R8 left read for class initialisation; its value is unused.
package H1;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;

public final class B_2 {
    public static int g;
    public final MediaItem r;

    public B_2(String mediaId, v_2 clipping, y_2 local, x_2 live, MediaMetadata metadata, z_2 requestMetadata) {
        MediaItem.Builder builder = new MediaItem.Builder().setMediaId(mediaId).setClippingConfiguration(clipping.r)
                .setLiveConfiguration(live.r).setMediaMetadata(metadata).setRequestMetadata(requestMetadata.r);
        if (local != null) {
            builder.setUri(local.uri).setMimeType(local.mimeType).setStreamKeys(local.streamKeys)
                    .setSubtitleConfigurations(local.subtitles).setImageDurationMs(local.imageDurationMs);
        }
        r = builder.build();
    }
}
