// Stand-in for androidx.compose.ui.semantics.SemanticsPropertiesKt: d(receiver, text) = contentDescription = text.
package J0;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class u_2 {
    public static void d(SemanticsPropertyReceiver receiver, String text) {
        SemanticsPropertiesKt.setContentDescription(receiver, text);
    }
}
