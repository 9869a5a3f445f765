/*
 * Holds the observable state of one audio playback: the pending source, the title of what is
 * playing, an error message and a float progress starting at 0, plus the MediaPlayer and the job
 * that updates progress. resetPlayer tears the current player down and bumps generation. The
 * prepared and error listeners compare generation with their own id so callbacks from a superseded
 * player are dropped.
 */
package app.ui;

import android.media.MediaPlayer;

public final class AudioPlayer {
    public g5.s0_2 playbackJob;
    public final l5.e_2 scope;
    public final R.c0_2 progress = R.e_2.H(0.0F);
    public final R.g0_2 source = R.e_2.K(null, R.S_2.m);
    public final R.g0_2 errorMessage = R.e_2.K(null, R.S_2.m);
    public final R.g0_2 title = R.e_2.K(null, R.S_2.m);
    /**
     * Incremented on every reset. A listener whose id no longer equals this value ignores its
     * player.
     */
    public int generation = 0;
    public MediaPlayer player = null;

    public AudioPlayer() {
        g5.t0_2 job = g5.z_2.b();
        n5.e_2 defaultDispatcher = g5.H_2.a;
        this.scope = g5.z_2.a(u0.c_2.U(job, l5.n_2.a));
    }

    public final void setSource(String str) {
        this.source.setValue(str);
    }

    /**
     * A null argument keeps the current source, so it survives the reset.
     */
    public final void resetPlayer(String str) {
        if (str == null) {
            str = (String) this.source.getValue();
        }
        // Generation is bumped before the player is released, so any pending prepare or error
        // callback from the old player sees a stale id.
        this.generation++;
        g5.l0_2 job = this.playbackJob;
        if (job != null) {
            job.d(null);
        }
        this.playbackJob = null;
        // MediaPlayer.stop() can throw in states that do not allow it. The throwable is caught so
        // that release() below still runs.
        try {
            MediaPlayer mediaPlayer = this.player;
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
        } catch (Throwable th) {
            H4.ResultKt.createFailure(th);
        }
        MediaPlayer mediaPlayer2 = this.player;
        if (mediaPlayer2 != null) {
            mediaPlayer2.release();
        }
        this.player = null;
        this.title.setValue(null);
        this.errorMessage.setValue(null);
        this.progress.h(0.0F);
        // The source is set last, after every other field is cleared.
        setSource(str);
    }
}
