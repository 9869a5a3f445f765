/*
 * MediaPlayer error callback that always releases the failing player and returns true. If the
 * player still belongs to the holder's current generation, it clears the error message and resets
 * the holder with the track id as the new source.
 */
package app.ui;

import android.media.MediaPlayer;

public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public final AudioPlayer holder;
    public final int playerId;
    public final com.lordalor.app.data.Interaction track;

    public PlaybackErrorListener(int i, AudioPlayer audioPlayer, com.lordalor.app.data.Interaction interaction) {
        this.playerId = i;
        this.holder = audioPlayer;
        this.track = interaction;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        String id = this.track.id;
        mediaPlayer.release();
        AudioPlayer audioPlayer = this.holder;
        // A stale generation means a reset already happened, so the holder is left untouched.
        if (this.playerId == audioPlayer.generation) {
            audioPlayer.errorMessage.setValue(null);
            audioPlayer.setSource(id);
            audioPlayer.resetPlayer(id);
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }
}
