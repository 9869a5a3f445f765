/*
 * Holds one row action: its title, icon, click handler, a destructive flag derived from bit flags,
 * and a tint. It also defines value equality over those five values.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

class RowAction(
    flags: Int,
    val onClick: () -> Any?,
    val title: String,
    val icon: ImageVector,
) {
    // The action is destructive unless bit 3 of the flags is set.
    val destructive: Boolean = (flags and 8) == 0

    /** The recovered rows pass the icon as the theme's icon token. */
    constructor(flags: Int, onClick: () -> Any?, title: String, icon: q0.g_2) : this(flags, onClick, title, icon.a)

    /**
     * The tint is read once, at construction, and stays fixed afterwards.
     */
    val tint: Color = AppTheme.getSecondaryTextColor()

    /**
     * The raw flags are not kept, only destructive. So flags 0 and 1 both give destructive true,
     * and actions that differ only in such bits compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RowAction) return false
        if (title != other.title) return false
        if (icon != other.icon) return false
        if (tint != other.tint) return false
        if (destructive != other.destructive) return false
        if (onClick != other.onClick) return false
        return true
    }

    /**
     * Hashes the same five fields that equals compares, in the same order, so equal actions have
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = result * 31 + icon.hashCode()
        result = result * 31 + tint.hashCode()
        result = result * 31 + destructive.hashCode()
        return result * 31 + onClick.hashCode()
    }

    override fun toString(): String =
        "RowAction(title=$title, icon=$icon, tint=$tint, destructive=$destructive, onClick=$onClick)"
}
