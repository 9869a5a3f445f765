package app.push

import com.lordalor.app.data.AppStore
import java.time.LocalDate

/** A day picked on the check-in calendar: checks in on that day (a backfill when it lies in the past). */
fun AppStore.selectDate(date: LocalDate) = checkIn(date)
