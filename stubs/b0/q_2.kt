// Stand-in for androidx.compose.runtime.snapshots.SnapshotStateList (minified b0.q_2): the real list (a) by delegation;
// k() gives its readable record, whose c is the list as of now.
package b0

import androidx.compose.runtime.snapshots.SnapshotStateList

class q_2(@JvmField val a: SnapshotStateList<Any?> = SnapshotStateList()) : MutableList<Any?> by a {
    class Record(@JvmField val c: List<Any?>)

    fun k() = Record(a.toList())

    override fun equals(other: Any?) = other is q_2 && a == other.a
    override fun hashCode() = a.hashCode()
    override fun toString() = a.toString()
}
