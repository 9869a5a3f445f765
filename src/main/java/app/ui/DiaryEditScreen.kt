/*
 * Builds the diary edit page in one composer pass. An outer column holds a PaperScaffold whose
 * title depends on whether diary is null. A scrolling inner column follows, with a date row, a
 * time row, a mood selector over tags, a content text area and a signature line. The date and time
 * rows receive actions built on showDatePicker and showTimePicker. Mood and content edits write
 * back to titleState and contentState. Three Z calls, for the outer column, the inner column and
 * the date row, are matched by the three composer.p(true) calls.
 */
package app.ui

import app.icons.AppTheme
import app.icons.PaperShapes as DepthToken
import app.icons.DesignTokens
import app.icons.PaperComponents.paperGradientBackground as PaperBackground
import app.icons.PaperComponents.paperSunken as PaperInset
import app.icons.PaperComponentsKt.PaperScaffold
import app.icons.PaperComponentsKt.PaperTextArea
import app.icons.PaperComponents.SectionTitle as SectionHeader
import app.icons.PaperComponentsKt.TimePickerRow
import com.lordalor.app.data.DiaryEntry

class DiaryEditScreen(
	val onDismiss: () -> Unit,
	val diary: DiaryEntry?,
	val isPrivate: Boolean,
	val onPrivacyChange: () -> Unit,
	val tags: List<String>,
	val titleState: R.Y_2<String>,
	val contentState: R.Y_2<String>,
	val authorName: String,
	val dateLabel: String,
	val weather: String,
	val showDatePicker: R.Y_2<*>,
	val hour: R.d0_2,
	val minute: R.d0_2,
	val showTimePicker: R.Y_2<*>
) : Function2<Any?, Any?, Unit> {
	override fun invoke(p1: Any?, p2: Any?) {
		val composer = p1 as R.q_2
		// Skip test on the low two bits: a p2 of 2 or 6 skips when composer.B() is true, while 0,
		// 1 or 3 always draw.
		if (((p2 as Int) and 3) == 2 && composer.B()) {
			composer.P()
		} else {
			val dismiss = onDismiss
			I1.c_2.a(false, dismiss, composer, 0, 1)
			val background = PaperBackground(androidx.compose.foundation.layout.c_2.c)
			val padded = z.n0_2.a(background, z.J_2.e(composer).k)
			val arrangement = z.i_2.c
			val start = d0.b_2.t
			val outerPolicy = z.r_2.a(arrangement, start, composer, 0)
			val outerHash = composer.P
			val outerLocals = composer.m()
			val outerModifier = d0.a_2.c(composer, padded)
			val factory = C0.j.b
			composer.Z()
			if (composer.O) {
				composer.l(factory)
			} else {
				composer.i0()
			}
			val setPolicy = C0.j.f
			R.e_2.S(composer, setPolicy, outerPolicy)
			val setLocals = C0.j.e
			R.e_2.S(composer, setLocals, outerLocals)
			val setHash = C0.j.g
			if (composer.O || composer.K() != outerHash) {
				q3.a_2.j(outerHash, composer, outerHash, setHash)
			}
			val setModifier = C0.j.d
			R.e_2.S(composer, setModifier, outerModifier)
			// With diary null the title is 写日记, otherwise 编辑日记; the same onDismiss is also passed
			// to I1.c_2.a above.
			PaperScaffold(if (diary == null) "写日记" else "编辑日记", null, null, dismiss,
				Z.f_2.b(509546492, weatherEmoji(isPrivate, onPrivacyChange), composer), composer, 24576, 6)
			val modifier = d0.n_2.a
			val scrollArea = n0.e_2.N(z.t_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 1f)),
				n0.e_2.M(composer))
			val horizontalPadding = 16f
			// The 16f horizontal padding is applied to the result of n0.e_2.N, so it sits inside
			// the scrolling wrapper.
			val contentModifier = androidx.compose.foundation.layout.a_2.l(scrollArea, horizontalPadding, 0f, 2)
			val innerPolicy = z.r_2.a(arrangement, start, composer, 0)
			val innerHash = composer.P
			val innerLocals = composer.m()
			val innerModifier = d0.a_2.c(composer, contentModifier)
			composer.Z()
			if (composer.O) {
				composer.l(factory)
			} else {
				composer.i0()
			}
			R.e_2.S(composer, setPolicy, innerPolicy)
			R.e_2.S(composer, setLocals, innerLocals)
			if (composer.O || composer.K() != innerHash) {
				q3.a_2.j(innerHash, composer, innerHash, setHash)
			}
			R.e_2.S(composer, setModifier, innerModifier)
			val small = 4f
			val large = 18f
			val medium = 8f
			SectionHeader("这一页写给",
				androidx.compose.foundation.layout.a_2.n(modifier, small, large, 0f, medium, 4), 0L, composer, 54, 4)
			val inset = PaperInset(androidx.compose.foundation.layout.c_2.e(modifier, 1f), DepthToken.pageRow)
			var onPickDate = composer.K()
			val empty = R.m_2.a
			if (onPickDate === empty) {
				// Built only when composer.K() returns R.m_2.a, so this action keeps the
				// showDatePicker reference from the pass that created it.
				onPickDate = StateClickAction(this.showDatePicker, 24)
				composer.f0(onPickDate)
			}
			val rowModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.a_2.f(inset, false,
				null, onPickDate as () -> Unit, 7), 14f, 12f)
			val alignment = d0.b_2.r
			val rowPolicy = z.c0_2.b(z.i_2.a, alignment, composer, 48)
			val rowHash = composer.P
			val rowLocals = composer.m()
			val rowNodeModifier = d0.a_2.c(composer, rowModifier)
			composer.Z()
			if (composer.O) {
				composer.l(factory)
			} else {
				composer.i0()
			}
			R.e_2.S(composer, setPolicy, rowPolicy)
			R.e_2.S(composer, setLocals, rowLocals)
			if (composer.O || composer.K() != rowHash) {
				q3.a_2.j(rowHash, composer, rowHash, setHash)
			}
			R.e_2.S(composer, setModifier, rowNodeModifier)
			val style = AppTheme.textStyle(D5.l_2.r(15), null, AppTheme.primaryTextColor(), 0L, 10)
			val label = this.dateLabel
			O.e3_2.b(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 65534)
			z.b_2.b(composer, z.e0_2.a(1f))
			// The icon size reuses horizontalPadding, so changing the 16f padding also resizes
			// this icon.
			val icon = DesignTokens.dateIcon()
			val tint = AppTheme.secondaryTextColor()
			O.m1_2.b(icon, "选择日期", androidx.compose.foundation.layout.c_2.o(modifier, horizontalPadding), tint,
				composer, 432, 0)
			composer.p(true)
			SectionHeader("时间", androidx.compose.foundation.layout.a_2.n(modifier, small, large, 0f, medium, 4), 0L,
				composer, 54, 4)
			// hour and minute are read with g() on every pass and handed to TimePickerRow as plain
			// values.
			val hourValue = this.hour.g()
			val minuteValue = this.minute.g()
			var onPickTime = composer.K()
			if (onPickTime === empty) {
				onPickTime = StateClickAction(showTimePicker, 25)
				composer.f0(onPickTime)
			}
			TimePickerRow(hourValue, minuteValue, onPickTime as () -> Unit, null, composer, 384)
			SectionHeader("今天的心情",
				androidx.compose.foundation.layout.a_2.n(modifier, small, large, 0f, medium, 4), 0L, composer, 54, 4)
			val mood = this.titleState
			val moodValue = mood.value
			val moodChanged = composer.f(mood)
			var onMood = composer.K()
			// Unlike the date and time actions, this callback is also rebuilt whenever
			// composer.f(mood) returns true, not only when the slot holds R.m_2.a.
			if (moodChanged || onMood === empty) {
				onMood = StateTextChange(mood, 8)
				composer.f0(onMood)
			}
			val onSelect = onMood as (String) -> Unit
			val fullWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1f)
			// The mood selector is driven by titleState: its value and the tags go to
			// selectableList, and each pick goes through StateTextChange with 8.
			selectableList(this.tags, moodValue, onSelect, fullWidth, composer, 3078)
			z.b_2.b(composer, androidx.compose.foundation.layout.c_2.g(modifier, large))
			val content = contentState
			val contentValue = content.value
			val contentChanged = composer.f(content)
			var onContent = composer.K()
			// Same rebuild rule as the mood callback, keyed on contentState.
			if (contentChanged || onContent === empty) {
				onContent = StateTextChange(content, 9)
				composer.f0(onContent)
			}
			PaperTextArea(contentValue, onContent as (String) -> Unit, "今天想记录点什么…", null, 260f, 0f, composer,
				24960)
			z.b_2.b(composer, androidx.compose.foundation.layout.c_2.g(modifier, large))
			// With authorName A, dateLabel L and weather W this gives "—— A · L W"; L is the same
			// text shown in the date row.
			val signature = "—— " + this.authorName + " · " + label + " " + weather
			val signatureStyle = AppTheme.captionStyle(D5.l_2.r(13), null, AppTheme.tertiaryTextColor(), 10)
			O.e3_2.b(signature,
				androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.c_2.e(modifier, 1f), 0f,
					0f, 0f, 24f, 7), 0L, 0L, null, 0L, W0.i_2(6), 0L, 0, false, 0, 0, signatureStyle, composer, 48, 0,
				65020)
			// closes the inner content column, then the outer column
			composer.p(true)
			composer.p(true)
		}
	}
}
