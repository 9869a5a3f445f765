// Stand-in for the inlined rememberTimePickerState (minified O.F3_2 = its init lambda): a = rememberTimePickerState(
// initialHour, initialMinute, is24Hour) with the caller's changed flags; R8 folded the literal is24Hour = true.
package O;

import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.Composer;

public final class F3_2 {
    public static TimePickerState a(int hour, int minute, Composer composer, int changed) {
        return TimePickerKt.rememberTimePickerState(hour, minute, true, composer, changed, 0);
    }
}
