/*
 * Wraps a content lambda so that it runs only when Compose cannot skip the group.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RepeatableContent implements Function2 {
    public final int $capturable;
    public final Function2 $content;

    /**
     * The int only selects a branch, and both branches run the same code, so any value behaves
     * alike.
     */
    public RepeatableContent(Function2 function2, int i) {
        this.$capturable = i;
        this.$content = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$capturable;
        Composer composer = (Composer) obj;
        int iIntValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                Function2 function2 = this.$content;
                int i2 = iIntValue & 3;
                // When the low two bits of the flags equal 2 and the composer is skipping, the
                // group is skipped. Otherwise the content runs and always receives 0 as its flags,
                // whatever the caller passed.
                if (i2 != 2 || !composer.getSkipping()) {
                    function2.invoke(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Function2 function22 = this.$content;
                int i22 = iIntValue & 3;
                if (i22 != 2 || !composer.getSkipping()) {
                    function22.invoke(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
