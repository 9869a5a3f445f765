/*
 * Checks that MonthDayParser.parse trims spaces and accepts 02-29, and that it returns null for
 * 04-31, for the unpadded 4-1 and for null.
 */
package com.lordalor.app

import android.app.Application
import com.lordalor.app.data.Birthday
import com.lordalor.app.data.MonthDayParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Runs with the plain Application, so the parser is tested without the app's own application
 * class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MonthDayParserTest {
    @Test
    fun parsesPaddedMonthDayAndRejectsImpossibleDates() {
        assertEquals(Birthday(2, 29), MonthDayParser.parse(" 02-29 "))
        assertNull(MonthDayParser.parse("04-31"))
        assertNull(MonthDayParser.parse("4-1"))
        assertNull(MonthDayParser.parse(null))
    }
}
