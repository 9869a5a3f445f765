package app.ui

import androidx.compose.ui.graphics.Color

/** The membership page's colours under the name the member badge reads them by. */
object MembershipScreens {
    /** The dark shade over the badge: the page's VIP ink. */
    val sheenColor: Color get() = VipInkColor
}
