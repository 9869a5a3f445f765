/*
 * A suspend block that routes navigation from a DetailMode. It clears pendingTarget and the tab
 * state, then sets the page, sub-tab, title and flag holders according to the mode's ordinal. A
 * null mode leaves everything untouched. Ordinals 0 and 1 choose CHAT and INTERACT. Ordinals 2
 * through 10 open Tab.MORE with a FeatureType, and 11 opens MINE with NavTab.PAIRING.
 */
package app.ui;

public final class X5 extends O4.i_2 implements V4.e_2 {
    public final DetailMode tab;

    public final R.Y_2 flag;
    public final R.Y_2 page;
    public final R.Y_2 title;
    public final R.Y_2 subTab;
    public final R.Y_2 tabState;

    public X5(DetailMode detailMode, R.Y_2 tabState, R.Y_2 flag, R.Y_2 subTab, R.Y_2 page, R.Y_2 title, M4.c_2 continuation) {
        super(2, continuation);
        this.tab = detailMode;
        this.tabState = tabState;
        this.flag = flag;
        this.subTab = subTab;
        this.page = page;
        this.title = title;
    }

    @Override
    public final M4.c_2 create(Object obj, M4.c_2 completion) {
        return new X5(this.tab, this.tabState, this.flag, this.subTab, this.page, this.title, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((X5) create((g5.x_2) obj, (M4.c_2) obj2)).invokeSuspend(H4.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        H4.a_2.e(result);
        kotlin.Unit unit = H4.E_2.a;
        DetailMode detailMode = this.tab;
        // A null mode returns before any state is touched, pendingTarget included.
        if (detailMode == null) {
            return unit;
        }
        StateDefaults.pendingTarget.setValue(null);
        int stability = HomeScreensKt.stability;
        R.Y_2 mutableState = this.tabState;
        mutableState.setValue(null);
        // Every mode except WHISPER has the flag set false here. The ordinal 0 case sets it true
        // again afterward.
        if (detailMode != DetailMode.WHISPER) {
            HomeScreensKt.updateFlag(this.flag, false);
        }
        // The routing depends on DetailMode's declaration order, so reordering the enum changes
        // which tab each mode opens.
        switch (detailMode.ordinal()) {
            case 0:
                // Ordinals 0 and 1 clear subTab before setting the page. The MORE cases set the
                // page first and then the sub-tab.
                this.subTab.setValue(null);
                this.page.setValue(Tab.CHAT);
                HomeScreensKt.updateFlag(this.flag, true);
                return unit;
            case 1:
                this.subTab.setValue(null);
                this.page.setValue(Tab.INTERACT);
                return unit;
            case 2:
                this.page.setValue(Tab.MORE);
                this.subTab.setValue(FeatureType.QUIZ);
                return unit;
            case 3:
                this.page.setValue(Tab.MORE);
                this.subTab.setValue(FeatureType.CAPSULE);
                return unit;
            case 4:
                this.page.setValue(Tab.MORE);
                this.subTab.setValue(FeatureType.BUCKET);
                return unit;
            case 5:
                this.page.setValue(Tab.MORE);
                this.subTab.setValue(FeatureType.SAVINGS);
                return unit;
            case 6:
                this.page.setValue(Tab.MORE);
                this.subTab.setValue(FeatureType.SCHEDULE);
                return unit;
            case 7:
                this.page.setValue(Tab.MORE);
                this.subTab.setValue(FeatureType.PERIOD);
                return unit;
            case 8:
                // Ordinals 8 and 9 both open FeatureType.DIARY. Only the title, 日记 or 照片, tells
                // them apart.
                this.title.setValue("日记");
                this.page.setValue(Tab.MORE);
                this.subTab.setValue(FeatureType.DIARY);
                return unit;
            case 9:
                this.title.setValue("照片");
                this.page.setValue(Tab.MORE);
                this.subTab.setValue(FeatureType.DIARY);
                return unit;
            case 10:
                // Ordinal 10 also sets a title, 纪念日. Cases 2 through 7 leave title as it was.
                this.title.setValue("纪念日");
                this.page.setValue(Tab.MORE);
                this.subTab.setValue(FeatureType.ANNIVERSARY);
                return unit;
            case 11:
                // Ordinal 11 writes NavTab.PAIRING into the tab state cleared above, so it is the
                // only mode that leaves that state non-null.
                mutableState.setValue(NavTab.PAIRING);
                this.page.setValue(Tab.MINE);
                return unit;
            default:
                // An ordinal above 11 throws A1.x_2 after the earlier state changes have already
                // been made.
                throw new A1.x_2();
        }
    }

}
