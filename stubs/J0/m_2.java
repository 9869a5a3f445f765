// Stand-in for androidx.compose.ui.semantics.SemanticsModifierKt: b(modifier, merge, block) = Modifier.semantics;
// the block receives the receiver as J0.k_2.
package J0;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import kotlin.jvm.functions.Function1;

public final class m_2 {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Modifier b(Modifier modifier, boolean mergeDescendants, Function1 block) {
        return SemanticsModifierKt.semantics(modifier, mergeDescendants, receiver -> {
            block.invoke(k_2.a(receiver));
            return kotlin.Unit.INSTANCE;
        });
    }
}
