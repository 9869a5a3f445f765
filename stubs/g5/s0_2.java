// Stand-in for kotlinx.coroutines.Job (minified g5.s0_2, the type of a launch result).
package g5;

public interface s0_2 extends l0_2 {
}
