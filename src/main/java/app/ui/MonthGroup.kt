/*
 * Holds a titled group of MemoryItem entries under a string id.
 */
package app.ui

data class MonthGroup(
    val id: String,
    val title: String,
    val items: List<MemoryItem>
)
