/*
 * Builds the app's icons lazily from four numbered batches and exposes them by name. Compose
 * callers get an ImageVector through each built icon's a, and Java callers get the q0.g_2 itself.
 * A private Lazy that several names share builds its icon once for all of them. Each `by lazy`
 * property, and each function call that makes its own a/b/c/p call, builds a separate copy. The
 * objects at the end forward Java callers to TopBar and to the theme's accent content colour.
 */
package app.icons

import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.IconProvider

/** Builds an icon from its name and the drawer that fills an icon builder. */
object IconFactory {
    @JvmStatic fun create(name: String, drawer: Function1<*, *>): q0.g_2 = ThemeOptionSetter.createIcon(name, drawer)
}

/** Builds a single-path icon from SVG path data. */
object PathIcons {
    @JvmStatic fun fromPathData(name: String, pathData: String): q0.g_2 = VectorIcons.buildVectorIcon(name, pathData)
}

// The app's own icons by batch and index (see MaterialIconBatchA/B/C and IconProvider for the names), built once.
private fun icon(build: () -> Any?): Lazy<q0.g_2> = lazy { build() as q0.g_2 }
/**
 * Each call makes a new Lazy, so a(5) used in two places builds the icon twice. The cast to q0.g_2
 * fails on first access if the batch returns some other type.
 */
private fun a(i: Int) = icon { MaterialIconBatchA(i).a() }
private fun b(i: Int) = icon { MaterialIconBatchB(i).a() }
private fun c(i: Int) = icon { MaterialIconBatchC(i).a() }
private fun p(i: Int) = icon { IconProvider(i).a() }

/** The icons the screens name, as ImageVector (Compose callers) or q0.g_2 (decompiled callers). */
object AppIcons {
    /**
     * These shared Lazies serve several names: checkCircle and doneIcon both read checkCircle0,
     * and chevronLeft and previous both read chevronL, so each of these icons is built once.
     */
    private val check = b(1); private val alarm = b(7); private val checkCircle0 = b(12); private val calendar = a(20)
    private val chevronL = c(4); private val chevronR = c(15); private val send0 = c(2); private val share0 = a(18)
    private val edit0 = a(0); private val volume = c(16)

    val Check: ImageVector get() = check.value.a
    val Clock: ImageVector get() = alarm.value.a
    /**
     * A `by lazy` property builds on its first read and keeps its own copy, so Hug and CareIcon
     * both use c(17) but each builds it separately.
     */
    val Cloud: ImageVector by lazy { p(18).value.a }
    val Forward: ImageVector by lazy { c(1).value.a }
    val Link: ImageVector by lazy { a(19).value.a }
    val Locked: ImageVector by lazy { a(24).value.a }
    val Unlocked: ImageVector by lazy { b(0).value.a }
    val MemberBadge: ImageVector by lazy { c(20).value.a }
    val Membership: ImageVector by lazy { p(22).value.a }
    val Moon: ImageVector by lazy { b(6).value.a }
    val More: ImageVector by lazy { a(3).value.a }
    val Palette: ImageVector by lazy { b(9).value.a }
    val Pdf: ImageVector by lazy { p(26).value.a }
    val Pencil: ImageVector get() = edit0.value.a
    val Photo: ImageVector by lazy { a(15).value.a }
    val Plus: ImageVector by lazy { p(19).value.a }
    val Seal: ImageVector by lazy { a(29).value.a }
    val Send: ImageVector get() = send0.value.a
    val Share: ImageVector get() = share0.value.a
    val Sparkle: ImageVector by lazy { c(25).value.a }
    val Sprout: ImageVector by lazy { c(10).value.a }
    val Sun: ImageVector by lazy { c(19).value.a }
    val VolumeUp: ImageVector get() = volume.value.a
    val avatar: ImageVector by lazy { b(14).value.a }
    val chat: ImageVector by lazy { c(9).value.a }
    val checkCircle: ImageVector get() = checkCircle0.value.a
    val doneIcon: ImageVector get() = checkCircle0.value.a
    val emptyCircle: ImageVector by lazy { c(26).value.a }
    val chevronLeft: ImageVector get() = chevronL.value.a
    val chevronRight: ImageVector get() = chevronR.value.a
    val previous: ImageVector get() = chevronL.value.a
    val next: ImageVector get() = chevronR.value.a
    val clipboard: ImageVector by lazy { p(20).value.a }
    val delete: ImageVector by lazy { p(25).value.a }
    val edit: ImageVector get() = edit0.value.a
    val heart: ImageVector by lazy { a(5).value.a }
    val info: ImageVector by lazy { a(16).value.a }
    val pageAccent: ImageVector by lazy { a(9).value.a }
    /**
     * Send and send would both compile to a getter named getSend on the JVM. The JvmName renames
     * this getter to sendIcon so the two do not clash.
     */
    @get:JvmName("sendIcon") val send: ImageVector get() = send0.value.a
    val sound: ImageVector get() = volume.value.a
    val Poke: ImageVector by lazy { c(11).value.a }
    val Hug: ImageVector by lazy { c(17).value.a }
    val Savings: ImageVector by lazy { b(28).value.a }
    val Trophy: ImageVector by lazy { a(4).value.a }
    val Repeat: ImageVector by lazy { b(26).value.a }
    val Drop: ImageVector by lazy { c(18).value.a }
    val Security: ImageVector by lazy { c(0).value.a }
    val Mail: ImageVector by lazy { a(27).value.a }
    /**
     * JvmField exposes the Lazy as a plain field, and the icon is built when a caller first reads
     * its value.
     */
    @JvmField val deleteAccount: Lazy<q0.g_2> = b(16)

