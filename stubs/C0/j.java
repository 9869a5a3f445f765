// Stand-in for androidx.compose.ui.node.ComposeUiNode.Companion (minified C0.j): the node factory and setters used by
// inlined Layout bodies.
package C0;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class j {
    private static final ComposeUiNode.Companion N = ComposeUiNode.Companion;
    public static final i_2 b = new i_2(N.getConstructor());
    public static final Function2<ComposeUiNode, Modifier, Unit> d = N.getSetModifier();
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> e = N.getSetResolvedCompositionLocals();
    public static final Function2<ComposeUiNode, MeasurePolicy, Unit> f = N.getSetMeasurePolicy();
    public static final h_2 g = new h_2(N.getSetCompositeKeyHash());
    // The readable names, for Kotlin callers (ComposeUiNode itself is internal to Kotlin).
    public static final i_2 Constructor = b;
    public static final Function2<ComposeUiNode, Modifier, Unit> SetModifier = d;
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> SetResolvedCompositionLocals = e;
    public static final Function2<ComposeUiNode, MeasurePolicy, Unit> SetMeasurePolicy = f;
    public static final h_2 SetCompositeKeyHash = g;
}
