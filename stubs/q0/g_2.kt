// Stand-in for androidx.compose.ui.graphics.vector.ImageVector (minified q0.g_2): holds the real vector (a).
package q0

import androidx.compose.ui.graphics.vector.ImageVector

class g_2(@JvmField val a: ImageVector) {
    override fun equals(other: Any?) = other is g_2 && a == other.a
    override fun hashCode() = a.hashCode()
    override fun toString() = a.toString()
}
