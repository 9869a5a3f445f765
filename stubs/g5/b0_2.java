// Stand-in for kotlinx.coroutines.Job (minified g5.b0_2): d = cancel.
package g5;

public interface b0_2 extends l0_2 {
}
