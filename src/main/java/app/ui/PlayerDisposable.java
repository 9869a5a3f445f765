/*
 * Cleanup run when its disposable effect ends. It first hands the observer to the owner's
 * lifecycle, then discards any whisper draft through ChatComposables using the screen's dialog,
 * error, flag and pending-file state. After that it stops the recorder, deletes its output file if
 * there is one, and passes the recorder scope to g5.z_2.d. Finally it resets the player and passes
 * the player scope to g5.z_2.d.
 */
package app.ui;

import java.io.File;

public final class PlayerDisposable implements R.DisposableEffectResult {
    public final androidx.lifecycle.u_2 owner;
    public final LifecycleSaveObserver observer;
    public final VoiceRecorder recorder;
    public final AudioPlayer tracker;
    public final R.MutableState showDialog;
    public final R.MutableState showError;
    public final R.e0_2 flagState;
    public final R.MutableState pendingFile;

    public PlayerDisposable(androidx.lifecycle.u_2 owner, LifecycleSaveObserver observer, VoiceRecorder recorder, AudioPlayer tracker, R.MutableState showDialog, R.MutableState showError, R.e0_2 flagState, R.MutableState pendingFile) {
        this.owner = owner;
        this.observer = observer;
        this.recorder = recorder;
        this.tracker = tracker;
        this.showDialog = showDialog;
        this.showError = showError;
        this.flagState = flagState;
        this.pendingFile = pendingFile;
    }

    @Override // R.DisposableEffectResult
    public final void dispose() {
        this.owner.getLifecycle().c(this.observer);
        R.e0_2 flagState = this.flagState;
        R.MutableState pendingFile = this.pendingFile;
        // The draft discard runs before the recorder is stopped and the player reset, so it still
        // sees both in their current state.
        ChatComposables.discardWhisperDraft(this.tracker, this.recorder, this.showDialog, this.showError, flagState, pendingFile);
        VoiceRecorder recorder = this.recorder;
        // The output file reference is taken before stopRecording. It is deleted afterwards only
        // when it is non-null.
        File file = recorder.getOutputFile();
        recorder.stopRecording();
        if (file != null) {
            file.delete();
        }
        g5.z_2.d(recorder.getScope(), null);
        AudioPlayer tracker = this.tracker;
        tracker.resetPlayer(null);
        g5.z_2.d(tracker.scope, null);
    }
}
