/*
 * Captures ten values at construction and, when invoked, forwards all of them in their stored
 * order to CommonComposables.ChatMessageItem, along with the first argument cast to R.q_2 and a
 * fixed R.e_2.W value, then returns H4.E_2.a.
 */
package app.ui;

public final class ComposableInvoke implements V4.e_2 {
    public final String first;
    public final V4.c_2 onFirst;
    public final boolean extraCondition;
    public final Integer extraParam;
    public final String second;
    public final V4.c_2 onSecond;
    public final V4.c_2 onSecondOrChange;
    public final V4.a_2 onDismiss;
    public final V4.a_2 onAction;
    public final V4.a_2 onExtra;

    /**
     * The trailing int i6 is accepted but never stored, so it has no effect on later calls.
     */
    public ComposableInvoke(String str, V4.c_2 function1, boolean z5, Integer num, String str2, V4.c_2 function12, V4.c_2 function13, V4.a_2 callback, V4.a_2 callback2, V4.a_2 callback3, int i6) {
        this.first = str;
        this.onFirst = function1;
        this.extraCondition = z5;
        this.extraParam = num;
        this.second = str2;
        this.onSecond = function12;
        this.onSecondOrChange = function13;
        this.onDismiss = callback;
        this.onAction = callback2;
        this.onExtra = callback3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer: the cast throws on any other type and
        // getClass throws on null. Its value is otherwise ignored.
        R.q_2 composer = (R.q_2) obj;
        ((Integer) obj2).getClass();
        CommonComposables.ChatMessageItem(this.first, this.onFirst, this.extraCondition, this.extraParam, this.second, this.onSecond, this.onSecondOrChange, this.onDismiss, this.onAction, this.onExtra, composer, R.e_2.W(100859953));
        return H4.E_2.a;
    }
}
