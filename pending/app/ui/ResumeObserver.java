/*
 * A lifecycle observer that acts only on ON_RESUME, launching a RefreshListCoroutine for
 * CategoryRefresher.currentUserId() in CategoryRefresher.syncScope. When there is no user id,
 * nothing is launched.
 */
package app.ui;

import com.lordalor.app.data.CategoryRefresher;
import com.lordalor.app.data.RefreshListCoroutine;

public final class ResumeObserver implements androidx.lifecycle.s_2 {
    @Override
    public final void e(androidx.lifecycle.u_2 owner, androidx.lifecycle.n_2 event) {
        if (event == androidx.lifecycle.n_2.ON_RESUME) {
            String userId = CategoryRefresher.currentUserId();
            if (userId != null) {
                g5.z_2.p(CategoryRefresher.syncScope, null, new RefreshListCoroutine(userId, null), 3);
            }
        }
    }
}
