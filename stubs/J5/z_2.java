// Stand-in for okio.PeekSource (minified J5.z_2).
package J5;

import java.io.IOException;
import okio.Buffer;
import okio.BufferedSource;
import okio.Source;
import okio.Timeout;

public final class z_2 implements Source {
    private final Source real;

    public z_2(BufferedSource upstream) { real = new okio.PeekSource(upstream); }

    @Override public long read(Buffer sink, long byteCount) throws IOException { return real.read(sink, byteCount); }

    @Override public Timeout timeout() { return real.timeout(); }

    @Override public void close() throws IOException { real.close(); }
}
