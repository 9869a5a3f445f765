// Stand-in for androidx.compose.runtime.Composer under the alias R.Composer: the same wrapper as R.q_2
// (every wrapper is made as this class, so casts to either name hold).
package R;

public class Composer extends q_2 {
    Composer(androidx.compose.runtime.Composer real) { super(real); }
}
