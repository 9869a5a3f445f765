/*
 * A suspend block that acts only when SharedFlags.FALSE_STATE reads true. In that case, if
 * TRUE_STATE is false, it sets the captured state and shows a tip saying content is kept locally
 * until the network recovers. If TRUE_STATE is true, it clears the state and shows a tip that
 * syncing has resumed.
 */
package app.ui;

public final class NetworkStatusJob extends O4.i_2 implements V4.e_2 {
    public final R.Y_2 $pageViewFlushed;

    public NetworkStatusJob(R.Y_2 mutableState, M4.c_2 continuation) {
        super(2, continuation);
        this.$pageViewFlushed = mutableState;
    }

    @Override
    public final M4.c_2 create(Object obj, M4.c_2 continuation) {
        return new NetworkStatusJob(this.$pageViewFlushed, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NetworkStatusJob networkStatusJob = (NetworkStatusJob) create((g5.x_2) obj, (M4.c_2) obj2);
        kotlin.Unit unit = H4.E_2.a;
        networkStatusJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H4.a_2.e(obj);
        if (((Boolean) com.lordalor.app.data.SharedFlags.FALSE_STATE.getValue()).booleanValue()) {
            R.Y_2 mutableState = this.$pageViewFlushed;
            if (!((Boolean) com.lordalor.app.data.SharedFlags.TRUE_STATE.getValue()).booleanValue()) {
                mutableState.setValue(Boolean.TRUE);
                TipController.showMessage("网络不太顺，内容会先存在本机，恢复后自动同步");
                return H4.E_2.a;
            }
            // The recovery tip appears only when the captured state was set, and clearing it here
            // means the tip shows once for each time the state was set.
            if (((Boolean) mutableState.getValue()).booleanValue()) {
                mutableState.setValue(Boolean.FALSE);
                TipController.showMessage("网络恢复了，正在把本机的内容同步上去");
            }
        }
        return H4.E_2.a;
    }
}
