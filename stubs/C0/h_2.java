// Stand-in for the lambda class of ComposeUiNode.SetCompositeKeyHash (minified C0.h_2): ComposeUiNode.(Int) -> Unit.
package C0;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class h_2 implements Function2<ComposeUiNode, Integer, Unit> {
    private final Function2<ComposeUiNode, Integer, Unit> f;
    h_2(Function2<ComposeUiNode, Integer, Unit> f) { this.f = f; }
    @Override public Unit invoke(ComposeUiNode node, Integer hash) { return f.invoke(node, hash); }
}
