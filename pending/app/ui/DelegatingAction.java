/*
 * Wraps another no-argument action and runs it on every call, whatever the mode. Mode 6 also reads
 * the current campaign snapshot and, when a campaign id is present, hands a new PopupClickTracker
 * for that id to g5.z_2.p with the repository's scope before delegating. Modes 14, 15 and 16
 * return Boolean.TRUE after delegating, while every other mode, including unlisted ones, returns
 * H4.E_2.a.
 */
package app.ui;

/**
 * Callback that runs the wrapped action; mode 6 first tracks the current
 * campaign, and modes 14 to 16 return {@code Boolean.TRUE}.
 */
public final class DelegatingAction implements V4.a_2 {
    /** Variant tag. */
    public final int mode;
    /** Captured action to delegate to. */
    public final V4.a_2 delegate;

    /**
     * The mode is fixed at construction, and the delegate is called on every invocation, so a null
     * delegate fails with NullPointerException on the first call.
     */
    public DelegatingAction(V4.a_2 delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public Object a() {
        int mode = this.mode;
        // Result for every mode except 14 to 16, which fall through to the Boolean.TRUE return at
        // the end.
        kotlin.Unit unit = H4.E_2.a;
        V4.a_2 delegate = this.delegate;
        switch (mode) {
            case 0:
                delegate.a();
                return unit;
            case 1:
                delegate.a();
                return unit;
            case 2:
                delegate.a();
                return unit;
            case 3:
                delegate.a();
                return unit;
            case 4:
                delegate.a();
                return unit;
            case 5:
                delegate.a();
                return unit;
            case 6: {
                CampaignRepository campaignRepository = CampaignRepository.INSTANCE;
                CampaignSnapshot snapshot = CampaignRepository.getCampaign();
                // Snapshot, campaign and id are each checked for null; if any is missing, the
                // tracking step is skipped silently and the delegate still runs.
                if (snapshot != null) {
                    CampaignInfo info = snapshot.campaign;
                    if (info != null) {
                        String id = info.id;
                        if (id != null) {
                            // The tracker is built with the id and a null second argument, and
                            // this call is made before delegate.a(), so it is reached even if the
                            // delegate later throws.
                            g5.z_2.p(CampaignRepository.scope, null, new PopupClickTracker(id, null), 3);
                        }
                    }
                }
                delegate.a();
                return unit;
            }
            case 7:
                delegate.a();
                return unit;
            case 8:
                delegate.a();
                return unit;
            case 9:
                delegate.a();
                return unit;
            case 10:
                delegate.a();
                return unit;
            case 11:
                delegate.a();
                return unit;
            case 12:
                delegate.a();
                return unit;
            case 13:
                delegate.a();
                return unit;
            // These three cases break instead of returning, so control reaches the final return of
            // Boolean.TRUE.
            case 14:
                delegate.a();
                break;
            case 15:
                delegate.a();
                break;
            case 16:
                delegate.a();
                break;
            case 17:
                delegate.a();
                return unit;
            case 18:
                delegate.a();
                return unit;
            case 19:
                delegate.a();
                return unit;
            case 20:
                delegate.a();
                return unit;
            case 21:
                delegate.a();
                return unit;
            case 22:
                delegate.a();
                return unit;
            case 23:
                delegate.a();
                return unit;
            case 24:
                delegate.a();
                return unit;
            case 25:
                delegate.a();
                return unit;
            case 26:
                delegate.a();
                return unit;
            case 27:
                delegate.a();
                return unit;
            case 28:
                delegate.a();
                return unit;
            // Covers mode 29 and above and negative modes: delegate, then return the unit value.
            default:
                delegate.a();
                return unit;
        }
        return Boolean.TRUE;
    }
}
