/*
 * Builds one of three Compose content bodies from the single c entry point, chosen by variant: 0
 * gives a column with a logo, two text lines, a name field and a gender picker; 1 gives a column
 * with two labelled text inputs; any other value gives two settings rows. All branches share
 * nameState and amountState, but each expects different value types from them. Variant 0 reads a
 * String and a Gender, variant 1 reads two Strings, and the last branch only passes them to click
 * handlers. Each layout node follows one fixed sequence: capture the key hash, call Z(), call l or
 * i0, call R.e_2.S three times with a conditional q3.a_2.j in between, emit the children, then
 * call p(true). Each callback is created only when composer.K() returns the empty marker;
 * otherwise the object K() returns is reused.
 */
package app.ui

import app.icons.AppIcons
import app.icons.AppTheme
import app.icons.PaperComponentsKt as FormFields
import com.lordalor.app.data.AuthSessionManager
import com.lordalor.app.data.Gender

/**
 * Composable content lambda shared by three screens, selected by [variant]:
 * 0 = content of a BoxWithConstraints, 1 = content of a PaperDialog, otherwise content of a WhiteCard.
 */
class ComposeScreenLambda(
    val nameState: R.Y_2<Any?>,
    val amountState: R.Y_2<Any?>,
    val variant: Int
) : V4.f_2 {
    /**
     * The three arguments arrive untyped, and each branch casts them itself. Variant 0 needs a
     * z.q_2 scope and the others need a z.t_2; all need an R.q_2 composer and an Int. A mismatched
     * argument throws ClassCastException at the cast.
     */
    override fun c(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        // These three values are read once and shared by all branches: the base modifier that
        // every child modifier starts from, the value that is always returned, and the marker that
        // K() results are compared against by identity.
        val modifier = d0.n_2.a
        val unit = H4.E_2.a
        val empty = R.m_2.a

        when (variant) {
            0 -> {
                val boxScope = scope as z.q_2
                val composer = composerArg as R.q_2
                val changed = changedArg as Int
                // The flag is only recomputed when bits 6 of changed are clear. For example,
                // changed 16 with composer.f(boxScope) false gives 16 or 2 = 18, and with it true
                // gives 16 or 4 = 20.
                val dirty = if ((changed and 6) == 0) changed or (if (!composer.f(boxScope)) 2 else 4) else changed
                // With dirty 18 the mask gives 18, so P() is called if B() is also true. With
                // dirty 20 the mask gives 16, so the content below is emitted.
                if ((dirty and 0x13) == 18 && composer.B()) {
                    composer.P()
                } else {
                    val columnModifier = androidx.compose.foundation.layout.c_2.i(
                        n0.e_2.N(
                            androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
                            n0.e_2.M(composer)
                        ),
                        boxScope.a(),
                        0.0f,
                        2
                    )

                    // largeGap is passed to a_2.l on the column modifier and also sizes the spacer
                    // before the gender picker, so changing it moves both.
                    val largeGap = 32f

                    val columnModifier2 = androidx.compose.foundation.layout.a_2.l(
                        columnModifier,
                        largeGap,
                        0.0f,
                        2
                    )

                    val columnAlignment = d0.b_2.u

                    val measurePolicy = z.r_2.a(z.i_2.d, columnAlignment, composer, 54)

                    // The hash is captured before Z() so that the later check compares K() against
                    // the value taken before this node was opened.
                    val compositeKeyHashCode = composer.P

                    val m = composer.m()

                    val materializedModifier = d0.a_2.c(composer, columnModifier2)

                    val function0 = C0.j.b

                    // This Z() is matched by the p(true) at the end of this branch. The branch is
                    // straight-line code, so both calls always run together.
                    composer.Z()

                    // The same O flag also forces the q3.a_2.j call further down, whichever of l
                    // or i0 runs here.
                    if (composer.O) {
                        composer.l(function0)
                    } else {
                        composer.i0()
                    }

                    // The measure policy, the m() result and the materialized modifier are passed
                    // in this order, each keyed by a different C0.j field. Every node in this
                    // class repeats the same order.
                    R.e_2.S(composer, C0.j.f, measurePolicy)

                    R.e_2.S(composer, C0.j.e, m)

                    val function04 = C0.j.g

                    // For example, with a captured hash of 7, O false and K() returning 7,
                    // q3.a_2.j is not called; K() returning anything else calls it.
                    if (composer.O || composer.K() != compositeKeyHashCode) {
                        q3.a_2.j(compositeKeyHashCode, composer, compositeKeyHashCode, function04)
                    }

                    R.e_2.S(composer, C0.j.d, materializedModifier)

                    // The logo is followed by spacers of 14f, 8f and 28f, which separate the logo,
                    // the title, the subtitle and the name field in that order.
                    AppLogo.Logo(60, 6, 2, composer, false)

                    z.b_2.b(composer, androidx.compose.foundation.layout.c_2.g(modifier, 14f))

                    O.e3_2.b(
                        "朝暮恋人",
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        AppTheme.headlineStyle(
                            D5.l_2.r(24),
                            Q0.t_2.o,
                            AppTheme.headlineColor,
                            D5.l_2.r(5)
                        ),
                        composer,
                        6,
                        0,
                        65534
                    )

                    z.b_2.b(composer, androidx.compose.foundation.layout.c_2.g(modifier, 8f))

                    // The subtitle style is built apart from the headline style: size 12, the
                    // secondary colour, q(1.4) and a final argument of 2.
                    val subtitleStyle: L0.L = AppTheme.bodyStyle(
                        D5.l_2.r(12),
                        null,
                        AppTheme.secondaryColor,
                        D5.l_2.q(1.4),
                        2
                    )

                    // Unlike the title, this call passes W0.i_2(3) and the mask 65022 instead of
                    // null and 65534.
                    O.e3_2.b(
                        "与相爱的人一起朝朝暮暮！",
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        W0.i_2(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        subtitleStyle,
                        composer,
                        6,
                        0,
                        65022
                    )

                    z.b_2.b(composer, androidx.compose.foundation.layout.c_2.g(modifier, 28f))

                    // The cast throws if nameState holds anything other than a non-null String.
                    val nameStateValue = nameState.value as String

                    // On the first pass K() returns the empty marker, so a StateSetter tagged 1 is
                    // built and handed to f0. Later passes take the object K() returns and cast it
                    // to V4.c_2.
                    var k = composer.K()

                    if (k === empty) {
                        k = StateSetter(nameState, 1)

                        composer.f0(k)
                    }
                    val function1 = k as V4.c_2
                    ScreenComponents.NameField(nameStateValue, function1, composer, 48)

                    z.b_2.b(composer, androidx.compose.foundation.layout.c_2.g(modifier, largeGap))

                    // Here amountState must hold a Gender, while variant 1 casts the same field to
                    // String. The caller must therefore pair each variant with state of the
                    // matching type.
                    val amountStateValue = amountState.value as Gender

                    var k2 = composer.K()

                    if (k2 === empty) {
                        // Tag 2 differs from the name field's tag 1. Each call site in this class
                        // passes its own integer.
                        k2 = StateSetter(amountState, 2)

                        composer.f0(k2)
                    }
                    val function12 = k2 as V4.c_2
                    ScreenComponents.GenderPicker(amountStateValue, function12, composer, 48)

                    // This closes the column opened by Z() above.
                    composer.p(true)
                }
            }
            1 -> {
                val columnScope = scope as z.t_2
                val composer = composerArg as R.q_2
                val changed = changedArg as Int
                // Only bits 0x11 are tested. For example, changed 16 gives 16 and allows P() when
                // B() is true, while 17 or 0 always emit the content.
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.P()
                } else {
                    // A 14f gap separates the two field groups in the outer column, and a 6f gap
                    // separates the label from the input inside each group.
                    val outerArrangement = z.i_2.g(14f)
                    val startAlignment = d0.b_2.t
                    val outerPolicy = z.r_2.a(outerArrangement, startAlignment, composer, 6)
                    val outerKeyHash = composer.P
                    val outerLocals = composer.m()
                    val outerModifier = d0.a_2.c(composer, modifier)
                    val constructor = C0.j.b
                    composer.Z()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.i0()
                    }
                    val setMeasurePolicy = C0.j.f
                    R.e_2.S(composer, setMeasurePolicy, outerPolicy)
                    val setLocals = C0.j.e
                    R.e_2.S(composer, setLocals, outerLocals)
                    val setKeyHash = C0.j.g
                    if (composer.O || composer.K() != outerKeyHash) {
                        q3.a_2.j(outerKeyHash, composer, outerKeyHash, setKeyHash)
                    }
                    val setModifier = C0.j.d
                    R.e_2.S(composer, setModifier, outerModifier)

                    val fieldSpacing = 6f

                    // Name field group
                    val namePolicy = z.r_2.a(z.i_2.g(fieldSpacing), startAlignment, composer, 6)
                    // This second node is opened inside the outer one. It reuses the constructor
                    // and the three setter keys captured for the outer node.
                    val nameKeyHash = composer.P
                    val nameLocals = composer.m()
                    val nameModifier = d0.a_2.c(composer, modifier)
                    composer.Z()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.i0()
                    }
                    R.e_2.S(composer, setMeasurePolicy, namePolicy)
                    R.e_2.S(composer, setLocals, nameLocals)
                    if (composer.O || composer.K() != nameKeyHash) {
                        q3.a_2.j(nameKeyHash, composer, nameKeyHash, setKeyHash)
                    }
                    R.e_2.S(composer, setModifier, nameModifier)
                    O.e3_2.b(
                        "目标名称",
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        AppTheme.bodyStyle(D5.l_2.r(12), null, AppTheme.labelColor(), 0L, 10),
                        composer,
                        6,
                        0,
                        65534
                    )
                    // In this variant the name value must be a non-null String, or the cast
                    // throws.
                    val nameStateValue = nameState.value as String
                    var onNameChange = composer.K()
                    if (onNameChange === empty) {
                        // Tag 14 is used here and tag 15 for the amount field, so the two inputs
                        // are built with distinct handlers.
                        onNameChange = StateSetter(nameState, 14)
                        composer.f0(onNameChange)
                    }
                    FormFields.TextInput(
                        nameStateValue,
                        onNameChange as V4.c_2,
                        "一起去看极光",
                        null,
                        0,
                        false,
                        0.0f,
                        false,
                        null,
                        null,
                        composer,
                        432,
                        1016
                    )
                    // This closes only the name group; the outer column stays open for the amount
                    // group.
                    composer.p(true)

                    // Amount field group
                    val amountPolicy = z.r_2.a(z.i_2.g(fieldSpacing), startAlignment, composer, 6)
                    val amountKeyHash = composer.P
                    val amountLocals = composer.m()
                    val amountModifier = d0.a_2.c(composer, modifier)
                    composer.Z()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.i0()
                    }
                    R.e_2.S(composer, setMeasurePolicy, amountPolicy)
                    R.e_2.S(composer, setLocals, amountLocals)
                    if (composer.O || composer.K() != amountKeyHash) {
                        q3.a_2.j(amountKeyHash, composer, amountKeyHash, setKeyHash)
                    }
                    R.e_2.S(composer, setModifier, amountModifier)
                    O.e3_2.b(
                        "目标金额",
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        AppTheme.bodyStyle(D5.l_2.r(12), null, AppTheme.labelColor(), 0L, 10),
                        composer,
                        6,
                        0,
                        65534
                    )
                    // amountState must hold a String in this variant, unlike the Gender expected
                    // by variant 0.
                    val amountStateValue = amountState.value as String
                    var onAmountChange = composer.K()
                    if (onAmountChange === empty) {
                        onAmountChange = StateSetter(amountState, 15)
                        composer.f0(onAmountChange)
                    }
                    // This input differs from the name input: it passes 9 instead of 0, true
                    // instead of false, "¥" instead of null, a "0" placeholder, and the masks
                    // 113271216 and 616.
                    FormFields.TextInput(
                        amountStateValue,
                        onAmountChange as V4.c_2,
                        "0",
                        null,
                        9,
                        false,
                        0.0f,
                        true,
                        "¥",
                        null,
                        composer,
                        113271216,
                        616
                    )
                    // The first p(true) closes the amount group and the second closes the outer
                    // column, so three Z() calls are matched by three p(true) calls.
                    composer.p(true)
                    composer.p(true)
                }
            }
            else -> {
                val columnScope = scope as z.t_2
                val composer = composerArg as R.q_2
                val changed = changedArg as Int
                // This uses the same 0x11 test as variant 1: changed 16 allows P(), while 17 emits
                // the rows.
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.P()
                } else {
                    // Lazily builds and caches the Filled.AccountCircle vector icon
                    var accountIcon = X4.a_2.i
                    // The icon is cached in the static X4.a_2.i, so it is shared by every instance
                    // and every variant. It is built only while that field is null; after the
                    // first build every call reuses the stored icon.
                    if (accountIcon == null) {
                        // The builder gets 24 for width, height and both viewport sides, and the
                        // path coordinates below use that 24-unit space. The path is split into
                        // three subpaths, each ended by a call to a().
                        val builder = q0.e_2("Filled.AccountCircle", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultFillType = q0.I_2.a
                        val fill = k0.Z_2(k0.w_2.b)
                        val path = q0.h_2()
                        path.h(12.0f, 2.0f)
                        path.b(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                        path.j(4.48f, 10.0f, 10.0f, 10.0f)
                        path.j(10.0f, -4.48f, 10.0f, -10.0f)
                        path.i(17.52f, 2.0f, 2.0f)
                        path.a()
                        path.h(12.0f, 6.0f)
                        path.c(1.93f, 0.0f, 3.5f, 1.57f, 3.5f, 3.5f)
                        path.i(13.93f, 13.0f, 13.0f)
                        path.j(-3.5f, -1.57f, -3.5f, -3.5f)
                        path.i(10.07f, 6.0f, 6.0f)
                        path.a()
                        path.h(12.0f, 20.0f)
                        path.c(-2.03f, 0.0f, -4.43f, -0.82f, -6.14f, -2.88f)
                        path.b(7.55f, 15.8f, 9.68f, 15.0f, 12.0f, 15.0f)
                        path.j(4.45f, 0.8f, 6.14f, 2.12f)
                        path.b(16.43f, 19.18f, 14.03f, 20.0f, 12.0f, 20.0f)
                        path.a()
                        // The finished path is added with the fill k0.Z_2(k0.w_2.b). The result of
                        // builder.b() is both used now and stored for later calls.
                        q0.e_2.a(builder, path.a, fill, null, 1.0f, 0, 2, 1.0f, 14336)
                        accountIcon = builder.b()
                        X4.a_2.i = accountIcon
                    }
                    val sessionManager = AuthSessionManager.instance
                    // formatPhone receives the session's phone value, and the cast throws if that
                    // value is not a non-null String.
                    val phoneText = ScreenComponents.formatPhone(AuthSessionManager.phone.value as String)
                    // This handler is created once, like the setters above, with tag 3 on
                    // nameState. The delete row uses tag 4 on amountState.
                    var onPhoneClick = composer.K()
                    if (onPhoneClick === empty) {
                        onPhoneClick = StateAction(nameState, 3)
                        composer.f0(onPhoneClick)
                    }
                    ScreenComponents.SettingsRow(
                        accountIcon,
                        "手机号",
                        0L,
                        false,
                        phoneText,
                        null,
                        onPhoneClick as V4.a_2,
                        composer,
                        1572912,
                        44
                    )
                    // A divider separates the phone row from the delete row.
                    ScreenComponents.RowDivider(0, composer)
                    val deleteIcon = AppIcons.deleteAccount.value as q0.g_2
                    // The delete row passes dangerColor where the phone row passes 0L. It also
                    // shows fixed subtitle text instead of the formatted phone number.
                    val dangerColor = AppTheme.dangerColor()
                    var onDeleteClick = composer.K()
                    if (onDeleteClick === empty) {
                        onDeleteClick = StateAction(amountState, 4)
                        composer.f0(onDeleteClick)
                    }
                    ScreenComponents.SettingsRow(
                        deleteIcon,
                        "注销账号",
                        dangerColor,
                        false,
                        "删除账号，不可恢复",
                        null,
                        onDeleteClick as V4.a_2,
                        composer,
                        1600560,
                        32
                    )
                }
            }
        }

        // The same unit value is returned whichever branch ran and whether or not content was
        // emitted.
        return unit
    }
}
