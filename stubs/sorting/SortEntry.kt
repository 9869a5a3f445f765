// Stand-in for the Map.Entry a sortedBy { it.key } comparator reads (readable alias in a made-up package).
package sorting

typealias SortEntry = Map.Entry<Comparable<*>?, *>
