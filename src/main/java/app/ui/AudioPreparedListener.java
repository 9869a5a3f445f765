/*
 * Handles a MediaPlayer that has finished preparing. If its id still matches the holder's
 * generation, it becomes the holder's active player: it starts, the track id is recorded as the
 * title, progress goes back to 0, and a PlaybackProgressPoller job is launched in the holder's
 * scope.
 */
package app.ui;

import android.media.MediaPlayer;

public final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AudioPlayer holder;
    public final int playerId;
    public final com.lordalor.app.data.Interaction track;

    public AudioPreparedListener(int i, AudioPlayer audioPlayer, com.lordalor.app.data.Interaction interaction) {
        this.playerId = i;
        this.holder = audioPlayer;
        this.track = interaction;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        AudioPlayer audioPlayer = this.holder;
        // The id given at construction stops matching after any resetPlayer. In that case this
        // player is released and the holder is left unchanged.
        if (this.playerId != audioPlayer.generation) {
            mediaPlayer.release();
            return;
        }
        audioPlayer.errorMessage.setValue(null);
        // The pending source is cleared because this player now plays it.
        audioPlayer.setSource(null);
        audioPlayer.player = mediaPlayer;
        mediaPlayer.start();
        String id = this.track.id;
        audioPlayer.title.setValue(id);
        audioPlayer.progress.h(0.0F);
        audioPlayer.playbackJob = g5.z_2.p(audioPlayer.scope, null, new PlaybackProgressPoller(audioPlayer, null), 3);
    }
}
