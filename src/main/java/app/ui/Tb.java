/*
 * Send action for a chat input. It reads the draft text, any pending image bytes and an optional
 * attachment, then either starts a background job or posts at once. When image bytes exist, it
 * launches SaveDraftJob2 on the captured scope and passes it all the state holders. A text-only
 * send posts through AppStore and then clears the draft text, the stored draft preference, the
 * attachment and the selection inline before flagging that a send happened.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.lordalor.app.data.AppPreferences;
import com.lordalor.app.data.AppStore;
import com.lordalor.app.data.Interaction;
import com.lordalor.app.data.MessageType;

public final class Tb implements V4.a_2 {
    public final Context context;

    public final R.Y_2 location;
    public final R.Y_2 sending;
    public final g5.x_2 scope;
    public final R.d0_2 audioState;
    public final R.Y_2 inputState;
    public final R.Y_2 draftText;
    public final R.Y_2 draftImage;
    public final R.d0_2 imageState;
    public final R.e0_2 scrollState;
    public final R.Y_2 attachment;

    public Tb(g5.x_2 scope, Context context, R.Y_2 inputState, R.e0_2 scrollState, R.Y_2 draftText, R.Y_2 draftImage, R.Y_2 attachment, R.Y_2 location, R.Y_2 sending, R.d0_2 audioState, R.d0_2 imageState) {
        this.scope = scope;
        this.context = context;
        this.inputState = inputState;
        this.scrollState = scrollState;
        this.draftText = draftText;
        this.draftImage = draftImage;
        this.attachment = attachment;
        this.location = location;
        this.sending = sending;
        this.audioState = audioState;
        this.imageState = imageState;
    }

    @Override
    public final Object a() {
        // prepareSend runs before any draft value is read, and it runs even when nothing ends up
        // being sent.
        ChatComposables.prepareSend(this.inputState, this.scrollState);
        String string = d5.k_2.e1((String) this.draftText.getValue()).toString();
        byte[] bArr = (byte[]) this.draftImage.getValue();
        Interaction interaction = (Interaction) this.attachment.getValue();
        // A null attachment gives a null reply id, which is passed through unchanged on both
        // paths.
        String str = interaction != null ? interaction.id : null;
        // A send happens only when the processed text is non-empty or image bytes exist. Otherwise
        // the method returns without touching any state.
        if (string.length() > 0 || bArr != null) {
            if (bArr != null) {
                g5.x_2 coroutineScope = this.scope;
                Context context = this.context;
                // The image path hands the text, bytes, reply id, context and every state holder
                // to SaveDraftJob2 through g5.z_2.p. The text-only reset steps below do not run on
                // this path.
                g5.z_2.p(coroutineScope, null, new SaveDraftJob2(string, bArr, str, context, this.location, this.draftText, this.scope, this.draftImage, this.attachment, this.sending, this.audioState, this.imageState, null), 3);
            } else {
                AppStore appStore = AppStore.INSTANCE;
                // Posts as MessageType.CHATTER, with the expanded flag read from the location
                // state via ChatComposables.isExpanded.
                AppStore.postMessage(MessageType.CHATTER, string, str, ChatComposables.isExpanded(this.location), 0, 16);
                this.draftText.setValue("");
                ChatComposables.resetSelection(this.scope, this.draftImage);
                // The saved whisper.draft entry under the scoped key is emptied, so the stored
                // draft matches the cleared text field.
                SharedPreferences.Editor editor = AppPreferences.getPreferences().edit();
                editor.putString(AppStore.scopedKey("whisper.draft"), "");
                editor.apply();
                this.attachment.setValue(null);
                FeedbackApi.vibrateClick(this.context);
                // sending is set to TRUE after the post. Then both the audio and image states are
                // passed to A1.f0_2.o with 1.
                this.sending.setValue(Boolean.TRUE);
                A1.f0_2.o(1, this.audioState);
                A1.f0_2.o(1, this.imageState);
            }
        }
        return H4.E_2.a;
    }

}
