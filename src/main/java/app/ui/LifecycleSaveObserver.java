/*
 * Reacts to lifecycle events for the whisper draft. On a pause it discards the draft through
 * CommonUtils.discardWhisperDraft unless dirtyState is true. On a resume it passes the reminder
 * state to A1.f0_2.o along with 1. Every other event is ignored, and the observer writes none of
 * the states it holds itself.
 */
package app.ui;

import androidx.lifecycle.n_2;
import androidx.lifecycle.s_2;
import androidx.lifecycle.u_2;

public final class LifecycleSaveObserver implements s_2 {
    public final R.Y_2 dirtyState;
    public final AudioPlayer repository;
    public final VoiceRecorder saver;
    public final R.Y_2 titleState;
    public final R.Y_2 bodyState;
    public final R.e0_2 dateState;
    public final R.Y_2 moodState;
    public final R.d0_2 reminder;

    public LifecycleSaveObserver(R.Y_2 dirtyState, AudioPlayer repository, VoiceRecorder saver, R.Y_2 titleState, R.Y_2 bodyState, R.e0_2 dateState, R.Y_2 moodState, R.d0_2 reminder) {
        this.dirtyState = dirtyState;
        this.repository = repository;
        this.saver = saver;
        this.titleState = titleState;
        this.bodyState = bodyState;
        this.dateState = dateState;
        this.moodState = moodState;
        this.reminder = reminder;
    }

    @Override
    public final void e(u_2 source, n_2 event) {
        if (event == n_2.ON_PAUSE) {
            // dirtyState must hold a non-null Boolean; unboxing a null value here throws
            // NullPointerException.
            if (!((Boolean) this.dirtyState.getValue()).booleanValue()) {
                CommonUtils.discardWhisperDraft(this.repository, this.saver, this.titleState, this.bodyState, this.dateState, this.moodState);
            }
        }
        // This is a separate if rather than else-if, but an event equals at most one of the two
        // constants, so at most one branch runs.
        if (event == n_2.ON_RESUME) {
            A1.f0_2.o(1, this.reminder);
        }
    }
}
