/*
 * A two-argument function object dispatching on kind. Most kinds call a composable with the
 * Composer taken from p1, passing arg0 and changed flags through updateChangedFlags. Kinds 1 and
 * 11 render a count label built from arg0, and any kind above 12 returns a capped sum instead of
 * composing.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import runtime.ComposerKt
import app.icons.AppTheme
import app.ui.AiAvatarCall as ChatScreensKt
import app.ui.AnniversaryCounterCall as HomeScreenKt

class ComposeAction(val arg0: Int, val kind: Int) : (Any?, Any?) -> Any? {

    /**
     * The middle argument is dropped, so this builds the same object as the primary constructor.
     */
    constructor(arg0: Int, unused: Int, kind: Int) : this(arg0, kind)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                val arg0 = arg0
                val i: Int = ComposerKt.updateChangedFlags(7)
                ChatScreensKt.AvatarHeader(arg0, i, composer)
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                val arg0 = arg0
                // In Compose, low bits of p2 equal to 2 mean the inputs are unchanged. When the
                // composer is also skipping, the previous output is reused.
                if (((p2 as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composeIn(composer, 0) { Text(
                        text = "共 ${arg0} 件",
                        style = AppTheme.textStyle(DimensionUnits.sp(11), color = AppTheme.getBackgroundTint())
                    ) }
                }
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                val arg0 = arg0
                val i2: Int = ComposerKt.updateChangedFlags(1)
                HomeScreenKt.HomeContent(arg0, i2, composer)
                return Unit
            }
            3, 4, 5, 6, 7, 8, 9, 10 -> {
                val composer = p1 as Composer
                // arg0 holds the caller's changed flags here
                MainScreenKt.MainScreen(ComposerKt.updateChangedFlags(arg0 or 1), composer)
                return Unit
            }
            11 -> {
                val composer = p1 as Composer
                val arg0 = arg0
                if (((p2 as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composeIn(composer, 0) { Text(
                        text = "共 ${arg0} 条",
                        style = AppTheme.textStyle(DimensionUnits.sp(12), Q0.t_2.n, AppTheme.getHintColor())
                    ) }
                }
                return Unit
            }
            12 -> {
                val composer = p1 as Composer
                val arg0 = arg0
                val i = ComposerKt.updateChangedFlags(1)
                AccountScreenKt.AccountContent(arg0, i, composer)
                return Unit
            }
            else -> {
                // p2 plus arg0 is returned, with null counted as 0 and the total capped at 100.
                // For example, p2=95 with arg0=10 gives 100, and p2=null with arg0=30 gives 30.
                val value = p2 as Int?
                return minOf(100, (value ?: 0) + arg0)
            }
        }
    }
}
