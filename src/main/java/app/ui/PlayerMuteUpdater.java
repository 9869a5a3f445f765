/*
 * Derives a boolean from the state's current value and the fixed muted flag, then applies it to
 * the player through its implementation type. The state is read each time the job runs, while
 * muted is fixed when the job is built.
 */
package app.ui;

import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerMuteUpdater extends O4.i_2 implements V4.e_2 {
    public final ExoPlayer player;
    public final boolean muted;
    public final R.Y_2 mutedState;

    public PlayerMuteUpdater(ExoPlayer player, boolean muted, R.Y_2 mutedState, M4.c_2 continuation) {
        super(2, continuation);
        this.player = player;
        this.muted = muted;
        this.mutedState = mutedState;
    }

    @Override
    public final M4.c_2 create(Object value, M4.c_2 continuation) {
        return new PlayerMuteUpdater(this.player, this.muted, this.mutedState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PlayerMuteUpdater) create((g5.x_2) scope, (M4.c_2) continuation)).invokeSuspend(H4.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        H4.a_2.e(result);
        boolean stateValue = ((Boolean) this.mutedState.getValue()).booleanValue();
        boolean mutedFlag = this.muted;
        // This is true only when the state holds true and muted is false. For example, state true
        // with muted true gives false, and state false gives false whatever muted is.
        boolean enabled = stateValue && !mutedFlag;
        // The cast throws ClassCastException for any ExoPlayer that is not an O1.F_2.
        O1.F_2 playerImpl = (O1.F_2) this.player;
        playerImpl.X();
        playerImpl.U(1, enabled);
        return H4.E_2.a;
    }
}
