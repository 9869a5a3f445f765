// Stand-in for androidx.compose.runtime.Invalidation (minified R.L; package-private in the library, so only its
// shape): b = location, the key its comparator sorts by.
package R;

public final class L {
    public int b;
}
