/*
 * Picks one of thirty fixed branches by the caseIndex given at construction, so a single
 * two-argument callback type can stand in for many separate chat-screen content blocks. In most
 * branches the first argument is the Composer and the second the change flags, and both go to the
 * file-level runComposable helper, which runs that branch's composable body with them. One branch
 * instead reads the arguments as a message type and text and returns what AppStore.postMessage
 * returns. Every other branch returns Unit. Instances share no state: each holds only its own
 * caseIndex.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AccentIcon
import app.icons.CardShape
import app.icons.CareIcon
import app.icons.ChocolateIcon
import app.icons.CopyIcon
import app.icons.DeleteIcon
import app.icons.HighlightIcon
import app.icons.InfoIcon
import app.icons.LinkIcon
import app.icons.MultiSelectIcon
import app.icons.ReactIcon
import app.icons.ReplyIcon
import app.icons.RestIcon
import app.icons.ReviewIcon
import app.icons.SunkenShape
import app.icons.TipsIcon
import app.icons.WarmDrinkIcon
import app.icons.getAccentColor
import app.icons.getBackgroundTint
import app.icons.getCardColor
import app.icons.getHighlightColor
import app.icons.getLinkColor
import app.icons.getOutlineColor
import app.icons.getSurfaceTint
import app.icons.paperCard
import app.icons.paperSunken
import app.icons.textStyleOf
import app.icons.titleTextStyle
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.MessageType

/**
 * caseIndex is read on every invoke call and never changes, so an instance always produces the
 * same block. Any value outside 0..28 falls through to the else branch.
 */
