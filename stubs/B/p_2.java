// Stand-in for an R8-merged lambda class (captured, kind, captured): kind 12 = grid item key over a list
// (index -> key(list[index])); kind 24 = DatePickerState saver restore (DatePickerStateImpl.Saver(selectableDates, locale)).
package B;

import androidx.compose.runtime.saveable.Saver;
import androidx.compose.material3.SelectableDates;
import java.util.List;
import java.util.Locale;
import kotlin.jvm.functions.Function1;

public final class p_2 implements Function1<Object, Object> {
    private final Object first;
    private final int kind;
    private final Object second;

    public p_2(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object arg) {
        switch (kind) {
            case 12: return ((Function1<Object, Object>) first).invoke(((List<?>) second).get((Integer) arg));
            case 24: return datePickerSaver((SelectableDates) first, (Locale) second).restore(arg);
            default: throw new IllegalStateException("kind " + kind);
        }
    }

    // DatePickerStateImpl.Saver(selectableDates, locale); the class is internal to material3.
    @SuppressWarnings("unchecked")
    private static Saver<Object, Object> datePickerSaver(SelectableDates selectableDates, Locale locale) {
        try {
            Class<?> impl = Class.forName("androidx.compose.material3.DatePickerStateImpl");
            Object companion = impl.getField("Companion").get(null);
            java.lang.reflect.Method saver = companion.getClass().getMethod("Saver", SelectableDates.class, Locale.class);
            return (Saver<Object, Object>) saver.invoke(companion, selectableDates, locale);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
