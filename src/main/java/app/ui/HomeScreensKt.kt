/*
 * Builds the bottom tab bar and the 我的 tab out of AppStore, BillingManager and UpdateChecker
 * state. TabBar lays out one NavItem per Tab entry and picks each tab's badge count. MineScreen
 * stacks StatsHeader, SectionHeader and SettingItem rows. Colours travel as packed Long values,
 * which the private color helper turns back into Color with a fallback. Most menu rows click
 * through a NavigationAction built from one shared callback and a row index. CardGrid is a
 * separate tile grid that chunks its items into rows of a fixed width.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.billing.purchase.BillingManager
import app.icons.AppIcons
import app.icons.AppTheme
import app.icons.CategoryTile
import app.icons.TopBar
import app.icons.screenBackground
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.UpdateChecker
import kotlinx.coroutines.launch

/**
 * Color.value is the packed ULong form, and toLong keeps its bits as they are, so color() can
 * rebuild exactly the same colour.
 */
private val Color.packed: Long get() = value.toLong()
/**
 * Reverses packed. If the rebuilt colour is Color.Unspecified, takeOrElse returns the fallback
 * instead.
 */
private fun color(packed: Long, fallback: Color) = Color(packed.toULong()).takeOrElse { fallback }

/**
 * The home/main-screen pieces under the facade name the decompiled callers use; each composable compiles to
 * (params…, Composer, int[, int]) as they call it.
 */
object HomeScreensKt {
    const val stability = 0
    const val initFlag = 0
    const val flags = 0

    /** The setter of a remembered Boolean state (the chat-open flag and the like). */
    @JvmStatic fun updateFlag(state: R.Y_2<in Boolean>, value: Boolean) {
        // The in-projection lets a caller pass a state whose type parameter is Boolean or any
        // supertype of it.
        state.value = value
    }

    /**
     * Forwards to the top-level HomeContent, adapting onPair into a plain lambda that calls its
     * a().
     */
    @Composable @JvmStatic
    fun HomeContent(onPair: V4.a_2) = app.ui.HomeContent { onPair.a() }

