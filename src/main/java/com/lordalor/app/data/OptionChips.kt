package com.lordalor.app.data

// Options DispatchTask2's kinds 7 and 8 put into a state by their value; the first commit names nothing of them
// but the value.

class SelectableOption(val value: Any?)

class GoalOption(val value: Any?)
