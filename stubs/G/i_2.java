// Stand-in for androidx.compose.foundation.text.BasicTextFieldKt: b = BasicTextField(String, …). R8 dropped the
// always-defaulted readOnly parameter; the default mask and changed flags still count it, so it is put back here.
// textStyle and cursorBrush may come as the stand-ins L0.L and k0.Z_2 (the real value in a).
package G;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class i_2 {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void b(String value, Function1 onValueChange, Modifier modifier, boolean enabled, Object textStyle,
            KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine, int maxLines, int minLines,
            VisualTransformation visualTransformation, Function1 onTextLayout, MutableInteractionSource interactionSource,
            Object cursorBrush, Function3 decorationBox, Composer composer, int changed, int changed1, int defaults) {
        BasicTextFieldKt.BasicTextField(value, onValueChange, modifier, enabled, false,
                textStyle instanceof L0.L ? ((L0.L) textStyle).a : (TextStyle) textStyle, keyboardOptions,
                keyboardActions, singleLine, maxLines, minLines, visualTransformation, onTextLayout, interactionSource,
                cursorBrush instanceof k0.Z_2 ? ((k0.Z_2) cursorBrush).a : (Brush) cursorBrush, decorationBox, composer, changed,
                changed1, defaults);
    }
}
