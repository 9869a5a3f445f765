/*
 * Owns an optional MediaPlayer and a File and tears both down in release.
 */
package app.ui;

import android.media.MediaPlayer;

import java.io.File;

public final class AudioPlayerHolder {
    public MediaPlayer player;
    public File file;

    public final void release() {
        // Each step has its own try, so a failure in stop still lets the player release and the
        // file delete run. Each caught error goes to H4.a_2.b.
        try {
            MediaPlayer mediaPlayer = this.player;
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
        } catch (Throwable th) {
            H4.a_2.b(th);
        }
        try {
            MediaPlayer mediaPlayer2 = this.player;
            if (mediaPlayer2 != null) {
                mediaPlayer2.release();
            }
        } catch (Throwable th2) {
            H4.a_2.b(th2);
        }
        // Both fields are nulled after cleanup, so a second release call finds nothing to stop,
        // release or delete.
        this.player = null;
        try {
            File file = this.file;
            if (file != null) {
                file.delete();
            }
        } catch (Throwable th3) {
            H4.a_2.b(th3);
        }
        this.file = null;
    }

}
