// Stand-in for an unresolved type (minified J4.f_2, low confidence: a coroutines Job); only a field type.
package J4;

public interface f_2 {
}
