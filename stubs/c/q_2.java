// Stand-in for androidx.activity.EdgeToEdgeApi28.
package c;

public class q_2 extends p_2 {
    public q_2() {
        super("EdgeToEdgeApi28");
    }
}
