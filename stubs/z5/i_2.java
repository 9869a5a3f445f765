// Stand-in for an unresolved type (minified z5.i_2, low confidence: an okhttp Call with d = cancel).
package z5;

public interface i_2 {
    void d();
}
