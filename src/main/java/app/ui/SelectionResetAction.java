/*
 * Runs one of three state-resetting actions on three shared R.Y_2 holders, chosen by kind, and
 * always returns H4.E_2.a. Kind 0 calls d(null) on any g5.b0_2 held in selectedIds, then sets
 * loadingState false and refreshingState true. Kind 1 clears selectedIds and stores Tab.MINE and
 * PairState.MEMBER in the other two holders. Any other kind removes every AppStore interaction
 * whose id is in the held Set, vibrates, and resets all three holders.
 */
package app.ui;

import com.lordalor.app.data.AppStore;
import com.lordalor.app.data.Interaction;

import java.util.ArrayList;
import java.util.Set;

public final class SelectionResetAction implements V4.a_2 {
    public final int kind;
    /**
     * Holds a g5.b0_2 for kind 0 and a Set of ids for the default kind.
     */
    public final R.Y_2 selectedIds;
    public final R.Y_2 loadingState;
    public final R.Y_2 refreshingState;

    public SelectionResetAction(R.Y_2 selectedIds, R.Y_2 loadingState, R.Y_2 refreshingState, int kind) {
        this.kind = kind;
        this.selectedIds = selectedIds;
        this.loadingState = loadingState;
        this.refreshingState = refreshingState;
    }

    @Override
    public final Object a() {
        kotlin.Unit unit = H4.E_2.a;
        switch (this.kind) {
            case 0:
                g5.b0_2 subscription = (g5.b0_2) this.selectedIds.getValue();
                if (subscription != null) {
                    subscription.d(null);
                }
                this.loadingState.setValue(Boolean.FALSE);
                this.refreshingState.setValue(Boolean.TRUE);
                break;
            case 1:
                this.selectedIds.setValue((Object) null);
                this.loadingState.setValue(Tab.MINE);
                this.refreshingState.setValue(NavTab.MEMBER);
                break;
            default:
                Iterable<Interaction> interactions = AppStore.INSTANCE.getInteractions();
                // Matches are collected first and removed in a second loop, so removeInteraction
                // never runs while the sequence from getInteractions is being iterated.
                ArrayList<Interaction> selected = new ArrayList<>();
                for (Interaction interaction : interactions) {
                    // The Set is read again for every interaction. A null value throws
                    // NullPointerException, but only when there is at least one interaction to
                    // check.
                    if (((Set) this.selectedIds.getValue()).contains(interaction.id)) {
                        selected.add(interaction);
                    }
                }
                for (Interaction selectedInteraction : selected) {
                    AppStore.INSTANCE.deleteInteraction(selectedInteraction);
                }
                Haptics.vibrateWaveformFromApp();
                Boolean inactive = Boolean.FALSE;
                this.loadingState.setValue(inactive);
                this.refreshingState.setValue(inactive);
                this.selectedIds.setValue(I4.w_2.g);
                break;
        }
        return unit;
    }
}
