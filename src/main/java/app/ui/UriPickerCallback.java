/*
 * Handles the result of a picker or capture launch. Kind 0 takes a success Boolean, then reads and
 * clears the pending Uri held in mt. On success it adds the photo; on failure it hands a
 * DeleteUriCoroutine for that Uri to g5.z_2.p on AppStore.scopeC. Any other kind takes the picked
 * Uri, resets the picking state and hands a PhotoExportHandler to g5.z_2.p on the stored scope.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;

import com.lordalor.app.data.AppStore;

public final class UriPickerCallback implements V4.Function1 {
    public final int kind;
    public final R.MutableState mt;
    public final g5.CoroutineScope byGoalValues;
    public final Context context;
    public final R.MutableState state;

    public UriPickerCallback(R.MutableState mt, g5.CoroutineScope byGoalValues, Context context, R.MutableState state, int kind) {
        this.kind = kind;
        this.mt = mt;
        this.byGoalValues = byGoalValues;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (kind) {
            case 0 -> {
                boolean success = (Boolean) p0;
                Uri uri = (Uri) this.mt.getValue();
                // mt is cleared before branching, so a second callback finds null and does
                // nothing.
                this.mt.setValue(null);
                if (success && uri != null) {
                    AppScreensKt.addPhoto(this.byGoalValues, this.context, this.state, uri, true);
                } else if (uri != null) {
                    g5.z_2.p(
                            AppStore.scopeC,
                            null,
                            new DeleteUriCoroutine(this.context, uri, null),
                            3
                    );
                }
                return H4.Unit.INSTANCE;
            }

            default -> {
                Uri uri2 = (Uri) p0;
                // Picking is reset even when the user cancelled and the Uri is null.
                ChatComposables.setPicking(this.mt, false);
                if (uri2 != null) {
                    PhotoExportHandler handler = new PhotoExportHandler(this.context, uri2, this.state, null);
                    g5.z_2.p(this.byGoalValues, null, handler, 3);
                }
                return H4.Unit.INSTANCE;
            }
        }
    }
}
