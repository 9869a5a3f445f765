/*
 * Coroutine body that reports a page view for the feature module currently held in moduleState. It
 * maps the FeatureType through FeatureTypeSwitchMap to a fixed lowercase key, such as diary or
 * memoir, and passes that key to PageViewTracker.countPageView. A null module records nothing.
 */
package app.ui;

public final class TrackModuleTypeCoroutine extends O4.SuspendLambda implements V4.Function2 {
    public final R.Y_2 moduleState;

    public TrackModuleTypeCoroutine(R.Y_2 moduleState, M4.Continuation continuation) {
        super(2, continuation);
        this.moduleState = moduleState;
    }

    @Override
    public final M4.Continuation create(Object obj, M4.Continuation continuation) {
        return new TrackModuleTypeCoroutine(this.moduleState, continuation);
    }

    @Override // V4.Function2
    public final Object invoke(Object obj, Object obj2) {
        TrackModuleTypeCoroutine trackModuleTypeCoroutine = (TrackModuleTypeCoroutine) create((g5.CoroutineScope) obj, (M4.Continuation) obj2);
        kotlin.Unit unit = H4.Unit.INSTANCE;
        trackModuleTypeCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H4.ResultKt.throwOnFailure(obj);
        int flags = HomeScreensKt.flags;
        FeatureType value = (FeatureType) this.moduleState.getValue();
        String str;
        // A null value maps to -1 and skips tracking. Otherwise the ordinal indexes the table:
        // ordinal 0 gives case 1 and the key diary, and ordinal 12 gives case 13 and memoir.
        switch (value == null ? -1 : FeatureTypeSwitchMap.$SwitchMap$app$ui$FeatureType[value.ordinal()]) {
            case -1:
                str = null;
                break;
            case 1:
                str = "diary";
                break;
            case 2:
                str = "pairing";
                break;
            case 3:
                str = "savings";
                break;
            case 4:
                str = "bucket";
                break;
            case 5:
                str = "schedule";
                break;
            case 6:
                str = "period";
                break;
            case 7:
                str = "quiz";
                break;
            case 8:
                str = "anniversary";
                break;
            case 9:
                str = "alarm";
                break;
            case 10:
                str = "capsule";
                break;
            case 11:
                str = "ai";
                break;
            case 12:
                str = "report";
                break;
            case 13:
                str = "memoir";
                break;
            // A table value of 0, which a constant past the thirteen mapped ordinals would get,
            // lands here and throws, so no page view is counted.
            default:
                throw new A1.NoWhenBranchMatchedException();
        }
        // Only a non-null key is counted.
        if (str != null) {
            com.lordalor.app.data.PageViewTracker tracker = com.lordalor.app.data.PageViewTracker.INSTANCE;
            com.lordalor.app.data.PageViewTracker.countPageView(str);
        }
        return H4.Unit.INSTANCE;
    }
}
