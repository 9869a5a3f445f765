// Stand-in for media3 DefaultTrackSelector.AudioTrackInfo (private there): c(other) = compareTo.
package X1;

public final class g_2 implements Comparable<g_2> {
    public final Comparable<Object> real;

    @SuppressWarnings("unchecked")
    public g_2(Object info) {
        real = (Comparable<Object>) info;
    }

    public int c(g_2 other) {
        return real.compareTo(other.real);
    }

    @Override
    public int compareTo(g_2 other) {
        return c(other);
    }
}
