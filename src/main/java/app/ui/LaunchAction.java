/*
 * Sets the captured state to false through AccountScreenKt.setState, then launches a photo task in
 * the captured scope with the context and the PhotoMemory. Switcher 0 launches SaveImageToGallery2
 * on dispatcher g5.H_2.b, and any other value launches SharePhotoAction without naming a
 * dispatcher.
 */
package app.ui;

import android.content.Context;

public final class LaunchAction implements V4.a_2 {
    public final int $switcher;
    public final Context $shareIntentContext;
    public final R.Y_2 $showCredentialPrompt$delegate;
    public final com.lordalor.app.data.PhotoMemory $uiState;
    public final l5.e_2 $scope;

    public LaunchAction(l5.e_2 scope, R.Y_2 mutableState, Context context, com.lordalor.app.data.PhotoMemory photoMemory, int switcher) {
        this.$switcher = switcher;
        this.$scope = scope;
        this.$showCredentialPrompt$delegate = mutableState;
        this.$shareIntentContext = context;
        this.$uiState = photoMemory;
    }

    @Override
    public final Object a() {
        switch (this.$switcher) {
            case 0:
                // The state is cleared before the coroutine is launched, so it reads false
                // whatever the task's outcome.
                AccountScreenKt.setState(this.$showCredentialPrompt$delegate, false);
                n5.d_2 dispatcher = g5.H_2.b;
                SaveImageToGallery2 saveImageToGallery2 = new SaveImageToGallery2(this.$shareIntentContext, this.$uiState, null);
                g5.z_2.p(this.$scope, dispatcher, saveImageToGallery2, 2);
                break;
            default:
                AccountScreenKt.setState(this.$showCredentialPrompt$delegate, false);
                SharePhotoAction sharePhotoAction = new SharePhotoAction(this.$shareIntentContext, this.$uiState, null);
                g5.z_2.p(this.$scope, null, sharePhotoAction, 3);
                break;
        }
        return H4.E_2.a;
    }
}
