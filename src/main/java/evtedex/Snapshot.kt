package evtedex

/** The reminders one refresh computed, tagged with the scheduler generation it was built under. */
class Snapshot(val generation: Int, val reminders: ArrayList<Reminder>)
