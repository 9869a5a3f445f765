// Stand-in for androidx.activity.EdgeToEdgeApi30.
package c;

public class t_2 extends p_2 {
    public t_2() {
        super("EdgeToEdgeApi30");
    }
}
