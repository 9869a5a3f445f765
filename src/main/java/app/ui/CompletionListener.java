/*
 * Media player completion listener whose reaction depends on the variant id. Variant 0 invokes a
 * StateResetAction, variant 1 sets a MutableState to false, and any other id calls
 * resetPlayer(null) on an AudioPlayer. The single Object field is cast per variant, so the id and
 * the object's type must match.
 */
package app.ui;

import android.media.MediaPlayer;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final int $r8$classId;
    public final Object $playerRef;

    public CompletionListener(int i, Object obj) {
        this.$r8$classId = i;
        this.$playerRef = obj;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Object obj = this.$playerRef;
        switch (this.$r8$classId) {
            case 0:
                ((StateResetAction) obj).invoke();
                break;
            case 1:
                R.MutableState mutableState = (R.MutableState) obj;
                mutableState.setValue(Boolean.FALSE);
                break;
            default:
                ((AudioPlayer) obj).resetPlayer(null);
                break;
        }
    }
}
