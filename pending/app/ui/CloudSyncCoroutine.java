/*
 * Coroutine body that reads the current user id from CategoryRefresher and, when there is one,
 * starts RefreshListCoroutine for that id through g5.z_2.p on CategoryRefresher.syncScope. invoke
 * builds a fresh instance through create, runs invokeSuspend once and discards its result.
 */
package app.ui;

import com.lordalor.app.data.CategoryRefresher;
import com.lordalor.app.data.RefreshListCoroutine;

public final class CloudSyncCoroutine extends O4.i_2 implements V4.e_2 {
    @Override
    public final M4.c_2 create(Object value, M4.c_2 continuation) {
        return new CloudSyncCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CloudSyncCoroutine cloudSyncCoroutine = (CloudSyncCoroutine) create((g5.x_2) scope, (M4.c_2) continuation);
        kotlin.Unit unit = H4.E_2.a;
        cloudSyncCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        H4.a_2.e(result);
        CategoryRefresher categoryRefresher = CategoryRefresher.INSTANCE;
        String currentUserId = CategoryRefresher.currentUserId();
        // When there is no current user (a null id), nothing is started and the body still returns
        // H4.E_2.a.
        if (currentUserId != null) {
            g5.z_2.p(CategoryRefresher.syncScope, null, new RefreshListCoroutine(currentUserId, null), 3);
        }
        return H4.E_2.a;
    }

    public CloudSyncCoroutine(int arity, M4.c_2 continuation) {
        super(arity, continuation);
    }
}
