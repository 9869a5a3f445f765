// Stand-in for the InputStream that okio.RealBufferedSource.inputStream() returns (minified J5.B_2).
package J5;

import java.io.IOException;
import java.io.InputStream;
import okio.BufferedSource;

public final class B_2 extends InputStream {
    private final InputStream real;

    public B_2(BufferedSource source) { real = source.inputStream(); }

    @Override public int read() throws IOException { return real.read(); }

    @Override public int read(byte[] data, int offset, int byteCount) throws IOException { return real.read(data, offset, byteCount); }

    @Override public int available() throws IOException { return real.available(); }

    @Override public void close() throws IOException { real.close(); }
}
