// Stand-in for androidx.compose.ui.layout.ContentScale's constants: a = ContentScale.Crop.
package A0;

import androidx.compose.ui.layout.ContentScale;

public final class i_2 {
    public static final ContentScale a = ContentScale.Companion.getCrop();
}