class ChatContentLambda(val caseIndex: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The first argument is discarded, so ChatContentLambda(7, 3) behaves exactly like
     * ChatContentLambda(3).
     */
    constructor(ignored: Int, caseIndex: Int) : this(caseIndex)

    /**
     * Both parameters are untyped, so a caller passing the wrong kinds of values is caught only at
     * run time, as a cast failure here or inside runComposable.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            // Branches 0 to 22 pass p2 through unchanged as the change flags, so the caller's
            // flags decide how each body is treated.
            0 -> runComposable(p1, p2) { GreetingBanner() }
            1 -> runComposable(p1, p2) { HighlightsSection() }
            2 -> runComposable(p1, p2) { CareTipsSection() }
            // Branch 3 is a tips card: a heading row above four CareTipRow entries spaced 8.dp
            // apart. Adding a tip means adding one more CareTipRow call in the inner Column.
            3 -> runComposable(p1, p2) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A null content description marks the icon as decorative, so
                        // accessibility services give it no label. Every Icon in this class is
                        // passed null the same way.
                        Icon(TipsIcon, null, Modifier.size(16.dp), tint = getAccentColor())
                        Text("贴心提示", style = titleTextStyle(16.sp, Q0.t_2.o, getOutlineColor()))
                    }
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        CareTipRow(WarmDrinkIcon, "准备红糖水或温热的饮品")
                        CareTipRow(ChocolateIcon, "黑巧克力能缓解不适")
                        CareTipRow(RestIcon, "多休息，少安排剧烈运动")
                        CareTipRow(CareIcon, "多包容情绪，主动分担家务")
                    }
                }
            }
            4 -> runComposable(p1, p2) {
                // paperSunken comes before padding in the chain, so the sunken background covers
                // the padded area instead of sitting inside it.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .paperSunken(SunkenShape)
                        .padding(horizontal = 14.dp, vertical = 13.dp),
                    horizontalArrangement = Arrangement.spacedBy(9.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(ReviewIcon, null, Modifier.size(14.dp), tint = getBackgroundTint())
                    Text(
                        "答完今天这一题，明天这里就会长出你们的往期回顾",
                        style = textStyleOf(fontSize = 12.sp, color = getBackgroundTint())
                    )
                }
            }
            5 -> runComposable(p1, p2) {
                Icon(InfoIcon, null, Modifier.size(16.dp), tint = getBackgroundTint())
            }
            6 -> runComposable(p1, p2) {
                Icon(AccentIcon, null, Modifier.size(18.dp), tint = getAccentColor())
            }
            7 -> runComposable(p1, p2) {
                // As in branch 4, the card surface is applied before the 16.dp padding, so the
                // padding falls inside the card.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .paperCard(CardShape)
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The badge sits to the left of a two-line text column, with a 12.dp gap from
                    // the row's spacing.
                    LetterBadge(getAccentColor(), 44)
                    Column(verticalArrangement = Arrangement.spacedBy(3.dp)) {
                        Text("写给未来的信", style = titleTextStyle(14.sp, Q0.t_2.o, getOutlineColor()))
                        Text(
                            "内容加密存储，我们不会主动查看",
                            style = textStyleOf(fontSize = 12.sp, color = getSurfaceTint())
                        )
                    }
                }
            }
            8 -> runComposable(p1, p2) {
                Icon(HighlightIcon, null, Modifier.size(16.dp), tint = getHighlightColor())
            }
            9 -> runComposable(p1, p2) {
                Icon(LinkIcon, null, Modifier.size(16.dp), tint = getLinkColor())
            }
            10 -> runComposable(p1, p2) {
                // The greeting line comes first, followed by the quotes, with 16.dp between every
                // pair of lines.
                Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    Text("致正在使用朝暮恋人的你：", style = textStyleOf(15.sp, Q0.t_2.n, getOutlineColor()))
                    // One Text is emitted for each entry in Quotes.quotes, in list order. An empty
                    // list leaves only the greeting line. The explicit lineHeight argument takes
                    // precedence over any line height carried by the style.
                    for (line in Quotes.quotes) {
                        Text(
                            line,
                            lineHeight = 25.sp,
                            style = textStyleOf(fontSize = 15.sp, color = getOutlineColor())
                        )
                    }
                }
            }
            // This label uses Text's default styling, unlike the styled labels in the neighbouring
            // branches.
            11 -> runComposable(p1, p2) { Text("写一句") }
            12 -> runComposable(p1, p2) {
                // fillMaxWidth is what lets TextAlign.Center centre the empty-state label across
                // the available width. Without it the Text would only wrap its content, and the
                // alignment would have no visible effect.
                Text(
                    "还没有消息",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp),
                    textAlign = TextAlign.Center,
                    style = textStyleOf(fontSize = 11.sp, color = getBackgroundTint())
                )
            }
            13 -> runComposable(p1, p2) {
                Text("多选", style = textStyleOf(fontSize = 14.sp, color = getOutlineColor()))
            }
            14 -> runComposable(p1, p2) {
                Icon(MultiSelectIcon, null, Modifier.size(18.dp), tint = getSurfaceTint())
            }
            15 -> runComposable(p1, p2) {
                Text("删除这条消息", style = textStyleOf(fontSize = 14.sp, color = getCardColor()))
            }
            16 -> runComposable(p1, p2) {
                Icon(DeleteIcon, null, Modifier.size(18.dp), tint = getCardColor())
            }
            17 -> runComposable(p1, p2) {
                // This hint uses the same full-width centring as branch 12, but with a smaller top
                // gap and font.
                Text(
                    "点消息引用回复 · 长按复制、回应或删除",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 2.dp),
                    textAlign = TextAlign.Center,
                    style = textStyleOf(fontSize = 10.sp, color = getBackgroundTint())
                )
            }
            18 -> runComposable(p1, p2) {
                Text("回应一下", style = textStyleOf(fontSize = 14.sp, color = getOutlineColor()))
            }
            19 -> runComposable(p1, p2) {
                Icon(ReactIcon, null, Modifier.size(18.dp), tint = getSurfaceTint())
            }
            20 -> runComposable(p1, p2) {
                Icon(ReplyIcon, null, Modifier.size(18.dp), tint = getSurfaceTint())
            }
            21 -> runComposable(p1, p2) {
                Text("复制这条消息", style = textStyleOf(fontSize = 14.sp, color = getOutlineColor()))
            }
            22 -> runComposable(p1, p2) {
                Icon(CopyIcon, null, Modifier.size(18.dp), tint = getSurfaceTint())
            }
            // From here on the body always runs: flag 1 forces it instead of allowing a skip.
            23 -> {
                // The cast only checks that the flags are an Int, and the value is then dropped. A
                // null or non-Int argument throws before anything is composed.
                p2 as Int
                runComposable(p1, 1) { OverviewSection() }
            }
            24 -> {
                p2 as Int
                runComposable(p1, 1) { SummarySection() }
            }
            25 -> {
                // Here the arguments are data, not composition state: p1 must be a MessageType and
                // p2 a String, or the casts throw.
                val kind = p1 as MessageType
                val content = p2 as String
                // This is the only branch that leaves early with a value other than Unit, so a
                // caller can read whatever postMessage produces.
                return AppStore.postMessage(kind, content)
            }
            26 -> {
                p2 as Int
                runComposable(p1, 1) { HeaderSection() }
            }
            27 -> {
                p2 as Int
                runComposable(p1, 1) { ListSection() }
            }
            28 -> {
                p2 as Int
                runComposable(p1, 1) { FooterSection() }
            }
            else -> {
                // Any caseIndex below 0 or above 28 lands here, for example 29 or -1.
                p2 as Int
                runComposable(p1, 1) { DetailSection() }
            }
        }
        // Every branch except 25 reaches this line, so those callers always receive Unit.
        return Unit
    }
}

// The composer and change flags arrive as plain arguments, so each body is a composable
// lambda invoked through its compiled (Composer, Int) form.
@Suppress("UNCHECKED_CAST")
private fun runComposable(composer: Any?, changed: Any?, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(composer as Composer, changed as Int)
}
