// Stand-in for an unresolved type in the kotlinx.serialization.json package (minified s5.k_2, low confidence).
package s5;

public interface k_2 {
    void a();
}
