// Stand-in for androidx.activity.compose.ComponentActivityKt: a = DefaultActivityContentLayoutParams (WRAP_CONTENT both ways).
package app.functional;

import android.view.ViewGroup;

public final class f_2 {
    public static final ViewGroup.LayoutParams a = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
}
