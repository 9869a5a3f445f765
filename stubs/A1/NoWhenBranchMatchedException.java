// Stand-in for kotlin.NoWhenBranchMatchedException (reconstructor alias of A1.x_2).
package A1;

public class NoWhenBranchMatchedException extends x_2 {
}
