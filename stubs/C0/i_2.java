// Stand-in for the lambda class of ComposeUiNode.Constructor (minified C0.i_2): () -> LayoutNode.
package C0;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;

public final class i_2 implements Function0<ComposeUiNode> {
    private final Function0<ComposeUiNode> f;
    i_2(Function0<ComposeUiNode> f) { this.f = f; }
    @Override public ComposeUiNode invoke() { return f.invoke(); }
}
