// Stand-in for the SnapshotStateList iterator (minified C0.q_2, internal StateListIterator), named only by Kotlin callers.
package C0

typealias q_2 = MutableListIterator<Any?>
