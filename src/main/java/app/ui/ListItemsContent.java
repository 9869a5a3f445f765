/*
 * Holds a list and two flags. When invoked, it calls WhisperHubComponents.drawRoastList with them,
 * the composer and flags from R.e_2.W(1). Both variant branches make this same call, and the
 * Integer argument to invoke does not affect it.
 */
package app.ui;

import java.util.List;

public final class ListItemsContent implements V4.e_2 {

    public final int variant;
    public final List items;
    public final boolean firstOption;
    public final boolean secondOption;

    /**
     * The changed argument is not kept, so the flags passed on are fixed whatever value the caller
     * gives.
     */
    public ListItemsContent(List items, boolean firstOption, boolean secondOption, int changed, int variant) {
        this.variant = variant;
        this.items = items;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.variant) {
            case 0:
                R.q_2 composer = (R.q_2) composerObj;
                ((Integer) changedObj).intValue();
                int changedFlags = R.e_2.W(1);
                WhisperHubComponents.drawRoastList(this.items, this.firstOption, this.secondOption, composer, changedFlags);
                break;
            default:
                R.q_2 composer2 = (R.q_2) composerObj;
                ((Integer) changedObj).intValue();
                int changedFlags2 = R.e_2.W(1);
                WhisperHubComponents.drawRoastList(this.items, this.firstOption, this.secondOption, composer2, changedFlags2);
                break;
        }
        return H4.E_2.a;
    }
}
