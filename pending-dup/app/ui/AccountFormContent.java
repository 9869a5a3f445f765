/*
 * Stores every argument of a ChimeScreensKt.heartPanel call in final fields so that the call can
 * be made later through invoke, which receives only a composer and an Integer flag. Each invoke
 * passes the stored values on unchanged and returns H4.E_2.a.
 */
package app.ui;

import java.util.List;

public final class AccountFormContent implements V4.e_2 {

    public final boolean active;

    public final String text;

    public final List items;

    public final V4.c_2 onTextChange;

    public final V4.a_2 onPrimary;

    public final V4.a_2 onSecondary;

    public final V4.c_2 onItemAction;

    public final int changed;

    public AccountFormContent(boolean active, String text, List items, V4.c_2 onTextChange, V4.a_2 onPrimary, V4.a_2 onSecondary, V4.c_2 onItemAction, int changed) {
        this.active = active;
        this.text = text;
        this.items = items;
        this.onTextChange = onTextChange;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onItemAction = onItemAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        R.q_2 composer = (R.q_2) composerObj;
        ((Integer) changedObj).intValue();
        // The stored changed value is OR-ed with 1 before it goes to R.e_2.W. The Integer argument
        // to invoke is read but its value is not used, so every call gets the same flags.
        int changedFlags = R.e_2.W(this.changed | 1);
        ChimeScreensKt.heartPanel(this.active, this.text, this.items, this.onTextChange, this.onPrimary, this.onSecondary, this.onItemAction, composer, changedFlags);
        return H4.E_2.a;
    }
}