    /**
     * getCalendar and getDone return the shared builds, while pickerIcon builds a(2) again on
     * every call.
     */
    @JvmStatic fun getCalendar(): q0.g_2 = calendar.value
    @JvmStatic fun getDone(): q0.g_2 = check.value
    @JvmStatic fun pickerIcon(): q0.g_2 = a(2).value
}

/** The icons PaperComponents and the share screens draw. */
object PaperIcons {
    /**
     * These Lazies are separate from AppIcons' own, so b(7) is built once here and once more for
     * AppIcons.Clock.
     */
    @JvmField val back: Lazy<q0.g_2> = b(19)
    @JvmField val clock: Lazy<q0.g_2> = b(7)
    /**
     * Both functions create and read a new Lazy on each call, so the icon is built every time.
     */
    @JvmStatic fun chevronRight(): q0.g_2 = c(15).value
    @JvmStatic fun sparkle(): q0.g_2 = c(25).value
    val emptyDay: ImageVector by lazy { a(2).value.a }
    val Download: ImageVector by lazy { p(27).value.a }
    val Grid: ImageVector by lazy { p(12).value.a }
    /**
     * Link and Share read AppIcons' shared icons instead of building their own.
     */
    val Link: ImageVector get() = AppIcons.Link
    val LongImage: ImageVector by lazy { b(24).value.a }
    val Share: ImageVector get() = AppIcons.Share
}

// Single icons the screens import by name.
val AccentIcon: ImageVector get() = AppIcons.Sparkle
val TipsIcon: ImageVector get() = AppIcons.info
val InfoIcon: ImageVector get() = AppIcons.info
/**
 * ReviewIcon and HighlightIcon each build c(23) on their own.
 */
val ReviewIcon: ImageVector by lazy { c(23).value.a }
val HighlightIcon: ImageVector by lazy { c(23).value.a }
val LinkIcon: ImageVector get() = AppIcons.Link
val CopyIcon: ImageVector get() = AppIcons.clipboard
val DeleteIcon: ImageVector get() = AppIcons.delete
val EditIcon: ImageVector get() = AppIcons.edit
val MultiSelectIcon: ImageVector by lazy { b(23).value.a }
val ReactIcon: ImageVector get() = AppIcons.heart
val ReplyIcon: ImageVector by lazy { b(22).value.a }
val CareIcon: ImageVector by lazy { c(17).value.a }
val ChocolateIcon: ImageVector by lazy { p(21).value.a }
val RestIcon: ImageVector by lazy { a(14).value.a }
val WarmDrinkIcon: ImageVector by lazy { a(22).value.a }
val EditAvatarIcon: ImageVector by lazy { b(17).value.a }
val CloseIcon: ImageVector by lazy { c(26).value.a }
/**
 * Reads AppIcons' cached calendar build through getCalendar.
 */
val CalendarIcon: ImageVector get() = AppIcons.getCalendar().a
val MoreIcon: ImageVector get() = AppIcons.More
val SaveIcon: ImageVector by lazy { p(27).value.a }
val ShareIcon: ImageVector get() = AppIcons.Share
val PeriodRecordIcon: ImageVector get() = AppIcons.Drop

fun unlockIcon(): ImageVector = AppIcons.Locked

/** The few Java callers' holders under their names. */
object AppBars {
    /**
     * Passes every argument unchanged to PaperComponentsKt.TopBar.
     */
    @JvmStatic fun TopBar(title: String, modifier: d0.q_2?, subtitle: String?, onBack: V4.a_2?, actions: V4.f_2?, composer: R.q_2,
                          changed: Int, defaults: Int) = PaperComponentsKt.TopBar(title, modifier, subtitle, onBack, actions, composer, changed, defaults)
}

object AppPalette {
    @JvmStatic fun contentColor(): Long = AppTheme.onAccent()
}
