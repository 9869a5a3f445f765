// Stand-in for media3 DefaultTrackSelector.TextTrackInfo (private there): c(other) = compareTo.
package X1;

public final class m_2 {
    public final Comparable<Object> real;

    @SuppressWarnings("unchecked")
    public m_2(Object info) {
        real = (Comparable<Object>) info;
    }

    public int c(m_2 other) {
        return real.compareTo(other.real);
    }
}
