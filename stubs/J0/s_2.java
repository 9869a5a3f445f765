// Stand-in for androidx.compose.ui.semantics.SemanticsProperties: n = TraversalIndex.
package J0;

import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;

public final class s_2 {
    public static final SemanticsPropertyKey<Float> n = SemanticsProperties.INSTANCE.getTraversalIndex();
}
