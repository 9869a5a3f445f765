// Stand-in for the R8-merged ActivityResultContract class; class id 3 = ActivityResultContracts.RequestPermission.
package A1;

import android.content.Context;
import android.content.Intent;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

public final class M extends ActivityResultContract<String, Boolean> {
    private final ActivityResultContract<String, Boolean> contract;

    /**
     * Any class id other than 3 throws, and the boolean is never read.
     */
    public M(boolean unused, int classId) {
        if (classId != 3) {
            throw new IllegalArgumentException("contract " + classId);
        }
        contract = new ActivityResultContracts.RequestPermission();
    }

    @Override
    public Intent createIntent(Context context, String input) {
        return contract.createIntent(context, input);
    }

    @Override
    public ActivityResultContract.SynchronousResult<Boolean> getSynchronousResult(Context context, String input) {
        return contract.getSynchronousResult(context, input);
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {
        return contract.parseResult(resultCode, intent);
    }
}
