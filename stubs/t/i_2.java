// Stand-in for an R8 outline (minified t.i_2) of data-class hashCode: a(value, hash, factor) = (hash + value.hashCode()) * factor.
package t;

public final class i_2 {
    public static int a(int value, int hash, int factor) { return (hash + Integer.hashCode(value)) * factor; }
}
