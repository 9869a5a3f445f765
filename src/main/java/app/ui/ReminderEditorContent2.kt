/*
 * Renders the reminder editor in three levels: an outer box with paperBackground, a column holding
 * the TopBar, and inside it a column of eight hintCard sections followed by spacers. Each
 * section's content is a lambda object built from the constructor values it needs and wrapped by
 * Z.f_2.b under a fixed integer key. Only campaign is read directly, to pick the title. Every
 * other constructor value is passed on to the top bar content or to a section lambda. Each nested
 * layout is opened with the same call sequence, and the three composer.p(true) calls at the end
 * match those openings in reverse.
 */
package app.ui

import android.content.Context
import app.icons.TopBar
import app.icons.paperBackground
import com.lordalor.app.data.CoupleAlarm

class ReminderEditorContent2(val campaign: CoupleAlarm?, val onSave: () -> Unit,
                                           val context: Context, val message: R.Y_2<Any?>,
                                           val title: R.Y_2<Any?>, val repeatType: R.Y_2<Any?>,
                                           val remindAt: R.Y_2<Any?>, val who: R.Y_2<Any?>,
                                           val category: R.Y_2<Any?>, val ringtone: R.Y_2<Any?>,
                                           val snooze: R.d0_2, val greeting: R.Y_2<Any?>,
                                           val timeFormat: H4.j, val timeValue: R.Y_2<Any?>,
                                           val repeatDays: R.Y_2<Any?>,) : (R.q_2, Int) -> Unit {
  override fun invoke(composer: R.q_2, changed: Int) {
    // The expression (changed and 3) keeps the two low bits. When they equal 2 and composer.B() is
    // true, the body is skipped and composer.P() runs instead; for changed = 0, 1 or 3 the body
    // runs whatever B() returns.
    if ((changed and 3) != 2 || !composer.B()) {
      val modifier = paperBackground(androidx.compose.foundation.layout.c_2.c)
      val boxMeasurePolicy = z.n_2.e(d0.b_2.g, false)
      val compositionStarted = composer.P
      val currentCompositionLocalMap = composer.m()
      val materialized = d0.a_2.c(composer, modifier)
      val factory = C0.j.b
      // This opening sequence is repeated for all three layouts: Z, then l(factory) or i0
      // depending on composer.O, then the R.e_2.S calls and the conditional q3.a_2.j. Only the
      // measure policy and modifier change between them. Keep this order, and reuse factory and
      // setCompositeKeyHash when adding a layout.
      composer.Z()
      if (composer.O) {
        composer.l(factory)
      } else {
        composer.i0()
      }
      R.e_2.S(composer, C0.j.f, boxMeasurePolicy)
      R.e_2.S(composer, C0.j.e, currentCompositionLocalMap)
      val setCompositeKeyHash = C0.j.g
      // compositionStarted was read from composer.P before the sequence began. q3.a_2.j runs when
      // composer.O is true or when composer.K() no longer equals that earlier value.
      if (composer.O || composer.K() != compositionStarted) {
        q3.a_2.j(compositionStarted, composer, compositionStarted, setCompositeKeyHash)
      }
      R.e_2.S(composer, C0.j.d, materialized)
      val boxMeasurePolicy_1 = z.r_2.a(z.i_2.c, d0.b_2.t, composer, 0)
      val compositionStarted_1 = composer.P
      val currentCompositionLocalMap_1 = composer.m()
      val materialized_2 = d0.a_2.c(composer, androidx.compose.foundation.layout.c_2.c)
      composer.Z()
      if (composer.O) {
        composer.l(factory)
      } else {
        composer.i0()
      }
      R.e_2.S(composer, C0.j.f, boxMeasurePolicy_1)
      R.e_2.S(composer, C0.j.e, currentCompositionLocalMap_1)
      if (composer.O || composer.K() != compositionStarted_1) {
        q3.a_2.j(compositionStarted_1, composer, compositionStarted_1, setCompositeKeyHash)
      }
      R.e_2.S(composer, C0.j.d, materialized_2)
      // A non-null campaign selects the first of the two title strings, and a null one the second.
      val screenTitle = if (campaign != null) {
        "\u7f16\u8f91\u95f9\u949f"
      } else {
        "\u52a0\u95f9\u949f"
      }
      // The top bar content receives campaign, context, onSave and nine of the state values, and
      // TopBar also receives onSave directly.
      val content = Z.f_2.b(746631042, PaperTopBarContent2(campaign, context, onSave, message, title, repeatType, remindAt, who, category, ringtone, snooze, greeting), composer)
      TopBar(screenTitle, z.b_2.l(d0.n_2.a), null, onSave, content, composer, 24576, 4)
      val primaryFillColumn = androidx.compose.foundation.layout.a_2.k(n0.e_2.N(z.t_2.b(d0.n_2.a), n0.e_2.M(composer)), 16f, 8f)
      val columnMeasurePolicy = z.r_2.a(z.i_2.g(18f), d0.b_2.t, composer, 6)
      val compositionStarted_2 = composer.P
      val currentCompositionLocalMap_2 = composer.m()
      val materialized_4 = d0.a_2.c(composer, primaryFillColumn)
      composer.Z()
      if (composer.O) {
        composer.l(factory)
      } else {
        composer.i0()
      }
      R.e_2.S(composer, C0.j.f, columnMeasurePolicy)
      R.e_2.S(composer, C0.j.e, currentCompositionLocalMap_2)
      if (composer.O || composer.K() != compositionStarted_2) {
        q3.a_2.j(compositionStarted_2, composer, compositionStarted_2, setCompositeKeyHash)
      }
      R.e_2.S(composer, C0.j.d, materialized_4)
      // The sections appear in this order, each label going with the content built on the line
      // above it. Every hintCard call passes the same 54.
      val content_1 = Z.f_2.b(-1368011032, ComposeLambda4(timeFormat, 5, timeValue), composer)
      hintCard("\u63d0\u9192\u65f6\u95f4", content_1, composer, 54)
      val content_2 = Z.f_2.b(123807441, ScreenLambda3(who, 3), composer)
      hintCard("\u63d0\u9192\u8c01", content_2, composer, 54)
      // The repeat section is the only one built from three state values: remindAt, repeatType and
      // repeatDays.
      val content_3 = Z.f_2.b(-1878503888, ReminderSwitchLambda(4, remindAt, repeatType, repeatDays), composer)
      hintCard("\u91cd\u590d", content_3, composer, 54)
      val content_4 = Z.f_2.b(414152079, ScreenLambda3(category, 4), composer)
      hintCard("\u7c7b\u578b", content_4, composer, 54)
      val content_5 = Z.f_2.b(-1588159250, ScreenLambda3(ringtone, 5), composer)
      hintCard("\u94c3\u58f0", content_5, composer, 54)
      val content_6 = Z.f_2.b(704496717, ScreenContent(2, snooze), composer)
      hintCard("\u7a0d\u540e\u63d0\u9192", content_6, composer, 54)
      val content_7 = Z.f_2.b(-1297814612, ScreenLambda3(greeting, 6), composer)
      hintCard("\u5230\u70b9\u95ee\u5019", content_7, composer, 54)
      val content_8 = Z.f_2.b(994841355, ScreenLambda3(message, 7), composer)
      hintCard("\u7559\u8a00", content_8, composer, 54)
      // The 8f spacer is added before the first composer.p(true) and the 40f spacer after it. They
      // therefore fall in the innermost opened column and the one that encloses it.
      val smallSpacer = androidx.compose.foundation.layout.c_2.g(d0.n_2.a, 8f)
      z.b_2.b(composer, smallSpacer)
      composer.p(true)
      val bottomSpacerHeight = 40f
      z.b_2.b(composer, androidx.compose.foundation.layout.c_2.g(d0.n_2.a, bottomSpacerHeight))
      composer.p(true)
      composer.p(true)
    } else {
      composer.P()
    }
  }
}
