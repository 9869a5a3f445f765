// Stand-in for androidx.compose.ui.text.MultiParagraphIntrinsics(text, style, placeholders, density, fontFamilyResolver):
// f() = maxIntrinsicWidth, c() = hasStaleResolvedFonts. The arguments may come as the real types or as the minified
// stand-ins holding them in a.
package F2;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.MultiParagraphIntrinsics;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Density;
import java.util.List;

public final class i_2 {
    public final MultiParagraphIntrinsics r;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public i_2(Object text, Object style, List placeholders, Object density, Object resolver) {
        r = new MultiParagraphIntrinsics(real(AnnotatedString.class, text), real(TextStyle.class, style), placeholders,
                real(Density.class, density), real(FontFamily.Resolver.class, resolver));
    }

    public float f() {
        return r.getMaxIntrinsicWidth();
    }

    public boolean c() {
        return r.getHasStaleResolvedFonts();
    }

    private static <T> T real(Class<T> type, Object value) {
        if (type.isInstance(value)) {
            return type.cast(value);
        }
        try {
            return type.cast(value.getClass().getField("a").get(value));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(value.getClass().getName(), e);
        }
    }
}
