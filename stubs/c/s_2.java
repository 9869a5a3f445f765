// Stand-in for androidx.activity.EdgeToEdgeApi29.
package c;

public class s_2 extends p_2 {
    public s_2() {
        super("EdgeToEdgeApi29");
    }
}
