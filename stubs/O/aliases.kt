// Stand-ins for the material3 picker states only Kotlin callers name: O.a1_2 = DatePickerState (DatePickerStateImpl),
// O.I3_2 = TimePickerState, O.J3_2 = TimePickerState (TimePickerStateImpl); they hold the states that
// rememberDatePickerState / rememberTimePickerState give (O.Y0_2, O.F3_2).
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package O

typealias a1_2 = androidx.compose.material3.DatePickerState
typealias I3_2 = androidx.compose.material3.TimePickerState
typealias J3_2 = androidx.compose.material3.TimePickerState
