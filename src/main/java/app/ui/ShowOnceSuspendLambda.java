/*
 * Suspend body that sets a shown flag to true the first time it finds it false. At that moment it
 * may start one popup impression logger through CampaignRepository. Two guards stack: the
 * per-screen MutableState and the static CampaignRepository.impressionRecorded flag. Once that
 * static flag is set, later runs start no logger, even with a fresh shown state.
 */
package app.ui;

public final class ShowOnceSuspendLambda extends O4.SuspendLambda implements V4.Function2 {
    public final R.MutableState $shown;

    public ShowOnceSuspendLambda(R.MutableState mutableState, M4.Continuation continuation) {
        super(2, continuation);
        this.$shown = mutableState;
    }

    @Override // V4.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowOnceSuspendLambda) create((g5.CoroutineScope) obj, (M4.Continuation) obj2)).invokeSuspend(H4.Unit.INSTANCE);
    }

    @Override
    public final M4.Continuation create(Object obj, M4.Continuation continuation) {
        return new ShowOnceSuspendLambda(this.$shown, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H4.ResultKt.throwOnFailure(obj);
        R.MutableState shown = this.$shown;
        // The shown state must hold a non-null Boolean, otherwise the cast throws.
        if (!((Boolean) shown.getValue()).booleanValue()) {
            shown.setValue(Boolean.TRUE);
            // The impression is reported only once, and only when the beacon has an id
            if (!CampaignRepository.impressionRecorded) {
                // The static flag is set before the snapshot is read. A missing snapshot, campaign
                // or id therefore still uses up the single report.
                CampaignRepository.impressionRecorded = true;
                CampaignSnapshot config = CampaignRepository.INSTANCE.getState();
                if (config != null) {
                    CampaignInfo beacon = config.campaign;
                    if (beacon != null) {
                        String id = beacon.id;
                        if (id != null) {
                            g5.z_2.p(CampaignRepository.scope, null, new PopupImpressionLogger(id), 3);
                        }
                    }
                }
            }
        }
        return H4.Unit.INSTANCE;
    }
}
