// Stand-in for androidx.compose.ui.semantics.SemanticsNode: d = unmergedConfig, d.g = its props map.
package J0;

import androidx.collection.MutableScatterMap;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsPropertyKey;

public final class p_2 {
    public final SemanticsNode r;
    public final Config d;

    public p_2(SemanticsNode node) {
        r = node;
        d = new Config(node.getUnmergedConfig$ui().getProps$ui());
    }

    public static final class Config {
        public final MutableScatterMap<SemanticsPropertyKey<?>, Object> g;

        Config(MutableScatterMap<SemanticsPropertyKey<?>, Object> props) {
            g = props;
        }
    }
}
