// Stand-in for kotlinx.coroutines.Dispatchers (minified g5.H_2): a = Default, b = IO.
package g5;

import kotlinx.coroutines.Dispatchers;

public final class H_2 {
    public static final n5.e_2 a = new n5.e_2(Dispatchers.getDefault());
    public static final n5.d_2 b = new n5.d_2(Dispatchers.getIO());

    private H_2() {}
}
