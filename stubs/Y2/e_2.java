// Stand-in for coil.decode.BitmapFactoryDecoder: a = source (m() = source(), g() = metadata), b = options (a context,
// b config, c colorSpace, d size, e scale, f allowInexactSize, g allowRgb565, h premultipliedAlpha),
// d = exifOrientationPolicy.
package Y2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import coil.decode.BitmapFactoryDecoder;
import coil.decode.ExifOrientationPolicy;
import coil.decode.ImageSource;
import coil.decode.ResourceMetadata;
import coil.request.Options;
import coil.size.Scale;
import okio.BufferedSource;

public final class e_2 {
    public final Source a;
    public final Opts b;
    public final ExifOrientationPolicy d;

    public e_2(BitmapFactoryDecoder decoder) {
        a = new Source((ImageSource) field(decoder, "source"));
        b = new Opts((Options) field(decoder, "options"));
        d = (ExifOrientationPolicy) field(decoder, "exifOrientationPolicy");
    }

    public static final class Source {
        public final ImageSource r;

        Source(ImageSource source) {
            r = source;
        }

        public BufferedSource m() {
            return r.source();
        }

        /**
         * ResourceMetadata comes back wrapped in o_2, unlike ImageSource.getMetadata; any other
         * metadata, null included, is returned unchanged.
         */
        public Object g() {
            ImageSource.Metadata metadata = r.getMetadata();
            return metadata instanceof ResourceMetadata ? new o_2((ResourceMetadata) metadata) : metadata;
        }
    }

    public static final class Opts {
        public final Context a;
        public final Bitmap.Config b;
        public final ColorSpace c;
        public final i3.g_2 d;
        public final Scale e;
        public final boolean f;
        public final boolean g;
        public final boolean h;

        Opts(Options options) {
            a = options.getContext();
            b = options.getConfig();
            c = options.getColorSpace();
            d = new i3.g_2(options.getSize());
            e = options.getScale();
            f = options.getAllowInexactSize();
            g = options.getAllowRgb565();
            h = options.getPremultipliedAlpha();
        }
    }

    private static Object field(Object target, String name) {
        try {
            java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
