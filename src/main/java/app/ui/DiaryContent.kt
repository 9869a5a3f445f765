/*
 * Supplies three composable bodies, chosen by kind, all bound to the same text, page and date
 * states. Kind 0 passes the text and two actions to DiaryTitleRow. Kind 1 lays out a titled text
 * field and a date row that carries an action. Any other kind lays out a column holding a text
 * field with different settings over a labelled date row. Each body either calls composer.P() or
 * emits its layout. It builds each callback only when composer.K() returns R.m_2.a.
 */
package app.ui

import app.icons.AppTheme
import app.icons.PaperShapes as DepthToken
import app.icons.DesignTokens
import app.icons.PaperComponents.paperCard as PaperSunken
import app.icons.PaperComponentsKt.PaperTextField
import app.icons.PaperComponents.SectionTitle as SectionHeader
import java.time.LocalDate

class DiaryContent(
	val textState: R.Y_2<String>,
	val pageState: R.Y_2<*>,
	val dateState: R.Y_2<LocalDate>,
	val kind: Int
) : V4.f_2 {
	override fun c(p1: Any?, p2: Any?, p3: Any?): Any {
		return when (kind) {
			0 -> {
				p1 as androidx.compose.foundation.lazy.a_2
				val composer = p2 as R.q_2
				val changed = p3 as Int
				// Skip test: with changed 16, 16 and 0x11 is 16, so the body is skipped when
				// composer.B() is also true; with changed 17 the masked value is 17, so the body
				// always draws.
				if ((changed and 0x11) == 16 && composer.B()) {
					composer.P()
				} else {
					val value = textState.value
					var onFirst = composer.K()
					val empty = R.m_2.a
					// A new StateClickAction is built and passed to f0 only when composer.K()
					// returns R.m_2.a itself; otherwise whatever K() returned is cast and used.
					if (onFirst === empty) {
						onFirst = StateClickAction(pageState, 2)
						composer.f0(onFirst)
					}
					val first = onFirst as () -> Unit
					var onSecond = composer.K()
					if (onSecond === empty) {
						onSecond = StateClickAction(dateState, 3)
						composer.f0(onSecond)
					}
					DiaryTitleRow(432, composer, first, onSecond as () -> Unit, value)
				}
				Unit
			}
			1 -> {
				p1 as z.t_2
				val composer = p2 as R.q_2
				val changed = p3 as Int
				if ((changed and 0x11) == 16 && composer.B()) {
					composer.P()
				} else {
					val small = 4f
					val large = 18f
					val medium = 8f
					val modifier = d0.n_2.a
					// Both headers in this body pass the same 4, 18, 0 and 8 values; change them
					// together to keep the title and date sections matched.
					SectionHeader("标题", androidx.compose.foundation.layout.a_2.n(modifier, small, large, 0f, medium, 4),
						0L, composer, 54, 4)
					val title = textState
					val text = title.value
					var onText = composer.K()
					val empty = R.m_2.a
					if (onText === empty) {
						onText = StateTextChange(title, 10)
						composer.f0(onText)
					}
					// Edits go through StateTextChange on textState, and the field shows
					// textState.value as read at the top of this pass.
					PaperTextField(text, onText as (String) -> Unit, "例如：第一次见面", null, 0, false, 0f, false,
						null, null, composer, 432, 1016)
					SectionHeader("日期", androidx.compose.foundation.layout.a_2.n(modifier, small, large, 0f, medium, 4),
						0L, composer, 54, 4)
					val background = PaperSunken(androidx.compose.foundation.layout.c_2.e(modifier, 1f),
						DepthToken.editorField, 0L, 0L, 14)
					var onPick = composer.K()
					if (onPick === empty) {
						onPick = StateClickAction(pageState, 26)
						composer.f0(onPick)
					}
					// onPick goes into the row modifier together with the paperCard background, so
					// the whole row, not only the icon, carries the pageState action.
					val rowModifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.a_2.f(background,
						false, null, onPick as () -> Unit, 7), 14f)
					val alignment = d0.b_2.r
					val rowPolicy = z.c0_2.b(z.i_2.a, alignment, composer, 48)
					val rowHash = composer.P
					val rowLocals = composer.m()
					val rowNodeModifier = d0.a_2.c(composer, rowModifier)
					val factory = C0.j.b
					// Emission order: Z, then l(factory) when composer.O is true or i0()
					// otherwise, then the policy, locals, hash and modifier setters, then the
					// children; the composer.p(true) after the icon pairs with this Z.
					composer.Z()
					if (composer.O) {
						composer.l(factory)
					} else {
						composer.i0()
					}
					R.e_2.S(composer, C0.j.f, rowPolicy)
					R.e_2.S(composer, C0.j.e, rowLocals)
					val setHash = C0.j.g
					// q3.a_2.j runs only when composer.O is true or composer.K() differs from the
					// hash read earlier from composer.P.
					if (composer.O || composer.K() != rowHash) {
						q3.a_2.j(rowHash, composer, rowHash, setHash)
					}
					R.e_2.S(composer, C0.j.d, rowNodeModifier)
					val date = dateState
					// Month and day are not zero-padded, so month 3 and day 5 print as 3月5日.
					val label = "${date.value.year}年${date.value.monthValue}月${date.value.dayOfMonth}日"
					val style = AppTheme.textStyle(D5.l_2.r(15), null, AppTheme.primaryTextColor(), 0L, 10)
					O.e3_2.b(label, z.e0_2.a(1f), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 65532)
					val icon = DesignTokens.calendarIcon.value as q0.g_2
					val tint = AppTheme.iconTint()
					O.m1_2.b(icon, "选择日期", androidx.compose.foundation.layout.c_2.o(modifier, large), tint,
						composer, 432, 0)
					composer.p(true)
					// This 24f spacer is emitted after p(true), so it follows the date row rather
					// than sitting inside it.
					z.b_2.b(composer, androidx.compose.foundation.layout.c_2.g(modifier, 24f))
				}
				Unit
			}
			else -> {
				p1 as z.t_2
				val composer = p2 as R.q_2
				val changed = p3 as Int
				if ((changed and 0x11) == 16 && composer.B()) {
					composer.P()
				} else {
					val spacing = 12f
					// Children are spaced by 12f, and the same spacing value is reused below for
					// both row padding values.
					val columnPolicy = z.r_2.a(z.i_2.g(spacing), d0.b_2.t, composer, 6)
					val columnHash = composer.P
					val columnLocals = composer.m()
					val modifier = d0.n_2.a
					val columnModifier = d0.a_2.c(composer, modifier)
					val factory = C0.j.b
					composer.Z()
					if (composer.O) {
						composer.l(factory)
					} else {
						composer.i0()
					}
					val setPolicy = C0.j.f
					R.e_2.S(composer, setPolicy, columnPolicy)
					val setLocals = C0.j.e
					R.e_2.S(composer, setLocals, columnLocals)
					val setHash = C0.j.g
					if (composer.O || composer.K() != columnHash) {
						q3.a_2.j(columnHash, composer, columnHash, setHash)
					}
					val setModifier = C0.j.d
					R.e_2.S(composer, setModifier, columnModifier)
					val title = textState
					val text = title.value
					var onText = composer.K()
					val empty = R.m_2.a
					if (onText === empty) {
						onText = StateInputChange(title, 10)
						composer.f0(onText)
					}
					// Unlike kind 1, this field passes true and 52f and writes through
					// StateInputChange rather than StateTextChange, on the same textState.
					PaperTextField(text, onText as (String) -> Unit, "写点什么…", null, 0, true, 52f, false, null,
						null, composer, 1769904, 920)
					val background = PaperSunken(androidx.compose.foundation.layout.c_2.e(modifier, 1f),
						DepthToken.dialogRow, 0L, 0L, 14)
					var onPick = composer.K()
					if (onPick === empty) {
						// This date row uses StateTapAction with pageState, not the
						// StateClickAction of kind 1.
						onPick = StateTapAction(pageState, 22)
						composer.f0(onPick)
					}
					val rowModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.a_2.f(background,
						false, null, onPick as () -> Unit, 7), spacing, spacing)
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
					O.e3_2.b("日期", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
						AppTheme.textStyle(D5.l_2.r(13), null, AppTheme.secondaryTextColor(), 0L, 10), composer, 6, 0, 65534)
					// z.e0_2.a(1f) goes to a separate spacer between the label and the date text
					// here, whereas kind 1 passes it to the date text itself.
					z.b_2.b(composer, z.e0_2.a(1f))
					val date = dateState
					O.e3_2.b("${date.value.year}年${date.value.monthValue}月${date.value.dayOfMonth}日", null, 0L, 0L,
						null, 0L, null, 0L, 0, false, 0, 0,
						AppTheme.textStyle(D5.l_2.r(14), null, AppTheme.primaryTextColor(), 0L, 10), composer, 0, 0, 65534)
					z.b_2.b(composer, androidx.compose.foundation.layout.c_2.o(modifier, 6f))
					val icon = DesignTokens.calendarIcon.value as q0.g_2
					val tint = AppTheme.iconTint()
					O.m1_2.b(icon, "选择日期", androidx.compose.foundation.layout.c_2.o(modifier, 16f), tint,
						composer, 432, 0)
					// closes the date row, then the column
					composer.p(true)
					composer.p(true)
				}
				Unit
			}
		}
	}
}
