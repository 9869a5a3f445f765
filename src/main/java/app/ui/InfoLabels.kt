package app.ui

import androidx.compose.runtime.Composer

/** PeriodScreens' LegendDot (a colour dot and its label) under the name PaddedContentLambda calls. */
fun InfoLabel(color: Long, label: String, composer: Composer, changed: Int) = PeriodCalendar.LegendItem(color, label, composer, changed)
