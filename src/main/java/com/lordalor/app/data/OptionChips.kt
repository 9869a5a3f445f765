package com.lordalor.app.data

// The alarm editor's chips, by the names ScreenContent2 (cases 1 and 2) and DispatchTask2 (kinds 8 and 7) give them:
// the alarm's type and its ringtone; a tap puts the option's value (its key) into the state.

typealias ChipItemA = AlarmCategory
typealias GoalOption = AlarmCategory

typealias ChipItemB = Ringtone
typealias SelectableOption = Ringtone
