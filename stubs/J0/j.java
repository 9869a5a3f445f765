// Stand-in for androidx.compose.ui.semantics.SemanticsActions: b = OnClick.
package J0;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import kotlin.jvm.functions.Function0;

public final class j {
    public static final SemanticsPropertyKey<AccessibilityAction<Function0<Boolean>>> b = SemanticsActions.INSTANCE.getOnClick();
}
