// Stand-in for the R8 lambda of FragmentActivity.init: kind 0 = configuration-changed listener, kind 1 = new-intent
// listener; both call mFragments.noteStateNotSaved().
package A1;

import androidx.core.util.Consumer;
import com.lordalor.app.MainActivity;

public final class A_2<T> implements Consumer<T> {
    private final MainActivity activity;
    private final int kind;

    public A_2(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(T value) {
        activity.getFragments().v();
    }
}
