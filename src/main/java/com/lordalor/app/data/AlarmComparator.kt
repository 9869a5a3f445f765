package com.lordalor.app.data

/** Orders alarms by their "HH:mm" time; kind only tells the call sites apart. */
class AlarmComparator(private val kind: Int) : Comparator<CoupleAlarm> {
    override fun compare(a: CoupleAlarm, b: CoupleAlarm): Int = a.time.compareTo(b.time)
}
