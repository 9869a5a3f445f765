// Stand-in for an R8-merged DisposableEffectResult class (kind, handle) from `onDispose {}`: kind 5 releases the
// captured handle (a disposable handle, job or closeable).
package C;

import androidx.compose.runtime.DisposableEffectResult;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

public final class x_2 implements DisposableEffectResult {
    private final int kind;
    private final Object handle;

    public x_2(int kind, Object handle) {
        this.kind = kind;
        this.handle = handle;
    }

    @Override
    public void dispose() {
        if (handle instanceof DisposableHandle) {
            ((DisposableHandle) handle).dispose();
        } else if (handle instanceof Job) {
            ((Job) handle).cancel(null);
        } else if (handle instanceof AutoCloseable) {
            try {
                ((AutoCloseable) handle).close();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            throw new IllegalStateException("kind " + kind + ": " + handle);
        }
    }
}
