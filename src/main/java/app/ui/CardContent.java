/*
 * Stores the arguments of one PeriodScreens.PeriodStatTile call and replays them when invoke runs.
 * invoke passes the first argument through cast to R.q_2 and hands over the a field of the stored
 * colors object rather than the object itself.
 */
package app.ui;

public final class CardContent implements V4.e_2 {
    public final String $title;
    public final d0.q_2 $modifier;
    public final String $subtitle;
    public final String $footer;
    public final q0.g_2 $colors;
    public final long $timestamp;

    public CardContent(String title, String subtitle, String footer, q0.g_2 colors, long timestamp, d0.q_2 modifier, int flags) {
        this.$title = title;
        this.$subtitle = subtitle;
        this.$footer = footer;
        this.$colors = colors;
        this.$timestamp = timestamp;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        R.q_2 composer = (R.q_2) composerObject;
        ((Integer) changedObject).getClass();
        // The last argument is built from the constant 7 on each call; the stored values are
        // otherwise passed in constructor order.
        PeriodScreens.PeriodStatTile(this.$title, this.$subtitle, this.$footer, this.$colors.a, this.$timestamp, this.$modifier, composer, R.e_2.W(7));
        return H4.E_2.a;
    }
}
