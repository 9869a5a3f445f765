// Stand-in for androidx.compose.ui.Alignment.Companion (minified d0.b_2): the alignment constants.
package d0;

import androidx.compose.ui.Alignment;

public final class b_2 {
    private static final Alignment.Companion A = Alignment.Companion;
    public static final Alignment g = A.getTopStart();
    public static final Alignment i = A.getTopCenter();
    public static final Alignment j = A.getTopEnd();
    public static final Alignment k = A.getCenterStart();
    public static final Alignment l = A.getCenter();
    public static final Alignment m = A.getCenterEnd();
    public static final Alignment n = A.getBottomStart();
    public static final Alignment o = A.getBottomCenter();
    public static final Alignment p = A.getBottomEnd();
    public static final Alignment.Vertical q = A.getTop();
    public static final Alignment.Vertical r = A.getCenterVertically();
    public static final Alignment.Vertical s = A.getBottom();
    public static final Alignment.Horizontal t = A.getStart();
    public static final Alignment.Horizontal u = A.getCenterHorizontally();
    public static final Alignment.Horizontal v = A.getEnd();
}
