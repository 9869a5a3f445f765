// Stand-in for kotlin.NoWhenBranchMatchedException.
package A1;

public class x_2 extends kotlin.NoWhenBranchMatchedException {
}
