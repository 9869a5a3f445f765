// Stand-in for the okio.Okio facade (minified J5.b_2): c = buffer(source).
package J5;

import okio.BufferedSource;
import okio.Source;

public final class b_2 {
    private b_2() {}

    public static BufferedSource c(Source source) { return okio.Okio.buffer(source); }
}
