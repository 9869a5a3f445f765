/*
 * A two-argument suspend block that hands its captured list to
 * ChatHistoryStore.instance.saveHistory when it runs.
 */
package app.ui;

import java.util.ArrayList;

public final class U_2 extends O4.i_2 implements V4.e_2 {

    public U_2(ArrayList list, M4.c_2 continuation) {
        super(2, continuation);
        this.items = list;
    }

    public final ArrayList items;


    @Override
    public final M4.c_2 create(Object obj, M4.c_2 completion) {
        return new U_2(this.items, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke casts its arguments to g5.x_2 and M4.c_2, creates a new instance and runs its
        // body with H4.E_2.a as the result.
        return ((U_2) create((g5.x_2) obj, (M4.c_2) obj2)).invokeSuspend(H4.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // H4.a_2.e sees the incoming result before the save. The body then saves once and returns,
        // with no suspension point.
        H4.a_2.e(result);
        ChatHistoryStore.instance.saveHistory(this.items);
        return H4.E_2.a;
    }
}
