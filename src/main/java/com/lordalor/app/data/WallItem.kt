package com.lordalor.app.data

import java.time.LocalDate

/** A day of the photo wall: its date and the photos taken that day. */
data class WallItem(val date: LocalDate, val photos: List<PhotoMemory>)
