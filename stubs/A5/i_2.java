// Stand-in for an unresolved type (minified A5.i_2, low confidence: an okhttp3 Response); only a field/parameter type.
package A5;

public interface i_2 {
}
