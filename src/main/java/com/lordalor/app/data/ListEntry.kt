package com.lordalor.app.data

/** One picker row: an emoji icon and its title. */
data class ListEntry(val icon: String, val title: String)
