/*
 * A suspend block that records one page view for the current tab. It maps the Tab held in the
 * screen state, by ordinal, to a fixed key.
 */
package app.ui;

import com.lordalor.app.data.PageViewTracker;

public final class Y5 extends O4.i_2 implements V4.e_2 {
    public final R.Y_2 screenState;

    public Y5(R.Y_2 mutableState, M4.c_2 continuation) {
        super(2, continuation);
        this.screenState = mutableState;
    }

    @Override
    public final M4.c_2 create(Object obj, M4.c_2 completion) {
        return new Y5(this.screenState, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((Y5) create((g5.x_2) obj, (M4.c_2) obj2)).invokeSuspend(H4.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        H4.a_2.e(result);

        PageViewTracker pageViewTracker = PageViewTracker.INSTANCE;
        int stability = HomeScreensKt.stability;
        String key;
        // The value is cast to Tab and its ordinal is read, so the state must hold a non-null Tab.
        int ordinal = ((Tab) this.screenState.getValue()).ordinal();
        // Ordinals map to keys as 0 home, 1 chat, 2 interact, 3 space and 4 mine. For example,
        // ordinal 2 fails the first two checks and gets interact.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            // Any ordinal above 4 throws A1.x_2 before anything is counted.
                            throw new A1.x_2();
                        }
                        key = "mine";
                    } else {
                        key = "space";
                    }
                } else {
                    key = "interact";
                }
            } else {
                key = "chat";
            }
        } else {
            key = "home";
        }
        // Each run counts exactly one view, under the key chosen above.
        PageViewTracker.countPageView(key);
        return H4.E_2.a;
    }


}
