/*
 * Captures the arguments of one AppScreensKt.selectableList call and replays it with the composer
 * passed to invoke.
 */
package app.ui;

import java.util.List;

public final class ListLambda implements V4.e_2 {
    public final List $options;
    public final String $title;
    public final V4.c_2 $onSelect;
    public final d0.q_2 $modifier;
    public final int $$changed;

    public ListLambda(List list, String str, V4.c_2 function1, d0.q_2 modifier, int i) {
        this.$options = list;
        this.$title = str;
        this.$onSelect = function1;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int a;
        R.q_2 composer = (R.q_2) obj;
        ((Integer) obj2).getClass();
        // $$changed is ORed with 1 before R.e_2.W, so 4 becomes 5 and 5 stays 5.
        a = R.e_2.W(this.$$changed | 1);
        AppScreensKt.selectableList(this.$options, this.$title, this.$onSelect, this.$modifier, composer, a);
        return H4.E_2.a;
    }
}
