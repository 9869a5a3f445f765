/*
 * Carries the arguments for one of two calls, AppScreensKt.ReplyCard or
 * AccountScreenKt.GenderOption, and makes that call when invoke runs. Each constructor stores its
 * values in the same loosely typed fields and records in kind which call to make: 0 for the
 * String-titled form, 1 for the Gender form. invoke switches on kind and casts every field back to
 * the type the matching constructor took. For that reason these fields line up with the call only
 * when set through the constructor that sets kind.
 */
package app.ui;

import com.lordalor.app.data.Gender;

public final class ComposeBlock implements V4.e_2 {
    public final Object modifier;
    public final boolean enabled;
    public final H4.e_2 onCancel;
    public final Object title;
    public final Object onConfirm;
    public final int flags;
    /**
     * Set only by the two constructors, so it is 0 or 1; invoke treats every value other than 0 as
     * the Gender form.
     */
    public final int kind;

    public ComposeBlock(String title, boolean enabled, V4.a_2 onConfirm, V4.a_2 onCancel, Z.a_2 modifier, int flags) {
        this.kind = 0;
        this.title = title;
        this.onConfirm = onConfirm;
        this.enabled = enabled;
        this.onCancel = onCancel;
        this.modifier = modifier;
        this.flags = flags;
    }

    /**
     * onCancel is declared as H4.e_2, so the V4.c_2 given here and the V4.a_2 of the other
     * constructor must both be assignable to that type.
     */
    public ComposeBlock(Gender title, q0.g_2 onConfirm, boolean enabled, V4.c_2 onCancel, d0.q_2 modifier, int flags) {
        this.kind = 1;
        this.title = title;
        this.onConfirm = onConfirm;
        this.enabled = enabled;
        this.onCancel = onCancel;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0: {
                R.q_2 composer = (R.q_2) composerObject;
                ((Integer) changedObject).getClass();
                // flags is ORed with 1 before it reaches R.e_2.W, so the lowest bit is always set:
                // a stored 6 is passed as 7, and a stored 7 stays 7.
                AppScreensKt.ReplyCard((String) this.title, this.enabled, (V4.a_2) this.onConfirm, (V4.a_2) this.onCancel, (Z.a_2) this.modifier, composer, R.e_2.W(this.flags | 1));
                return H4.E_2.a;
            }
            default: {
                R.q_2 composer = (R.q_2) composerObject;
                ((Integer) changedObject).getClass();
                AccountScreenKt.GenderOption((Gender) this.title, (q0.g_2) this.onConfirm, this.enabled, (V4.c_2) this.onCancel, (d0.q_2) this.modifier, composer, R.e_2.W(this.flags | 1));
                return H4.E_2.a;
            }
        }
    }
}
