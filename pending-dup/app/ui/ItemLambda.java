/*
 * A composable thunk that forwards its stored modifier, id, name and onClick to
 * PairingScreensKt.DateInfoRow with the given composer.
 */
package app.ui;

public final class ItemLambda implements V4.e_2 {
    public final q0.g_2 modifier;
    public final long id;
    public final String name;
    public final V4.a_2 onClick;
    public final int flags;

    public ItemLambda(q0.g_2 modifier, long id, String name, V4.a_2 onClick, int flags) {
        this.modifier = modifier;
        this.id = id;
        this.name = name;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        R.q_2 composer = (R.q_2) composerArg;
        ((Integer) changedArg).getClass();
        // flags | 1 sets bit 0 before R.e_2.W; for example, 4 becomes 5. changedArg is only cast
        // to check that it is an Integer.
        int changed = R.e_2.W(this.flags | 1);
        String itemName = this.name;
        PairingScreensKt.DateInfoRow(this.modifier, this.id, itemName, this.onClick, composer, changed);
        return H4.E_2.a;
    }
}
