/*
 * Holds four strings and a timestamp and renders AccountScreenKt.showStatusRow with them once
 * invoke supplies the composer.
 */
package app.ui;

public final class SaveLambda implements V4.Function2 {
    public final String title;
    public final String subtitle;
    public final String label;
    public final String hint;
    public final long timestamp;

    public SaveLambda(int i, long j, String str, String str2, String str3, String str4) {
        this.title = str;
        this.subtitle = str2;
        this.label = str3;
        this.hint = str4;
        this.timestamp = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        R.q_2 composer2 = (R.q_2) obj;
        ((Integer) obj2).getClass();
        // The value passed is always R.e_2.W(385), independent of the second invoke argument,
        // which must only be a non-null Integer.
        int iW = R.e_2.W(385);
        AccountScreenKt.showStatusRow(this.title, this.subtitle, this.label, this.hint, this.timestamp, composer2, iW);
        return H4.Unit.a;
    }
}
