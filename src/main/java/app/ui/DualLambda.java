/*
 * Two-argument function that replays one of two composable calls, chosen by which constructor
 * built it. The String constructor sets kind 1 and leads to WhisperHubComponents.drawNameLabel;
 * the painter constructor sets kind 0 and leads to AccountScreenKt.ImageWithCaption. subject and
 * callback are typed Object so each constructor can keep its own kinds of value there, and invoke
 * casts them back for its branch.
 */
package app.ui;

public final class DualLambda implements V4.e_2 {
    public final int kind;
    public final String name;
    public final Object subject;
    public final long delay;
    public final Object callback;
    public final int count;
    public final int flags;

    /**
     * For this form invoke sends flags, ORed with 1, to R.e_2.W and passes count as a plain
     * argument to drawNameLabel.
     */
    public DualLambda(String str, String str2, long j, d0.q_2 modifier, int i, int i2) {
        this.kind = 1;
        this.name = str;
        this.subject = str2;
        this.delay = j;
        this.callback = modifier;
        this.count = i;
        this.flags = i2;
    }

    public DualLambda(q0.g_2 painter, String str, long j, V4.a_2 action, int i, int i2) {
        this.kind = 0;
        this.subject = painter;
        this.name = str;
        this.delay = j;
        this.callback = action;
        this.count = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                q0.g_2 painter = (q0.g_2) this.subject;
                V4.a_2 action = (V4.a_2) this.callback;
                R.q_2 composer = (R.q_2) obj;
                ((Integer) obj2).getClass();
                // In the painter form it is count that is ORed with 1 before R.e_2.W, and flags
                // goes last; for example count 6 gives W(7).
                int a = R.e_2.W(this.count | 1);
                AccountScreenKt.ImageWithCaption(painter, this.name, this.delay, action, composer, a, this.flags);
                break;
            }
            default: {
                String str2 = (String) this.subject;
                d0.q_2 modifier = (d0.q_2) this.callback;
                R.q_2 composer = (R.q_2) obj;
                ((Integer) obj2).getClass();
                int a = R.e_2.W(this.flags | 1);
                WhisperHubComponents.drawNameLabel(this.name, str2, this.delay, modifier, this.count, composer, a);
                break;
            }
        }
        return H4.E_2.a;
    }
}
