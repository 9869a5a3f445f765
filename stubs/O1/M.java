// Stand-in for an R8-merged anonymous Saver class (class id, save, restore, flag): runtime.saveable Saver(save, restore).
package O1;

import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverKt;
import androidx.compose.runtime.saveable.SaverScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class M implements Saver<Object, Object> {
    private final Saver<Object, Object> saver;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public M(int classId, Function2 save, Function1 restore, boolean flag) {
        saver = SaverKt.Saver(save, restore);
    }

    @Override
    public Object save(SaverScope scope, Object value) {
        return saver.save(scope, value);
    }

    @Override
    public Object restore(Object value) {
        return saver.restore(value);
    }
}
