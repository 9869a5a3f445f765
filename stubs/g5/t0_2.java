// Stand-in for kotlinx.coroutines.CompletableJob (minified g5.t0_2).
package g5;

public interface t0_2 extends l0_2, kotlinx.coroutines.CompletableJob {
}
