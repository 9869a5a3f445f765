// Stand-in for androidx.compose.material3.SelectableDates (minified O.A2_2): a = isSelectableYear, b = isSelectableDate.
package O

import androidx.compose.material3.SelectableDates

interface A2_2 : SelectableDates {
    fun a(year: Int): Boolean
    fun b(utcTimeMillis: Long): Boolean
    override fun isSelectableYear(year: Int) = a(year)
    override fun isSelectableDate(utcTimeMillis: Long) = b(utcTimeMillis)
}
