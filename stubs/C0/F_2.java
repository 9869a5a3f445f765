// Stand-in for androidx.compose.ui.node.LayoutNode (internal; minified C0.F_2) as LayoutNode.ZComparator reads it (R8
// merged that comparator into comparators.SortKeyComparator kind 1): E.r.E = layoutDelegate.measurePassDelegate.zIndex,
// t() = placeOrder, of the real node (a).
package C0;

import androidx.compose.ui.node.LayoutNode;

public final class F_2 {
    public final LayoutNode a;
    public final LayoutDelegate E = new LayoutDelegate();

    public F_2(LayoutNode a) { this.a = a; }

    public int t() { return a.getPlaceOrder$ui(); }

    public final class LayoutDelegate {
        public final MeasurePassDelegate r = new MeasurePassDelegate();
    }

    /** E: the node's zIndex when this wrapper was made (the comparator reads it as a field). */
    public final class MeasurePassDelegate {
        public final float E = a.getLayoutDelegate$ui().getMeasurePassDelegate$ui().getZIndex$ui();
    }
}
