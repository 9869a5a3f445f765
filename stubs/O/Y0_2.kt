// Stand-in for the inlined rememberDatePickerState (minified O.Y0_2 = its init lambda): a = rememberDatePickerState(
// initialSelectedDateMillis, initialDisplayedMonthMillis, yearRange, initialDisplayMode, selectableDates).
package O

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composer

@OptIn(ExperimentalMaterial3Api::class)
object Y0_2 {
    /**
     * initialDisplayMode is an Int here, not a DisplayMode: 1 selects Input, any other value
     * Picker.
     */
    @JvmStatic fun a(initialSelectedDateMillis: Long?, initialDisplayedMonthMillis: Long?, yearRange: IntRange,
                     initialDisplayMode: Int, selectableDates: SelectableDates, composer: Composer): DatePickerState =
        v1_2.call(composer) {
            rememberDatePickerState(initialSelectedDateMillis, initialDisplayedMonthMillis, yearRange,
                if (initialDisplayMode == 1) DisplayMode.Input else DisplayMode.Picker, selectableDates)
        }
}
