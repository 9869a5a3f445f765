package app.actions

/** The alarm row's switch: AlarmActionFunction's toggle (on/off, synced and rescheduled). */
typealias AlarmToggleAction = evtedex.AlarmActionFunction
