// Stand-in for kotlin.ranges.IntRange (minified a5.d_2; low confidence); only cast and passed on.
package a5;

public interface d_2 {
}