    /** The bottom bar: one NavItem per tab, with the unread counts and the new-version dot on 我的. */
    @Composable @JvmStatic
    fun TabBar(current: Tab, onSelect: V4.c_2, chatUnread: Int, interactUnread: Int, spaceNews: Int, hasNewVersion: Boolean,
               dark: Boolean) {
        // The divider sits above the row of tabs, and dark picks the divider's colour.
        Column(Modifier.fillMaxWidth().background(AppTheme.surface)) {
            Divider(dark)
            Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 6.dp)) {
                // Tab.entries order is the left-to-right order of the bar, and weight(1f) gives
                // each tab an equal share of the width.
                for (tab in Tab.entries) {
                    // Only CHAT, INTERACT and MORE carry counts. HOME and MINE get 0, so MINE's
                    // only possible marker is the new-version dot.
                    val count = when (tab) {
                        Tab.CHAT -> chatUnread
                        Tab.INTERACT -> interactUnread
                        Tab.MORE -> spaceNews
                        else -> 0
                    }
                    Box(Modifier.weight(1f)) {
                        // Only the MINE tab receives hasNewVersion. The click lambda captures this
                        // iteration's tab, so each item reports its own tab to onSelect.
                        NavItem(tab, tab == current, tab == Tab.MINE && hasNewVersion, count, dark, V4.a_2 { onSelect.invoke(tab) })
                    }
                }
            }
        }
    }

    @Composable @JvmStatic
    fun NavItem(tab: Tab, selected: Boolean, hasNewVersion: Boolean, count: Int, dark: Boolean, onClick: V4.a_2) {
        // Being selected wins over dark. An unselected tab uses textSecondary when dark and
        // textTertiary otherwise.
        val tint = if (selected) AppTheme.accent else if (dark) AppTheme.textSecondary else AppTheme.textTertiary
        // mergeDescendants folds the icon, badge and label into one accessibility node.
        // VersionSemantics receives the badge inputs and the tab.
        Column(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).clickable { onClick.a() }
                .semantics(mergeDescendants = true, properties = VersionSemantics(hasNewVersion, count, tab))
                .padding(vertical = 4.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box {
                Icon(tabIcon(tab), null, Modifier.size(24.dp), tint = tint)
                // A count badge takes precedence over the dot: with count 3 and a new version,
                // only "3" shows. Counts above 99 are capped in the text, so 150 shows as "99+".
                if (count > 0) {
                    Text(
                        if (count > 99) "99+" else count.toString(),
                        Modifier.align(Alignment.TopEnd).offset(x = 10.dp, y = (-4).dp).clip(CircleShape)
                            .background(AppTheme.Colors.danger).padding(horizontal = 5.dp),
                        style = AppTheme.textStyle(9.sp, FontWeight.Bold, Color.White),
                    )
                } else if (hasNewVersion) {
                    Box(Modifier.align(Alignment.TopEnd).size(7.dp).clip(CircleShape).background(AppTheme.Colors.danger))
                }
            }
            Text(tab.label, style = AppTheme.labelStyle(11.sp, if (selected) FontWeight.SemiBold else FontWeight.Normal, tint))
        }
    }

    /**
     * This when has a branch for every Tab and no else. Adding a Tab entry therefore fails
     * compilation here until it gets an icon.
     */
    private fun tabIcon(tab: Tab): ImageVector = when (tab) {
        Tab.HOME -> AppIcons.Sprout
        Tab.CHAT -> AppIcons.chat
        Tab.INTERACT -> AppIcons.heart
        Tab.MORE -> app.icons.PaperIcons.Grid
        Tab.MINE -> AppIcons.avatar
    }

    /** A segment chip with an optional count. */
    @Composable @JvmStatic
    fun TabItem(label: String, selected: Boolean, count: Int, onClick: V4.a_2) {
        // The count is appended only when it is positive: label A with count 2 reads "A 2", while
        // count 0 shows just "A".
        Text(
            if (count > 0) "$label $count" else label,
            Modifier.clip(CircleShape).background(if (selected) AppTheme.accent else AppTheme.chipColor).clickable { onClick.a() }
                .padding(horizontal = 14.dp, vertical = 6.dp),
            style = AppTheme.labelStyle(13.sp, if (selected) FontWeight.SemiBold else FontWeight.Medium,
                if (selected) AppTheme.onAccent else AppTheme.textSecondary),
        )
    }

    @Composable @JvmStatic
    fun Divider(dark: Boolean) {
        // A dark bar uses the border colour, and a light bar uses the divider colour.
        Box(Modifier.fillMaxWidth().height(1.dp).background(if (dark) AppTheme.border else AppTheme.divider))
    }

    @Composable @JvmStatic
    fun SectionHeader(title: String, subtitle: String?, color: Long) {
        Column(Modifier.fillMaxWidth().padding(top = 18.dp, bottom = 6.dp, start = 4.dp)) {
            // color is packed, so MineScreen's packed accent comes back as that accent. An
            // unspecified packed colour falls back to the theme accent.
            Text(title, style = AppTheme.titleStyle(15.sp, color = color(color, AppTheme.accent)))
            // A null subtitle and an empty one both leave out the second line.
            if (!subtitle.isNullOrEmpty()) Text(subtitle, style = AppTheme.textStyle(12.sp, color = AppTheme.textTertiary))
        }
    }

    /** A menu row: tinted icon, title and subtitle, then an optional dot, trailing slot and arrow. */
    @Composable @JvmStatic
    fun SettingItem(icon: q0.g_2, tint: Long, title: String, subtitle: String?, showDot: Boolean, showArrow: Boolean,
                    trailing: (@Composable () -> Unit)? = null, onClick: V4.a_2) {
        // The same tint colours the icon and, at 14% alpha, the icon's rounded backdrop.
        val c = color(tint, AppTheme.accent)
        Row(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).clickable { onClick.a() }
                .padding(horizontal = 12.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(Modifier.size(34.dp).clip(RoundedCornerShape(10.dp)).background(c.copy(alpha = 0.14f)), Alignment.Center) {
                Icon(icon.a, null, Modifier.size(18.dp), tint = c)
            }
            Spacer(Modifier.width(12.dp))
            // weight(1f) lets the text column take the free space, which pushes the dot, trailing
            // slot and arrow to the row's end.
            Column(Modifier.weight(1f)) {
                Text(title, style = AppTheme.textStyle(15.sp, FontWeight.Medium))
                if (!subtitle.isNullOrEmpty()) {
                    // The subtitle is held to one line with an ellipsis, so long text cannot push
                    // the trailing items out of the row.
                    Text(subtitle, maxLines = 1, overflow = TextOverflow.Ellipsis, style = AppTheme.textStyle(12.sp, color = AppTheme.textTertiary))
                }
            }
            // The trailing items draw in a fixed order: dot, then the caller's trailing content,
            // then the arrow.
            if (showDot) Box(Modifier.padding(end = 6.dp).size(8.dp).clip(CircleShape).background(AppTheme.Colors.danger))
            trailing?.invoke()
            if (showArrow) Icon(AppIcons.chevronRight, null, Modifier.size(18.dp), tint = AppTheme.textTertiary)
        }
    }

    /** The 我的 header: both names and avatars, days together, and the shared counts; a tap opens my profile. */
    @Composable @JvmStatic
    fun StatsHeader(onClick: V4.a_2) {
        val profile = AppStore.profile
        val paired = AppStore.isPaired
        Column(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(AppTheme.cardRadius)).background(AppTheme.surface)
                .clickable { onClick.a() }.padding(16.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                smallAvatar(profile.myName, profile.myAvatarURL)
                // When unpaired, only my avatar and my name show. When paired, both avatars show
                // and the title reads "myName & partnerName".
                if (paired) {
                    Spacer(Modifier.width(6.dp))
                    smallAvatar(profile.partnerName, profile.partnerAvatarURL)
                }
                Column(Modifier.weight(1f).padding(start = 12.dp)) {
                    Text(if (paired) "${profile.myName} & ${profile.partnerName}" else profile.myName, style = AppTheme.titleStyle(17.sp))
                    // The second line always comes from AppStore.describeRelationship, whether or
                    // not the couple is paired.
                    Text(AppStore.describeRelationship(), style = AppTheme.textStyle(12.sp, color = AppTheme.textTertiary))
                }
                Icon(AppIcons.chevronRight, null, Modifier.size(18.dp), tint = AppTheme.textTertiary)
            }
            Row(Modifier.fillMaxWidth().padding(top = 14.dp)) {
                // Each figure is the size of the matching AppStore list when this composes.
                for ((label, value) in listOf("打卡" to AppStore.checkins.size, "日记" to AppStore.diaries.size, "照片" to AppStore.memories.size)) {
                    Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(value.toString(), style = AppTheme.numberStyle(20.sp))
                        Text(label, style = AppTheme.labelStyle(11.sp))
                    }
                }
            }
        }
    }

    /** A grid of feature tiles, [columns] per row; a FeatureType tile shows the partner's latest news under it. */
    @Composable @JvmStatic
    fun CardGrid(items: ArrayList<*>, columns: Int, onClick: V4.c_2) {
        // A columns value below 1 becomes 1. chunked throws on a size of 0 or less, so this guard
        // is what keeps a zero column count from crashing.
        val perRow = columns.coerceAtLeast(1)
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            for (row in items.chunked(perRow)) {
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    for (item in row) {
                        // Items that are not a FeatureType still get a tile, with an empty icon
                        // name and their toString as the title. Only FeatureType tiles look up
                        // news in themeMap, keyed by the enum name.
                        val feature = item as? FeatureType
                        val news = feature?.let { AppStore.themeMap[it.name] }
                        Column(
                            Modifier.weight(1f).clip(RoundedCornerShape(AppTheme.cardRadius)).background(AppTheme.surface)
                                .clickable { onClick.invoke(item) }.padding(vertical = 14.dp, horizontal = 6.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            CategoryTile(44f, 0, R.q_2.wrap(currentComposer), d0.q_2.of(Modifier), feature?.name?.lowercase() ?: "")
                            Text(feature?.title ?: item.toString(), Modifier.padding(top = 8.dp), style = AppTheme.textStyle(13.sp, FontWeight.Medium))
                            if (news != null) {
                                Text(news, maxLines = 1, overflow = TextOverflow.Ellipsis, style = AppTheme.textStyle(10.sp, color = AppTheme.accent))
                            }
                        }
                    }
                    // A short last row is padded with weighted spacers, so its tiles keep the
                    // width of tiles in full rows. For example, 5 items in 3 columns leave a last
                    // row of 2 tiles and 1 spacer.
                    repeat(perRow - row.size) { Spacer(Modifier.weight(1f)) }
                }
            }
        }
    }

    /** The 我的 tab: the header and the menu; every row hands its destination (NavigationAction) to onNavigate. */
    @Composable @JvmStatic
    fun MineScreen(onNavigate: (Any) -> Unit) {
        // go asserts that its argument is non-null before handing it to onNavigate, so a null
        // destination throws NullPointerException here.
        val go = V4.c_2 { onNavigate(it!!) }
        // The accent is packed once and shared by every SectionHeader and SettingItem below, and
        // color() turns it back into the accent.
        val accent = AppTheme.accent.packed
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            Text(Tab.MINE.label, Modifier.padding(bottom = 12.dp), style = AppTheme.titleStyle(22.sp))
            // The header tap sets editing to true, which opens the profile dialog. The dialog's
            // callback sets it back to false, which removes the dialog on the next composition.
            val editing = remember { mutableStateOf(false) }
            StatsHeader(V4.a_2 { editing.value = true })
            if (editing.value) AccountScreenKt.showEditProfileDialog { editing.value = false }
            SectionHeader("我们", null, accent)
            // The rows differ only in the index they pass to NavigationAction, running 0 to 6 in
            // menu order, and all of them share go.
            SettingItem(q0.g_2(AppIcons.Sparkle), accent, FeatureType.DIARY.title, "日记、照片与纪念日", false, true, null, NavigationAction(go, 0))
            SettingItem(q0.g_2(AppIcons.Membership), accent, NavTab.MEMBER.label, if (BillingManager.isMember) "已开通" else "开通后双方共享",
                false, true, null, NavigationAction(go, 1))
            // While unpaired, this row shows both the dot and the invitation subtitle. Once
            // paired, both give way to 已绑定.
            SettingItem(q0.g_2(AppIcons.Link), accent, NavTab.PAIRING.label, if (AppStore.isPaired) "已绑定" else "邀请 TA 绑定",
                !AppStore.isPaired, true, null, NavigationAction(go, 2))
            SectionHeader("应用", null, accent)
            SettingItem(q0.g_2(AppIcons.Palette), accent, NavTab.THEME.label, null, false, true, null, NavigationAction(go, 3))
            SettingItem(q0.g_2(AppIcons.Security), accent, NavTab.SETTINGS.label, null, false, true, null, NavigationAction(go, 4))
            SettingItem(q0.g_2(AppIcons.Mail), accent, NavTab.FEEDBACK.label, null, false, true, null, NavigationAction(go, 5))
            // The subtitle appears only when updateAvailable is true and latestVersion is
            // non-null, so latestVersion X gives 发现新版本 X. The dot follows updateAvailable alone,
            // so it can show with no subtitle.
            SettingItem(q0.g_2(AppIcons.info), accent, NavTab.ABOUT.label, UpdateChecker.latestVersion.value?.takeIf { UpdateChecker.updateAvailable.value }
                ?.let { "发现新版本 $it" }, UpdateChecker.updateAvailable.value, true, null, NavigationAction(go, 6))
            // Unlike the rows above, the letter row passes NavTab.LETTER straight to onNavigate
            // instead of going through NavigationAction and go.
            SettingItem(q0.g_2(AppIcons.Seal), accent, NavTab.LETTER.label, null, false, true, null, V4.a_2 { onNavigate(NavTab.LETTER) })
        }
    }

}
