package app.ui

import app.AppContextHolder
import com.lordalor.app.data.EventType

/** Drawable previewing a scene theme, named `theme_<key>`; null when the app carries none for it. */
fun themePreviewIconRes(theme: EventType): Int? = AppContextHolder.context.run {
    resources.getIdentifier("theme_" + theme.key, "drawable", packageName)
}.takeIf { it != 0 }
