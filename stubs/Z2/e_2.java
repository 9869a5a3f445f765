// Stand-in for coil's DiskLruCache (coil.disk, internal): r = hasJournalErrors (set by the journal writer's
// FaultHidingSink callback).
package Z2;

import java.lang.reflect.Field;

public final class e_2 {
    public final Object real;

    public e_2(Object cache) {
        real = cache;
    }

    public boolean getR() {
        try {
            return access().getBoolean(real);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setR(boolean value) {
        try {
            access().setBoolean(real, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private Field access() {
        try {
            Field field = real.getClass().getDeclaredField("hasJournalErrors");
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }
}
