/*
 * A suspend block that maps the NavTab held in the captured state to a fixed page key and, when
 * there is a key, records a page view for it with PageViewTracker.INSTANCE. The tab ordinal is
 * translated through KindSwitchMap.navTabOrdinals, and the switch expects labels 1 to 7.
 */
package app.ui;

public final class PageNavigationJob extends O4.i_2 implements V4.e_2 {
    public final R.Y_2 $pageState;

    public PageNavigationJob(R.Y_2 mutableState, M4.c_2 continuation) {
        super(2, continuation);
        this.$pageState = mutableState;
    }

    @Override
    public final M4.c_2 create(Object obj, M4.c_2 continuation) {
        return new PageNavigationJob(this.$pageState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PageNavigationJob pageNavigationJob = (PageNavigationJob) create((g5.x_2) obj, (M4.c_2) obj2);
        kotlin.Unit unit = H4.E_2.a;
        pageNavigationJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str;
        H4.a_2.e(obj);
        // Reading HomeScreensKt.initFlag forces that class to initialize first. The value is
        // unused.
        int initFlag = HomeScreensKt.initFlag;
        NavTab navTab = (NavTab) this.$pageState.getValue();
        // A null tab becomes -1 and records nothing. For example, a tab whose mapped label is 3
        // records "settings".
        int i6 = navTab == null ? -1 : KindSwitchMap.navTabOrdinals[navTab.ordinal()];
        switch (i6) {
            case -1:
                str = null;
                break;
            case 0:
            default:
                // A mapped label of 0 or anything above 7 throws A1.x_2 instead of skipping the
                // count.
                throw new A1.x_2();
            case 1:
                str = "membership";
                break;
            case 2:
                str = "pairing";
                break;
            case 3:
                str = "settings";
                break;
            case 4:
                str = "theme";
                break;
            case 5:
                str = "about";
                break;
            case 6:
                str = "letter";
                break;
            case 7:
                str = "feedback";
                break;
        }
        if (str != null) {
            com.lordalor.app.data.PageViewTracker.INSTANCE.countPageView(str);
        }
        return H4.E_2.a;
    }
}
