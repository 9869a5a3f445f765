/*
 * Supplies the paper-styled composables and modifier helpers that screens share: backgrounds,
 * cards, buttons, chips, text fields, dialogs, pickers, swipe rows and empty states. Each
 * composable folds its arguments into a dirty mask in which every parameter owns a slot. An
 * unchanged parameter sets the slot's low bit (2, 16, 128, …) and a changed one sets the high bit
 * (4, 32, 256, …). When the masked value shows nothing changed and composer.B() is true, only
 * composer.P() runs. Otherwise the defaults flagged in `defaults` are resolved, slots read through
 * composer.K() are replaced through composer.f0 when their inputs changed or the slot holds
 * R.m_2.a, and nodes are emitted.
 */
package app.icons

import D0.v0_2
import O.F3_2
import O.J3_2
import O.R2_2
import O.V2_2
import O.Y0_2
import O.a1_2
import O.a3_2
import O.e3_2
import O.m1_2
import O.q2_2
import O.r0_2
import O.v1_2
import R.N0_2
import R.O0_2
import R.o0_2
import d0.q_2 as FillElement
import O.MinimumInteractiveModifier
import app.ui.ActionTileRestart
import app.ui.AnimatableLayerBlock
import app.ui.BulletListRestart
import app.ui.ClickForwarder
import app.ui.ColorPairDrawBlock
import app.ui.ContainerRestart
import app.ui.DatePickerConfirmButton
import app.ui.DatePickerContent
import app.ui.DialogButtonsContent
import app.ui.DialogRestart
import app.ui.DismissButtonContent
import app.ui.FadeInRestart
import app.ui.IntRestartLambda
import app.ui.ListSemanticsBlock
import app.ui.MessageTextContent
import app.ui.PlaceholderDecoration
import app.ui.RadiusDrawBlock
import app.ui.StateFlagSetter
import app.ui.StateLayerBlock
import app.ui.StaticLayerBlock
import app.ui.SuffixContent
import app.ui.TagRestart
import app.ui.TextSemanticsBlock
import app.ui.TimeConfirmButton
import app.ui.TimeDialogRestart
import app.ui.TimePickerContent
import app.ui.TimeRowRestart
import app.ui.TitleTextContent
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Locale

/**
 * Paper-styled building blocks shared by the screens. Each composable follows the compiled
 * Compose calling convention: a `changed` bit mask for skipping and a `defaults` bit mask
 * telling which parameters take their default value.
 */
object PaperComponents {
    // Decorative particles drawn behind the content: x, y, radius and parallax factor.
    @JvmField
    val PaperTints: List<*> = X4.a_2.O(
        ParticleData(0.15f, 0.2f, 0.05f, 0.0f),
        ParticleData(0.87f, 0.28f, 0.037f, 0.35f),
        ParticleData(0.21f, 0.83f, 0.03f, 0.7f),
        ParticleData(0.9f, 0.73f, 0.027f, 0.52f),
    )

    /**
     * Width limit that both MaxWidthContainer and PaperTopBar pass to
     * androidx.compose.foundation.layout.c_2.t, so changing this value changes both places at
     * once.
     */
    @JvmField
    val MaxContentWidth: Float = 560f

    /**
     * Paints the theme gradient behind a screen. Its only parameter is the changed mask, so the
     * skip test looks at changed == 0 instead of per-parameter bits. Four values are read through
     * composer.K() in a fixed order: the gradient list, the displayed colors, the previous colors
     * and the alpha holder. A GradientAnimationEffect built from them is then handed to R.e_2.e
     * together with the gradient list.
     */
    fun AnimatedGradientBackground(changed: Int, composer: R.q_2) {
        val neverEqual = R.S_2.m
        composer.X(2118540786)
        if (changed == 0 && composer.B()) {
            composer.P()
        } else {
            val style = ThemeState.current()
            val dark = DarkModeState.isDark()
            // styleChanged is true when composer.d flags the theme ordinal or composer.g flags the
            // dark flag. Either one forces the gradient list to be rebuilt even when a list is
            // already stored in that slot.
            val styleChanged = composer.d(style.ordinal) or composer.g(dark)
            var gradient = composer.K()
            val emptySlot = R.m_2.a
            // On the first pass the slot holds R.m_2.a, so the list is always built then. Pair g
            // of gradientColors() supplies the start color and pair i the end color. Inside each
            // pair, field i is taken in dark mode and field g in light mode.
            if (styleChanged || gradient === emptySlot) {
                val colorPairs = style.gradientColors()
                val startPair = colorPairs.g as H4.j
                val endPair = colorPairs.i as H4.j
                // OR-ing with 0xff000000L sets the top byte of the value before k0.Q_2.d receives
                // it. For example 0x336699 becomes 0xff336699, and a value whose top byte is
                // already all ones is unchanged.
                val startColor = k0.Q_2.d(((if (dark) startPair.i else startPair.g) as Number).toLong() or 0xff000000L)
                val startSwatch = k0.w_2(startColor)
                val endValue = ((if (dark) endPair.i else endPair.g) as Number).toLong()
                val endColor = k0.Q_2.d(endValue or 0xff000000L)
                gradient = X4.a_2.O(startSwatch, k0.w_2(endColor))
                composer.f0(gradient)
            }
            val colors = gradient as List<*>
            var displayedHolder = composer.K()
            // displayedHolder and previousHolder both start as null and are created only while
            // their slot holds R.m_2.a, so every later pass reuses the same holder objects.
            // GradientAnimationEffect receives both of them. This method only reads
            // displayedColors.value.
            if (displayedHolder === emptySlot) {
                displayedHolder = R.e_2.K(null, neverEqual)
                composer.f0(displayedHolder)
            }
            val displayedColors = displayedHolder as R.Y_2<Any?>
            var previousHolder = composer.K()
            if (previousHolder === emptySlot) {
                previousHolder = R.e_2.K(null, neverEqual)
                composer.f0(previousHolder)
            }
            val previousColors = previousHolder as R.Y_2<Any?>
            var alphaHolder = composer.K()
            if (alphaHolder === emptySlot) {
                // The alpha holder starts at 0.0f and is created once. The effect is rebuilt
                // whenever composer.h flags either the gradient list or this holder. Because
                // R.e_2.e is keyed on the list, a theme or dark-mode switch produces a new list
                // and a new GradientAnimationEffect that still works on the old holders.
                alphaHolder = t.d_2.a(0.0f)
                composer.f0(alphaHolder)
            }
            val alpha = alphaHolder as t.c_2<*, *>
            val effectChanged = composer.h(colors) or composer.h(alpha)
            var effect = composer.K()
            if (effectChanged || effect === emptySlot) {
                val block = GradientAnimationEffect(colors, alpha, previousColors, displayedColors, null)
                composer.f0(block)
                effect = block
            }
            R.e_2.e(composer, effect as V4.e_2, colors)
            // The overlay needs both a non-null displayed list and alpha.d() above zero. Since
            // alpha starts at 0.0f, nothing is drawn until that value rises. Each branch passes
            // its own key to composer.V, and the single composer.p(false) after the if/else pairs
            // with whichever branch ran.
            val current = displayedColors.value as List<*>?
            if (current != null && (alpha.d() as Number).toFloat() > 0.0f) {
                composer.V(-1094979491)
                val fill: FillElement = androidx.compose.foundation.layout.c_2.c
                val alphaChanged = composer.h(alpha)
                var layerBlock = composer.K()
                if (alphaChanged || layerBlock === emptySlot) {
                    // AnimatableLayerBlock is rebuilt only when composer.h flags alpha. The layer
                    // wraps the fill element first. The brush from C3.g_2.F is then built over the
                    // displayed colors, not over the freshly computed gradient.
                    layerBlock = AnimatableLayerBlock(alpha, 3)
                    composer.f0(layerBlock)
                }
                z.n_2.a(androidx.compose.foundation.a_2.a(androidx.compose.ui.graphics.a_2.a(fill, layerBlock as V4.c_2),
                        C3.g_2.F(current, 0.0f, 0.0f, 14), null, 6), composer, 0)
            } else {
                composer.V(-1101409232)
            }
            composer.p(false)
        }
        // When composer.t() returns a scope, its d field receives IntRestartLambda built from
        // changed and 22. Every composable here closes with this same pattern, each with its own
        // restart class and its own arguments.
        val scope: o0_2? = composer.t()
        if (scope != null) {
            scope.d = IntRestartLambda(changed, 22)
        }
    }

    /**
     * Draws a label chip. When selected, the fill is color itself, the outline is k0.w_2.f and the
     * text uses PaperTheme.onAccent(). When not selected, the fill is color passed through
     * k0.w_2.c with 0.08f, the outline uses 0.45f and the text is color. Bit 8 of defaults
     * resolves selected to false.
     */
    fun PaperTag(text: String, modifier: d0.q_2?, color: Long, selected: Boolean, composer: R.q_2, changed: Int,
            defaults: Int) {
        var selected = selected
        composer.X(-1451318745)
        // Text is checked only when changed leaves bits 0x6 clear. Color always goes through
        // composer.e and adds 256 or 128. The modifier slot is marked with 0x30 without any check.
        // Example: unchanged text and color give 2 | 0x30 | 128 before the selected bits are
        // added.
        var dirty = (if ((changed and 6) == 0) (if (composer.f(text)) 4 else 2) or changed else changed) or 0x30 or
                (if (composer.e(color)) 256 else 128)
        val selectedDefault = defaults and 8
        // With defaults bit 8 set, selected gets no check and 0xc00 is ORed in. That sets both
        // bits of its slot, including 0x400, so (dirty and 0x493) can still equal 1170 and the
        // body can be skipped.
        if (selectedDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.g(selected)) 2048 else 1024)
        }
        // 0x493 masks bit 0 and the low bits 0x2, 0x10, 0x80 and 0x400. 1170 is 0x492, so skipping
        // needs bit 0 clear and all four slots reading unchanged. A skipped pass keeps the
        // incoming modifier for the restart object.
        val resolvedModifier: d0.q_2?
        if ((dirty and 0x493) == 1170 && composer.B()) {
            composer.P()
            resolvedModifier = modifier
        } else {
            composer.R()
            if ((changed and 1) != 0 && !composer.z()) {
                composer.P()
                resolvedModifier = modifier
            } else {
                val emptyModifier = d0.n_2.a
                if (selectedDefault != 0) {
                    resolvedModifier = emptyModifier
                    selected = false
                } else {
                    resolvedModifier = emptyModifier
                }
            }
            composer.q()
            val shape = F.e_2.b(PaperShapes.chip)
            val styled = androidx.compose.foundation.layout.a_2.k(o1.T_2.d(androidx.compose.foundation.a_2.b(X4.a_2.r(
                    resolvedModifier, shape), if (selected) color else k0.w_2.c(0.08f, color), k0.Q_2.a), 1f,
                    if (selected) k0.w_2.f else k0.w_2.c(0.45f, color), shape), 7f, 2f)
            val boxPolicy = z.n_2.e(d0.b_2.g, false)
            val boxHash = composer.P
            val boxLocals = composer.m()
            val boxNode = d0.a_2.c(composer, styled)
            composer.Z()
            // This emission pattern repeats for every layout node in this object. composer.O
            // selects composer.l(C0.j.b) or composer.i0(). Then R.e_2.S applies the policy, the
            // locals and the node. The hash block runs when composer.O is true or when the value
            // read back differs from the stored hash.
            if (composer.O) {
                composer.l(C0.j.b)
            } else {
                composer.i0()
            }
            R.e_2.S(composer, C0.j.f, boxPolicy)
            R.e_2.S(composer, C0.j.e, boxLocals)
            if (composer.O || composer.K() != boxHash) {
                q3.a_2.j(boxHash, composer, boxHash, C0.j.g)
            }
            R.e_2.S(composer, C0.j.d, boxNode)
            // The text call receives dirty and 0xe, so the text's own bits pass straight into
            // e3_2.b's first slot. labelStyle gets size 10, a 0.8 spacing value and the
            // selected-dependent color.
            e3_2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    PaperTheme.labelStyle(D5.l_2.r(10), Q0.t_2.o, if (selected) PaperTheme.onAccent() else color,
                            D5.l_2.q(0.8)), composer, dirty and 0xe, 0, 65534)
            composer.p(true)
        }
        val scope: o0_2? = composer.t()
        if (scope != null) {
            scope.d = TagRestart(text, resolvedModifier, color, selected, changed, defaults, 1)
        }
    }

    /**
     * Builds one action tile: destructive actions use PaperTheme.danger() as their background
     * instead of action.color. The tile stacks a 16f icon over a size-12 label, both tinted with
     * PaperTheme.contentOnColor, with a 5f gap between them. SwipeActionRow always passes 48 as
     * changed, which sets 0x10 in the width slot, so width reads as unchanged there; that row
     * passes the constant 76f.
     */
    fun SwipeActionButton(action: SwipeAction, width: Float, composer: R.q_2, changed: Int) {
        composer.X(1818691510)
        val dirty = changed or (if (composer.f(action)) 4 else 2)
        if ((dirty and 0x13) == 18 && composer.B()) {
            composer.P()
        } else {
            val background = if (action.destructive) PaperTheme.danger() else action.color
            val emptyModifier = d0.n_2.a
            val shaped = androidx.compose.foundation.a_2.b(X4.a_2.r(androidx.compose.foundation.layout.c_2.s(
                    emptyModifier, width), F.e_2.b(PaperShapes.card)), background, k0.Q_2.a)
            // actionChanged reads the action slot directly: 4 means composer.f flagged the action,
            // and then SwipeActionClick is rebuilt and stored. Otherwise the stored click object
            // is reused, unless the slot still holds R.m_2.a.
            val actionChanged = (dirty and 0xe) == 4
            var onClick = composer.K()
            if (actionChanged || onClick === R.m_2.a) {
                onClick = SwipeActionClick(action, 1)
                composer.f0(onClick)
            }
            val clickable = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.a_2.f(shaped, false,
                    null, onClick as V4.a_2, 7), 0.0f, 12f, 1)
            val columnPolicy = z.r_2.a(z.i_2.g(5f), d0.b_2.u, composer, 54)
            val columnHash = composer.P
            val columnLocals = composer.m()
            val columnNode = d0.a_2.c(composer, clickable)
            composer.Z()
            if (composer.O) {
                composer.l(C0.j.b)
            } else {
                composer.i0()
            }
            R.e_2.S(composer, C0.j.f, columnPolicy)
            R.e_2.S(composer, C0.j.e, columnLocals)
            if (composer.O || composer.K() != columnHash) {
                q3.a_2.j(columnHash, composer, columnHash, C0.j.g)
            }
            R.e_2.S(composer, C0.j.d, columnNode)
            val icon = action.icon
            val tint = PaperTheme.contentOnColor
            m1_2.b(icon, null, androidx.compose.foundation.layout.c_2.o(emptyModifier, 16f), tint, composer, 3504, 0)
            e3_2.b(action.label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    PaperTheme.textStyle(D5.l_2.r(12), Q0.t_2.n, tint, 0L, 8), composer, 0, 0, 65534)
            composer.p(true)
        }
        val scope: o0_2? = composer.t()
        if (scope != null) {
            scope.d = ActionTileRestart(action, width, changed, 4)
        }
    }

    /**
     * Lays out a swipe-to-reveal row. The action tiles sit in an end-aligned row, and the content
     * box carries an offset, semantics and a gesture modifier. Three holders persist across
     * passes: dragging, the drag offset starting at 0.0f, and open. SwipeGestureHandler receives
     * all three plus revealPx. This method reads them to choose the target offset and to decide
     * whether to add the overlay.
     */
    fun SwipeActionRow(actions: List<*>, modifier: d0.q_2?, content: Z.a_2, composer: R.q_2, changed: Int,
            defaults: Int) {
        val neverEqual = R.S_2.m
        val topStart = d0.b_2.g
        composer.X(540864734)
        var dirty = changed or (if (composer.h(actions)) 4 else 2)
        val modifierDefault = defaults and 2
        var resolvedModifier = modifier
        if (modifierDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.f(modifier)) 32 else 16)
        }
        if ((dirty and 0x93) == 146 && composer.B()) {
            composer.P()
        } else {
            val emptyModifier = d0.n_2.a
            if (modifierDefault != 0) {
                resolvedModifier = emptyModifier
            }
            val density = composer.k(v0_2.f) as X0.b_2
            val tileWidth = 76f
            val spacing = 8f
            // Worked example: three actions give tilesWidth 228f plus max(3 − 1, 0) × 8f = 16f of
            // gaps, so density.E receives 244f. With no actions, max(−1, 0) keeps the gap term at
            // 0 and density.E receives 0f.
            val tilesWidth = actions.size * tileWidth
            // Distance in pixels the row slides to reveal all action tiles.
            val revealPx = density.E(Math.max(actions.size - 1, 0) * spacing + tilesWidth)
            var draggingHolder = composer.K()
            val emptySlot = R.m_2.a
            if (draggingHolder === emptySlot) {
                draggingHolder = R.e_2.K(false, neverEqual)
                composer.f0(draggingHolder)
            }
            val dragging = draggingHolder as R.Y_2<Any?>
            var offsetHolder = composer.K()
            var targetOffset = 0.0f
            if (offsetHolder === emptySlot) {
                offsetHolder = R.e_2.H(0.0f)
                composer.f0(offsetHolder)
            }
            val dragOffset = offsetHolder as R.c0_2
            var openHolder = composer.K()
            if (openHolder === emptySlot) {
                openHolder = R.e_2.K(false, neverEqual)
                composer.f0(openHolder)
            }
            val open = openHolder as R.Y_2<Any?>
            // While dragging, the target is the live dragOffset.g(). After release, an open row
            // targets −revealPx and a closed row targets 0.0f. Example: with revealPx 244 and open
            // true, the target is −244.
            if (dragging.value as Boolean) {
                targetOffset = dragOffset.g()
            } else if (open.value as Boolean) {
                targetOffset = -revealPx
            }
            // While dragging, t.S_2(0) is passed as the spec. After release, t.d_2.p(0.85f,
            // 400.0f, null, 4) is passed instead. Both are labeled "swipeRow", so the same call
            // site returns the offset in both phases.
            val animatedOffset: N0_2<*> = t.g_2.b(targetOffset,
                    if (dragging.value as Boolean) t.S_2(0) else t.d_2.p(0.85f, 400.0f, null, 4),
                    "swipeRow", composer, 3072, 20)
            val filled = androidx.compose.foundation.layout.c_2.e(resolvedModifier, 1.0f)
            val outerPolicy = z.n_2.e(topStart, false)
            val outerHash = composer.P
            val outerLocals = composer.m()
            val outerNode = d0.a_2.c(composer, filled)
            composer.Z()
            if (composer.O) {
                composer.l(C0.j.b)
            } else {
                composer.i0()
            }
            R.e_2.S(composer, C0.j.f, outerPolicy)
            R.e_2.S(composer, C0.j.e, outerLocals)
            if (composer.O || composer.K() != outerHash) {
                q3.a_2.j(outerHash, composer, outerHash, C0.j.g)
            }
            R.e_2.S(composer, C0.j.d, outerNode)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            val endAligned = boxScope.a(emptyModifier, d0.b_2.m)
            val rowPolicy = z.c0_2.b(z.i_2.g(spacing), d0.b_2.q, composer, 6)
            val rowHash = composer.P
            val rowLocals = composer.m()
            val rowNode = d0.a_2.c(composer, endAligned)
            composer.Z()
            if (composer.O) {
                composer.l(C0.j.b)
            } else {
                composer.i0()
            }
            R.e_2.S(composer, C0.j.f, rowPolicy)
            R.e_2.S(composer, C0.j.e, rowLocals)
            if (composer.O || composer.K() != rowHash) {
                q3.a_2.j(rowHash, composer, rowHash, C0.j.g)
            }
            R.e_2.S(composer, C0.j.d, rowNode)
            composer.V(711167172)
            // Each entry becomes a SwipeActionButton of width tileWidth with changed 48. Every
            // entry is cast to SwipeAction first, so an entry of any other type throws
            // ClassCastException here.
            for (item in actions) {
                SwipeActionButton(item as SwipeAction, tileWidth, composer, 48)
            }
            composer.p(false)
            composer.p(true)
            // StateLayerBlock(animatedOffset, 13) is rebuilt only when composer.f flags the
            // returned state. The resulting offset is the first element of the content box's
            // modifier chain, ahead of semantics and the gesture modifier.
            val offsetChanged = composer.f(animatedOffset)
            var offsetBlock = composer.K()
            if (offsetChanged || offsetBlock === emptySlot) {
                offsetBlock = StateLayerBlock(animatedOffset, 13)
                composer.f0(offsetBlock)
            }
            val offset = androidx.compose.foundation.layout.a_2.f(emptyModifier, offsetBlock as V4.c_2)
            val actionsChanged = composer.h(actions)
            var semanticsBlock = composer.K()
            // ListSemanticsBlock receives the actions list itself and is rebuilt when composer.h
            // flags the list. An unchanged list therefore reuses the stored block.
            if (actionsChanged || semanticsBlock === emptySlot) {
                semanticsBlock = ListSemanticsBlock(4, actions)
                composer.f0(semanticsBlock)
            }
            val withSemantics = J0.m_2.b(offset, false, semanticsBlock as V4.c_2)
            // The gesture handler is rebuilt when composer.c flags revealPx, which varies with the
            // action count and with density.E's result. The holders it receives are created once,
            // so a rebuilt handler still works on the same dragging, open and offset values.
            val revealChanged = composer.c(revealPx)
            var gestureHandler = composer.K()
            if (revealChanged || gestureHandler === emptySlot) {
                val handler = SwipeGestureHandler(revealPx, dragging, open, dragOffset, null)
                composer.f0(handler)
                gestureHandler = handler
            }
            // w0.v_2.a receives revealPx as well as the handler. The gesture modifier therefore
            // uses the same distance as the open target above.
            val swipeable = w0.v_2.a(withSemantics, revealPx, gestureHandler as V4.e_2)
            val contentPolicy = z.n_2.e(topStart, false)
            val contentHash = composer.P
            val contentLocals = composer.m()
            val contentNode = d0.a_2.c(composer, swipeable)
            composer.Z()
            if (composer.O) {
                composer.l(C0.j.b)
            } else {
                composer.i0()
            }
            R.e_2.S(composer, C0.j.f, contentPolicy)
            R.e_2.S(composer, C0.j.e, contentLocals)
            if (composer.O || composer.K() != contentHash) {
                q3.a_2.j(contentHash, composer, contentHash, C0.j.g)
            }
            R.e_2.S(composer, C0.j.d, contentNode)
            // content.invoke runs inside the box that carries the offset, semantics and gesture
            // modifiers, so those apply to the content and not to the action tiles.
            content.invoke(composer, 6)
            // The overlay is emitted only while open or dragging is true. In the closed, idle case
            // composer.V receives a different key and no overlay node is added.
            if (!(open.value as Boolean) && !(dragging.value as Boolean)) {
                composer.V(-1946852712)
            } else {
                // Transparent overlay that closes the row when tapped.
                composer.V(-1882667243)
                val overlay = boxScope.b()
                var interactionHolder = composer.K()
                if (interactionHolder === emptySlot) {
                    // The interaction source and closeAction are each created once and never
                    // rebuilt. The open holder passed to StateFlagSetter is the same object on
                    // every pass, so the stored action keeps referring to the current holder.
                    interactionHolder = y.k_2()
                    composer.f0(interactionHolder)
                }
                val interactionSource = interactionHolder as y.k_2
                var closeAction = composer.K()
                if (closeAction === emptySlot) {
                    closeAction = StateFlagSetter(open, 3)
                    composer.f0(closeAction)
                }
                z.n_2.a(androidx.compose.foundation.a_2.e(overlay, interactionSource, null, false, null,
                        closeAction as V4.a_2, 28), composer, 0)
            }
            // These closing calls must match what was opened above: composer.p(false) closes the
            // overlay branch key, and the two composer.p(true) calls close the content box and the
            // outer box.
            composer.p(false)
            composer.p(true)
            composer.p(true)
        }
        val scope: o0_2? = composer.t()
        if (scope != null) {
            scope.d = SwipeActionRowRestart(actions, resolvedModifier, content, changed, defaults)
        }
    }

    /**
     * Returns a modifier chain that styles a card after the current theme. Bits 1, 2 and 4 of
     * defaults replace cornerRadius with PaperShapes.card, color with PaperTheme.surface() and
     * borderColor with k0.w_2.f. Theme ordinals 2, 4, 7 and 8 pick PAPER, PHOTO, STICKER and
     * GLASS, and any other ordinal picks SOFT. The CardStyle ordinal then adjusts radius,
     * elevation, border and fill.
     */
    fun paperCard(modifier: d0.q_2, cornerRadius: Float, color: Long, borderColor: Long, defaults: Int): d0.q_2 {
        var cornerRadius = cornerRadius
        var color = color
        var borderColor = borderColor
        if ((defaults and 1) != 0) {
            cornerRadius = PaperShapes.card
        }
        if ((defaults and 2) != 0) {
            color = PaperTheme.surface()
        }
        if ((defaults and 4) != 0) {
            borderColor = k0.w_2.f
        }
        var elevation = 2f
        val style = when (ThemeState.current().ordinal) {
            2 -> CardStyle.PAPER
            4 -> CardStyle.PHOTO
            7 -> CardStyle.STICKER
            8 -> CardStyle.GLASS
            else -> CardStyle.SOFT
        }
        // The CardStyle ordinal adds 8f to the radius for ordinal 1, 4f for ordinal 2 and 10f for
        // ordinal 4, and nothing otherwise. Example: a cornerRadius of 12f gives 20f under ordinal
        // 1 and 22f under ordinal 4.
        val radius = when (style.ordinal) {
            1 -> 8f + cornerRadius
            2 -> 4f + cornerRadius
            4 -> 10f + cornerRadius
            else -> cornerRadius
        }
        // Elevation starts at 2f. For ordinals 1 to 4 it becomes the result of L3.a_2.C over
        // X0.e_2(2f) and X0.e_2 of 6f, 3f, 3f or 8f. Ordinal 0 and any higher ordinal keep 2f.
        when (style.ordinal) {
            1 -> elevation = (L3.a_2.C(X0.e_2(elevation), X0.e_2(6f)) as X0.e_2).g
            2 -> elevation = (L3.a_2.C(X0.e_2(elevation), X0.e_2(3f)) as X0.e_2).g
            3 -> elevation = (L3.a_2.C(X0.e_2(elevation), X0.e_2(3f)) as X0.e_2).g
            4 -> elevation = (L3.a_2.C(X0.e_2(elevation), X0.e_2(8f)) as X0.e_2).g
        }
        val transparent = k0.w_2.f
        // The border is replaced only when k0.w_2.d reports a match between borderColor and
        // k0.w_2.f, which is also the bit-4 default. Ordinal 2 then takes k0.w_2.c, ordinal 3 a
        // 0.16f variant of textPrimary, ordinal 4 a 0.08f variant, and every other ordinal keeps
        // k0.w_2.f. A border color that does not match is kept for every style.
        if (k0.w_2.d(borderColor, transparent)) {
            borderColor = when (style.ordinal) {
                2 -> k0.w_2.c
                3 -> k0.w_2.c(0.16f, PaperTheme.textPrimary())
                4 -> k0.w_2.c(0.08f, k0.w_2.c)
                else -> transparent
            }
        }
        // Ordinal 2 draws a 3f border and every other ordinal draws 1f. Under GLASS, color is
        // passed through k0.w_2.c with 0.74f, so both a caller-supplied color and the surface
        // default pass through that step.
        val borderWidth = if (style.ordinal != 2) 1f else 3f
        if (style == CardStyle.GLASS) {
            color = k0.w_2.c(0.74f, color)
        }
        val shape = F.e_2.b(radius)
        // STICKER adds RadiusDrawBlock(3, radius) to the incoming modifier and passes 0f instead
        // of elevation to u0.c_2.c0. Every style then clips the result with the radius shape
        // through X4.a_2.r.
        val clipped = X4.a_2.r(u0.c_2.c0(
                if (style == CardStyle.STICKER) androidx.compose.ui.draw.a_2.a(modifier, RadiusDrawBlock(3, radius))
                else modifier,
                if (style == CardStyle.STICKER) 0f else elevation, shape, 24), shape)
        val filled: d0.q_2
        // GLASS replaces both the background and the border with GlowDraw(color, radius, 2), so
        // borderWidth and borderColor are not drawn for it. Every other style gets the background
        // plus an o1.T_2.d outline of borderWidth and borderColor in the same shape.
        if (style == CardStyle.GLASS) {
            filled = androidx.compose.ui.draw.a_2.c(clipped, GlowDraw(color, radius, 2))
        } else {
            filled = o1.T_2.d(androidx.compose.foundation.a_2.b(clipped, color, k0.Q_2.a), borderWidth, borderColor, shape)
        }
        // PHOTO adds RadiusDrawBlock(4, radius) only when the raw cornerRadius, not the enlarged
        // radius, is at least PaperShapes.card. The default meets that test. A cornerRadius just
        // below PaperShapes.card gets no extra block, whatever value radius ends up with.
        return if (style == CardStyle.PHOTO && cornerRadius.compareTo(PaperShapes.card) >= 0)
            androidx.compose.ui.draw.a_2.c(filled, RadiusDrawBlock(4, radius))
        else filled
    }

    /**
     * Builds the same start and end colors as AnimatedGradientBackground: dark field i or light
     * field g, each ORed with 0xff000000L, and hands them to C3.g_2.F as the brush. Nothing is
     * stored, so every call reads the theme and dark mode again. ColorPairDrawBlock adds a 0.05f
     * textPrimary shade and a glow color on top.
     */
    fun paperGradientBackground(modifier: d0.q_2): d0.q_2 {
        val colorPairs = ThemeState.current().gradientColors()
        val startPair = colorPairs.g as H4.j
        val endPair = colorPairs.i as H4.j
        val startColor = k0.Q_2.d(((if (DarkModeState.isDark()) startPair.i else startPair.g) as Number).toLong() or
                0xff000000L)
        val startSwatch = k0.w_2(startColor)
        val endValue = ((if (DarkModeState.isDark()) endPair.i else endPair.g) as Number).toLong()
        val endColor = k0.Q_2.d(endValue or 0xff000000L)
        val brush = C3.g_2.F(X4.a_2.O(startSwatch, k0.w_2(endColor)), 0.0f, 0.0f, 14)
        val shadeColor = k0.w_2.c(0.05f, PaperTheme.textPrimary())
        val accentPair = ThemeState.current().accentColors()
        val lightLevel = ThemeState.current().glowLevelLight
        val style = ThemeState.current()
        // glowColor receives the accent pair plus both the light and the dark glow levels from
        // ThemeState. This call does not read DarkModeState for the glow itself.
        val glow = PaperTheme.glowColor(accentPair, lightLevel, style.glowLevelDark)
        return androidx.compose.ui.draw.a_2.b(androidx.compose.foundation.a_2.a(modifier, brush, null, 6),
                ColorPairDrawBlock(1, shadeColor, glow))
    }

    /**
     * Clips modifier to a rounded shape of radius and fills it with PaperTheme.surfaceSunken().
     * TimePickerRow calls it with PaperShapes.button.
     */
    fun paperSunken(modifier: d0.q_2, radius: Float): d0.q_2 {
        return androidx.compose.foundation.a_2.b(X4.a_2.r(modifier, F.e_2.b(radius)), PaperTheme.surfaceSunken(),
                k0.Q_2.a)
    }

    /**
     * Wraps content in a box whose layer is driven by the state t.g_2.b returns for the target.
     * The box is always emitted, so content keeps its place in layout while visible is false; only
     * the value fed to the layer differs.
     */
    fun FadeIn(visible: Boolean, delayMillis: Int, content: V4.e_2, composer: R.q_2, changed: Int, defaults: Int) {
        var delayMillis = delayMillis
        composer.X(-222050143)
        // The visible bits are always checked, without first looking at changed. When defaults bit
        // 2 sets delayMillis to 0, its slot is marked 0x30, which keeps the 0x10 bit the skip test
        // needs.
        var dirty = (if (composer.g(visible)) 4 else 2) or changed
        val delayDefault = defaults and 2
        if (delayDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.d(delayMillis)) 32 else 16)
        }
        if ((dirty and 0x93) == 146 && composer.B()) {
            composer.P()
        } else {
            if (delayDefault != 0) {
                delayMillis = 0
            }
            // Example: visible true with delayMillis 150 hands t.g_2.b a target of 1.0f and
            // t.o0_2(500, 150, easing). Switching visible to false changes the target to 0.0f with
            // the same spec, labeled "fadeIn".
            val target = if (visible) 1.0f else 0.0f
            val easing = t.A_2.a
            val alpha: N0_2<*> = t.g_2.b(target, t.o0_2(500, delayMillis, easing), "fadeIn", composer, 3072, 20)
            val alphaChanged = composer.f(alpha)
            var layerBlock = composer.K()
            // StateLayerBlock(alpha, 12) is rebuilt when composer.f flags the returned state. It
            // is applied to d0.n_2.a, so the box's modifier carries nothing but that layer.
            if (alphaChanged || layerBlock === R.m_2.a) {
                layerBlock = StateLayerBlock(alpha, 12)
                composer.f0(layerBlock)
            }
            val layered = androidx.compose.ui.graphics.a_2.a(d0.n_2.a, layerBlock as V4.c_2)
            val boxPolicy = z.n_2.e(d0.b_2.g, false)
            val boxHash = composer.P
            val boxLocals = composer.m()
            val boxNode = d0.a_2.c(composer, layered)
            composer.Z()
            if (composer.O) {
                composer.l(C0.j.b)
            } else {
                composer.i0()
            }
            R.e_2.S(composer, C0.j.f, boxPolicy)
            R.e_2.S(composer, C0.j.e, boxLocals)
            if (composer.O || composer.K() != boxHash) {
                q3.a_2.j(boxHash, composer, boxHash, C0.j.g)
            }
            R.e_2.S(composer, C0.j.d, boxNode)
            content.invoke(composer, 6)
            composer.p(true)
        }
        val scope: o0_2? = composer.t()
        if (scope != null) {
            scope.d = FadeInRestart(visible, delayMillis, content, changed, defaults, 1)
        }
    }

    /**
     * Shows a PaperDialog whose body is the message through MessageTextContent. Title, message,
     * confirm text and both callbacks are each checked unless changed already carries their bits.
     * Only destructive has a default, which is false when defaults bit 0x20 is set.
     */
    fun ConfirmDialog(title: String, message: String, confirmText: String?, onConfirm: V4.a_2, onDismiss: V4.a_2,
            destructive: Boolean, composer: R.q_2, changed: Int, defaults: Int) {
        var destructive = destructive
        composer.X(38797775)
        var dirty = if ((changed and 6) == 0) (if (composer.f(title)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.f(message)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.f(confirmText)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.h(onConfirm)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.h(onDismiss)) 16384 else 8192)
        }
        val destructiveDefault = defaults and 0x20
        if (destructiveDefault != 0) {
            dirty = dirty or 0x30000
        } else if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composer.g(destructive)) 131072 else 65536)
        }
        if ((0x12493 and dirty) == 74898 && composer.B()) {
            composer.P()
        } else {
            if (destructiveDefault != 0) {
                destructive = false
            }
            // The mask is remapped to PaperDialog's slots. Title stays at 0xe, onDismiss moves
            // from 0x6000 down 9 to 0x30, confirmText and onConfirm keep 0x380 and 0x1c00, and
            // destructive moves from 0x30000 up 3 to 0x180000. Defaults 944 set bits 0x10, 0x20,
            // 0x80, 0x100 and 0x200 but leave 0x40 clear. As a result confirmEnabled becomes true,
            // the dismiss label and dismiss button take their defaults, and destructive passes
            // through.
            PaperDialog(title, onDismiss, confirmText, onConfirm, null, false, destructive, null, null,
                    Z.f_2.b(-791380563, MessageTextContent(message, 2), composer), composer,
                    (dirty and 0xe) or ((dirty shr 9) and 0x70) or (dirty and 0x380) or (dirty and 0x1c00) or
                            ((dirty shl 3) and 0x380000), 944)
        }
        val scope: o0_2? = composer.t()
        if (scope != null) {
            scope.d = ConfirmDialogRestart(title, message, confirmText, onConfirm, onDismiss, destructive, changed,
                    defaults)
        }
    }

    /**
     * Wraps a date picker in r0_2.a. Dates arrive as LocalDate and are turned into epoch millis at
     * UTC start of day, both for the picker state and for DateRangeSelectable.
     * DatePickerConfirmButton receives the state, onConfirm, onDismiss and the resolved label.
     * confirmText, minDate and maxDate default through bits 8, 0x10 and 0x20 to a fixed label and
     * to no bounds.
     */
    fun PaperDatePickerDialog(title: String?, initialDate: LocalDate, onDismiss: V4.a_2, confirmText: String?,
            minDate: LocalDate?, maxDate: LocalDate?, onConfirm: V4.c_2, composer: R.q_2, changed: Int,
            defaults: Int) {
        composer.X(-2001867330)
        var dirty = if ((changed and 6) == 0) (if (composer.f(title)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.h(initialDate)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.h(onDismiss)) 256 else 128)
        }
        val confirmDefault = defaults and 8
        var resolvedConfirm = confirmText
        if (confirmDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.f(confirmText)) 2048 else 1024)
        }
        val minDefault = defaults and 0x10
        var resolvedMin = minDate
        if (minDefault != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.h(minDate)) 16384 else 8192)
        }
        val maxDefault = defaults and 0x20
        var resolvedMax = maxDate
        if (maxDefault != 0) {
            dirty = dirty or 0x30000
        } else if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composer.h(maxDate)) 131072 else 65536)
        }
        // onConfirm's 0x180000 slot is checked last. With seven slots in use, the skip test
        // compares against 0x92493 with 599186, which is 0x92492, meaning bit 0 is clear and every
        // slot reads unchanged.
        val fullDirty = if ((0x180000 and changed) == 0) dirty or (if (composer.h(onConfirm)) 1048576 else 524288)
        else dirty
        if ((0x92493 and fullDirty) == 599186 && composer.B()) {
            composer.P()
        } else {
            if (confirmDefault != 0) {
                // With bit 8 set, the fixed label replaces confirmText. The restart object below
                // carries this resolved label together with the original defaults mask.
                resolvedConfirm = "\u4fdd\u5b58"
            }
            if (minDefault != 0) {
                resolvedMin = null
            }
            if (maxDefault != 0) {
                resolvedMax = null
            }
            // All three conversions use midnight at ZoneOffset.UTC, so each millis value is a
            // whole multiple of 86,400,000. A null bound stays null through the ?. chain.
            val offset = ZoneOffset.UTC
            val minMillis: Long? = resolvedMin?.atStartOfDay(offset)?.toInstant()?.toEpochMilli()
            val maxMillis: Long? = resolvedMax?.atStartOfDay(offset)?.toInstant()?.toEpochMilli()
            val initialMillis: Long = initialDate.atStartOfDay(offset).toInstant().toEpochMilli()
            // DateRangeSelectable receives the millis forms first and the LocalDate forms second,
            // with max before min in each pair.
            val selectableDates = DateRangeSelectable(maxMillis, minMillis, resolvedMax, resolvedMin)
            val yearRange = O.o0_2.b
            // The picker state factory is rebuilt when the initial millis, the year range,
            // selectableDates or the locale differ. initialMillis is both checked and passed
            // twice.
            // This is written on every pass that runs the body, not only when the factory runs. A
            // state kept from an earlier pass still gets the current selectableDates.
            val pickerState = Y0_2.a(initialMillis, initialMillis, yearRange, 0, selectableDates, composer)
            // pickerColors comes from O.o0_2.b with PaperTheme.surface() as the only explicit
            // color; 0L and the large mask leave the other inputs at whatever that call uses.
            val pickerColors = O.o0_2.b(PaperTheme.surface(), 0L, composer, 33554430)
            // The dismiss slot gets DismissButtonContent(onDismiss, 5) and the body gets
            // DatePickerContent(pickerState, 7, title). Only onDismiss's bits are forwarded: its
            // 0x180 slot shifted right by 6 lands at 0x6.
            r0_2.a(onDismiss, Z.f_2.b(2093307372, DatePickerConfirmButton(pickerState, onConfirm, onDismiss,
                    resolvedConfirm), composer), null, Z.f_2.b(724846762, DismissButtonContent(onDismiss, 5), composer),
                    null, 0.0f, pickerColors, null, Z.f_2.b(-1557910027, DatePickerContent(pickerState, 7, title),
                    composer), composer, ((fullDirty shr 6) and 0xe) or 0x6000c30)
        }
        val scope: o0_2? = composer.t()
        if (scope != null) {
            scope.d = DatePickerDialogRestart(title, initialDate, onDismiss, resolvedConfirm, resolvedMin, resolvedMax,
                    onConfirm, changed, defaults)
        }
    }

    /**
     * Shows a v1_2.a dialog with a close button from DismissButtonContent(onDismiss, 7), a title
     * through TitleTextContent(title, 11) and an optional body. Each of the three parameters is
     * checked unless changed already carries its bits, and 0x93 against 146 is the skip test.
     */
    fun InfoDialog(title: String?, onDismiss: V4.a_2, content: V4.f_2?, composer: R.q_2, changed: Int) {
        composer.X(402777380)
        var dirty = if ((changed and 6) == 0) (if (composer.f(title)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.h(onDismiss)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.h(content)) 256 else 128)
        }
        if ((dirty and 0x93) == 146 && composer.B()) {
            composer.P()
        } else {
            val containerColor = PaperTheme.surface()
            val shape = F.e_2.b(PaperShapes.dialog)
            // Null content yields a null text slot; otherwise the content is wrapped in
            // DialogContentWrapper(content, 1). Each branch passes its own key to composer.V and
            // closes with its own composer.p(false).
            val text: Z.a_2?
            if (content == null) {
                composer.V(-997147998)
                composer.p(false)
                text = null
            } else {
                composer.V(-997110085)
                text = Z.f_2.b(-2000497535, DialogContentWrapper(content, 1), composer)
                composer.p(false)
            }
            // onDismiss's bits move from 0x30 to 0x6 through the shift by 3. The shape uses
            // PaperShapes.dialog and the container color is PaperTheme.surface().
            v1_2.a(onDismiss, Z.f_2.b(-923396644, DismissButtonContent(onDismiss, 7), composer), null, null,
                    Z.f_2.b(-87619240, TitleTextContent(title, 11), composer), text, shape, containerColor, 0L, 0L, 0L,
                    0.0f, null, composer, ((dirty shr 3) and 0xe) or 0x30030, 15900)
        }
        val scope: o0_2? = composer.t()
        if (scope != null) {
            scope.d = DialogRestart(title, onDismiss, content, changed, 11)
        }
    }

    /**
     * Shows a label above a value in a column with a 6f gap. The label is size 12 in textSecondary
     * and the value is size 15 in color. Color defaults to PaperTheme.textPrimary() through bit 4.
     * The label never enters the mask, so its text call receives the fixed value 6.
     */
    fun LabeledValue(label: String?, value: String, color: Long, composer: R.q_2, changed: Int, defaults: Int) {
        var color = color
        composer.X(309195084)
        // Value's bits are added only when changed leaves 0x30 clear. Color is checked with
        // composer.e only when it has no default; a defaulted color records 128, the unchanged
        // mark.
        val base = if ((changed and 0x30) == 0) changed or (if (composer.f(value)) 32 else 16) else changed
        val colorBits = if ((defaults and 4) == 0 && composer.e(color)) 256 else 128
        var dirty = base or colorBits
        if ((dirty and 0x93) == 146 && composer.B()) {
            composer.P()
        } else {
            composer.R()
            if ((changed and 1) != 0 && !composer.z()) {
                composer.P()
                if ((defaults and 4) != 0) {
                    // For a defaulted color the 0x380 slot is cleared in both paths. The value
                    // text then forwards only the value's 0x30 slot, shifted right by 3 to 0x6.
                    dirty = dirty and 0x380.inv()
                }
            } else if ((defaults and 4) != 0) {
                color = PaperTheme.textPrimary()
                dirty = dirty and 0x380.inv()
            }
            composer.q()
            val columnPolicy = z.r_2.a(z.i_2.g(6f), d0.b_2.t, composer, 6)
            val columnHash = composer.P
            val columnLocals = composer.m()
            val columnNode = d0.a_2.c(composer, d0.n_2.a)
            composer.Z()
            if (composer.O) {
                composer.l(C0.j.b)
            } else {
                composer.i0()
            }
            R.e_2.S(composer, C0.j.f, columnPolicy)
            R.e_2.S(composer, C0.j.e, columnLocals)
            if (composer.O || composer.K() != columnHash) {
                q3.a_2.j(columnHash, composer, columnHash, C0.j.g)
            }
            R.e_2.S(composer, C0.j.d, columnNode)
            e3_2.b(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    PaperTheme.textStyle(D5.l_2.r(12), null, PaperTheme.textSecondary(), 0L, 10), composer, 6, 0, 65534)
            e3_2.b(value, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    PaperTheme.textStyle(D5.l_2.r(15), null, color, 0L, 10), composer, (dirty shr 3) and 0xe, 0, 65534)
            composer.p(true)
        }
        val scope: o0_2? = composer.t()
        if (scope != null) {
            scope.d = TextRestart(label, value, color, changed, defaults, 0)
        }
    }

    /**
     * Builds the shared dialog with two buttons. DialogButtonsContent receives the dismiss label,
     * the optional separate dismiss callback, onDismiss, the confirm text and callback, and the
     * enabled and destructive flags. Defaults: confirmEnabled true (0x20), destructive false
     * (0x40), a fixed dismiss label (0x80) and no separate dismiss button (0x200). content has no
     * dirty bits and is wrapped only when it is non-null.
     */
    fun PaperDialog(title: String, onDismiss: V4.a_2, confirmText: String?, onConfirm: V4.a_2, modifier: d0.q_2?,
            confirmEnabled: Boolean, destructive: Boolean, dismissText: String?, onDismissButton: V4.a_2?,
            content: V4.f_2?, composer: R.q_2, changed: Int, defaults: Int) {
        var confirmEnabled = confirmEnabled
        var destructive = destructive
        composer.X(-1115994242)
        var dirty = if ((changed and 6) == 0) (if (composer.f(title)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.h(onDismiss)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.f(confirmText)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.h(onConfirm)) 2048 else 1024)
        }
        // The 0x6000 slot after onConfirm is ORed in without a check, as is 0x6000000 a few lines
        // below. Both therefore always read as unchanged in the skip test.
        var dirtyWithModifier = dirty or 0x6000
        val enabledDefault = defaults and 0x20
        if (enabledDefault != 0) {
            // When confirmEnabled defaults, 0x36000 replaces the running value. That is the
            // enabled slot 0x30000 plus the same 0x6000, ORed onto dirty instead of
            // dirtyWithModifier, which gives the same bits.
            dirtyWithModifier = 0x36000 or dirty
        } else if ((0x30000 and changed) == 0) {
            dirtyWithModifier = dirtyWithModifier or (if (composer.g(confirmEnabled)) 131072 else 65536)
        }
        val destructiveDefault = defaults and 0x40
        if (destructiveDefault != 0) {
            dirtyWithModifier = dirtyWithModifier or 0x180000
        } else if ((0x180000 and changed) == 0) {
            dirtyWithModifier = dirtyWithModifier or (if (composer.g(destructive)) 1048576 else 524288)
        }
        val dismissTextDefault = defaults and 0x80
        var resolvedDismissText = dismissText
        if (dismissTextDefault != 0) {
            dirtyWithModifier = dirtyWithModifier or 0xc00000
        } else if ((0xc00000 and changed) == 0) {
            dirtyWithModifier = dirtyWithModifier or (if (composer.f(dismissText)) 8388608 else 4194304)
        }
        var fullDirty = 0x6000000 or dirtyWithModifier
        val dismissButtonDefault = defaults and 0x200
        var resolvedDismissButton = onDismissButton
        if (dismissButtonDefault != 0) {
            fullDirty = 0x36000000 or dirtyWithModifier
        } else if ((0x30000000 and changed) == 0) {
            fullDirty = fullDirty or (if (composer.h(onDismissButton)) 536870912 else 268435456)
        }
        // 0x12492493 masks bit 0 and the low bit of ten slots, and 306783378 is that mask minus
        // bit 0. Skipping therefore needs bit 0 clear and every slot reading unchanged.
        val resolvedModifier: d0.q_2?
        if ((fullDirty and 0x12492493) == 306783378 && composer.B()) {
            composer.P()
            resolvedModifier = modifier
        } else {
            // Defaults are resolved here on every pass that runs the body, with no composer.R() or
            // composer.z() step. The resolved dismiss label and the empty modifier are copied to
            // the outer variables so the restart object carries them.
            confirmEnabled = if (enabledDefault != 0) true else confirmEnabled
            if (destructiveDefault != 0) {
                destructive = false
            }
            val dismissLabel = if (dismissTextDefault != 0) "\u53d6\u6d88" else resolvedDismissText
            if (dismissButtonDefault != 0) {
                resolvedDismissButton = null
            }
            val containerColor = PaperTheme.surface()
            val shape = F.e_2.b(PaperShapes.dialog)
            val text: Z.a_2?
            if (content == null) {
                composer.V(758352904)
                composer.p(false)
                text = null
            } else {
                composer.V(758390817)
                text = Z.f_2.b(698303809, DialogContentWrapper(content, 0), composer)
                composer.p(false)
            }
            // DialogButtonsContent receives two dismiss callbacks: resolvedDismissButton, which is
            // null by default, and onDismiss. The choice between them is made inside it.
            val buttons = Z.f_2.b(-1294642746, DialogButtonsContent(dismissLabel, resolvedDismissButton, onDismiss,
                    confirmText, onConfirm, confirmEnabled, destructive), composer)
            val titleContent = Z.f_2.b(-449359926, TitleTextContent(title, 7), composer)
            val emptyModifier = d0.n_2.a
            // The forwarded bits are onDismiss, moved from 0x30 to 0x6 by the shift of 3, and the
            // 0x6000 slot shifted by 6 to 0x180, which is the position of emptyModifier among
            // v1_2.a's arguments. 0x30030 is added without any check.
            v1_2.a(onDismiss, buttons, emptyModifier, null, titleContent, text, shape, containerColor, 0L, 0L, 0L, 0.0f,
                    null, composer, ((fullDirty shr 3) and 0xe) or 0x30030 or ((fullDirty shr 6) and 0x380), 15896)
            resolvedModifier = emptyModifier
            resolvedDismissText = dismissLabel
        }
        val scope: o0_2? = composer.t()
        if (scope != null) {
            scope.d = PaperDialogRestart(title, onDismiss, confirmText, onConfirm, resolvedModifier, confirmEnabled,
                    destructive, resolvedDismissText, resolvedDismissButton, content, changed, defaults)
        }
    }

    /**
     * Draws an illustration made of a halo gradient, a twinkle canvas, two layered cards with the
     * emoji on the front one, and a small badge holding a sparkle icon. All sizes scale from size,
     * which defaults to 148f through bit 8. Two values from the "emptyArt" transition, labeled
     * "float" and "twinkle", feed the card layer and the canvas draw.
     */
    fun EmptyStateArt(emoji: String?, modifier: d0.q_2?, color: Long, size: Float, composer: R.q_2, changed: Int,
            defaults: Int) {
        var size = size
        composer.X(-2061470289)
        var dirty = (if ((changed and 6) == 0) (if (composer.f(emoji)) 4 else 2) or changed else changed) or 0x30
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.e(color)) 256 else 128)
        }
        val sizeDefault = defaults and 8
        if (sizeDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.c(size)) 2048 else 1024)
        }
        val resolvedModifier: d0.q_2?
        if ((dirty and 0x493) == 1170 && composer.B()) {
            composer.P()
            resolvedModifier = modifier
        } else {
            composer.R()
            val emptyModifier = d0.n_2.a
            if ((changed and 1) != 0 && !composer.z()) {
                composer.P()
                resolvedModifier = modifier
            } else {
                if (sizeDefault != 0) {
                    size = 148f
                }
                resolvedModifier = emptyModifier
            }
            composer.q()
            // sizePx is density.E(size). If density.E returns 444 for the default 148f, the halo
            // gradient receives 0.48 × 444 = 213.12 as its radius argument.
            val sizePx = (composer.k(v0_2.f) as X0.b_2).E(size)
            val transition = t.d_2.o("emptyArt", composer, 0)
            val easing = t.A_2.c
            // Both values range from 0.0f to 1.0f on the same transition. The durations passed are
            // 3200 for "float" and 1600 for "twinkle", both with easing t.A_2.c.
            val floatAnimation = t.d_2.f(transition, 0.0f, 1.0f, t.d_2.n(t.d_2.q(3200, 0, easing, 2), 2, 4), "float",
                    composer, 29112, 0)
            val twinkle = t.d_2.f(transition, 0.0f, 1.0f, t.d_2.n(t.d_2.q(1600, 0, easing, 2), 2, 4), "twinkle",
                    composer, 29112, 0)
            val sized = androidx.compose.foundation.layout.c_2.o(resolvedModifier, size)
            val center = d0.b_2.l
            val outerPolicy = z.n_2.e(center, false)
            val outerHash = composer.P
            val outerLocals = composer.m()
            val outerNode = d0.a_2.c(composer, sized)
            composer.Z()
            if (composer.O) {
                composer.l(C0.j.b)
            } else {
                composer.i0()
            }
            R.e_2.S(composer, C0.j.f, outerPolicy)
            R.e_2.S(composer, C0.j.e, outerLocals)
            if (composer.O || composer.K() != outerHash) {
                q3.a_2.j(outerHash, composer, outerHash, C0.j.g)
            }
            R.e_2.S(composer, C0.j.d, outerNode)
            val circle = F.e_2.a
            val halo = X4.a_2.r(androidx.compose.foundation.layout.c_2.o(emptyModifier, size), circle)
            val haloColor = k0.w_2.c(0.18f, color)
            val transparent = k0.w_2.f
            z.n_2.a(androidx.compose.foundation.a_2.a(halo, C3.g_2.D(X4.a_2.O(k0.w_2(haloColor), k0.w_2(transparent)),
                    0L, 0.48f * sizePx, 10), null, 6), composer, 0)
            val canvasModifier = androidx.compose.foundation.layout.c_2.o(emptyModifier, size)
            // drawChanged checks twinkle and sizePx, then the color slot 0x380. A slot of 0 gives
            // 0x180 = 384 after the XOR, which is above 256, so composer.e decides. A slot of 128
            // gives 256, which is not above, so there is no rebuild. A slot of 256 matches the
            // second test directly.
            val drawChanged = composer.f(twinkle) or composer.c(sizePx) or
                    ((((dirty and 0x380) xor 0x180) > 256 && composer.e(color)) || (dirty and 0x180) == 256)
            var drawBlock = composer.K()
            val emptySlot = R.m_2.a
            if (drawChanged || drawBlock === emptySlot) {
                drawBlock = TwinkleDraw(sizePx, color, twinkle)
                composer.f0(drawBlock)
            }
            m5.a_2.a(canvasModifier, drawBlock as V4.c_2, composer, 0)
            // The card area is 0.62 of size, 91.76f at the default.
            // StateLayerBlock(floatAnimation, 11) is applied to it, so both cards sit inside the
            // same layered box.
            val cardArea = androidx.compose.foundation.layout.c_2.o(emptyModifier, 0.62f * size)
            val floatChanged = composer.f(floatAnimation)
            var floatBlock = composer.K()
            if (floatChanged || floatBlock === emptySlot) {
                floatBlock = StateLayerBlock(floatAnimation, 11)
                composer.f0(floatBlock)
            }
            val floating = androidx.compose.ui.graphics.a_2.a(cardArea, floatBlock as V4.c_2)
            val cardsPolicy = z.n_2.e(d0.b_2.g, false)
            val cardsHash = composer.P
            val cardsLocals = composer.m()
            val cardsNode = d0.a_2.c(composer, floating)
            composer.Z()
            if (composer.O) {
                composer.l(C0.j.b)
            } else {
                composer.i0()
            }
            R.e_2.S(composer, C0.j.f, cardsPolicy)
            R.e_2.S(composer, C0.j.e, cardsLocals)
            if (composer.O || composer.K() != cardsHash) {
                q3.a_2.j(cardsHash, composer, cardsHash, C0.j.g)
            }
            R.e_2.S(composer, C0.j.d, cardsNode)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            val backCard = boxScope.b()
            // The back and front layer blocks, StaticLayerBlock(9) and StaticLayerBlock(10), take
            // no inputs. They are created only while their slot holds R.m_2.a and are reused on
            // every later pass.
            var backTilt = composer.K()
            if (backTilt === emptySlot) {
                backTilt = StaticLayerBlock(9)
                composer.f0(backTilt)
            }
            val tiltedBack = androidx.compose.ui.graphics.a_2.a(backCard, backTilt as V4.c_2)
            val cardRadius = 22f
            // Both cards use a 22f corner radius. The back card is filled with a 0.16f variant of
            // color. The front card gets a 10f u0.c_2.c0 step, a PaperTheme.surface() fill and a
            // 1f outline in a 0.2f variant of color.
            val clippedBack = X4.a_2.r(tiltedBack, F.e_2.b(cardRadius))
            val backColor = k0.w_2.c(0.16f, color)
            val rectangle = k0.Q_2.a
            z.n_2.a(androidx.compose.foundation.a_2.b(clippedBack, backColor, rectangle), composer, 0)
            val frontCard = boxScope.b()
            var frontTilt = composer.K()
            if (frontTilt === emptySlot) {
                frontTilt = StaticLayerBlock(10)
                composer.f0(frontTilt)
            }
            val front = o1.T_2.d(androidx.compose.foundation.a_2.b(X4.a_2.r(u0.c_2.c0(
                    androidx.compose.ui.graphics.a_2.a(frontCard, frontTilt as V4.c_2), 10f, F.e_2.b(cardRadius), 24),
                    F.e_2.b(cardRadius)), PaperTheme.surface(), rectangle), 1f, k0.w_2.c(0.2f, color),
                    F.e_2.b(cardRadius))
            val frontPolicy = z.n_2.e(center, false)
            val frontHash = composer.P
            val frontLocals = composer.m()
            val frontNode = d0.a_2.c(composer, front)
            composer.Z()
            if (composer.O) {
                composer.l(C0.j.b)
            } else {
                composer.i0()
            }
            R.e_2.S(composer, C0.j.f, frontPolicy)
            R.e_2.S(composer, C0.j.e, frontLocals)
            if (composer.O || composer.K() != frontHash) {
                q3.a_2.j(frontHash, composer, frontHash, C0.j.g)
            }
            R.e_2.S(composer, C0.j.d, frontNode)
            // The emoji is 0.3 of size, 44.4f at the default, and receives dirty and 0xe, which is
            // the emoji slot, as its changed bits.
            EmojiGlyph.show(0.3f * size, dirty and 0xe, composer, null, emoji)
            composer.p(true)
            val badgeAligned = boxScope.a(emptyModifier, d0.b_2.p)
            // At the default 148f, the badge inset is 0.045 × 148 = 6.66f on both axes, the badge
            // is 0.175 × 148 = 25.9f and the sparkle is 0.082 × 148 ≈ 12.1f. The 2f stroke appears
            // both in the u0.c_2.c0 step and in the PaperTheme.surface() outline.
            val badgeInset = 0.045f * size
            val badgeSized = androidx.compose.foundation.layout.c_2.o(androidx.compose.foundation.layout.a_2.g(
                    badgeAligned, badgeInset, badgeInset), 0.175f * size)
            val badgeStroke = 2f
            val badge = o1.T_2.d(androidx.compose.foundation.a_2.b(X4.a_2.r(u0.c_2.c0(badgeSized, badgeStroke, circle,
                    24), circle), color, rectangle), badgeStroke, PaperTheme.surface(), circle)
            val badgePolicy = z.n_2.e(center, false)
            val badgeHash = composer.P
            val badgeLocals = composer.m()
            val badgeNode = d0.a_2.c(composer, badge)
            composer.Z()
            if (composer.O) {
                composer.l(C0.j.b)
            } else {
                composer.i0()
            }
            R.e_2.S(composer, C0.j.f, badgePolicy)
            R.e_2.S(composer, C0.j.e, badgeLocals)
            if (composer.O || composer.K() != badgeHash) {
                q3.a_2.j(badgeHash, composer, badgeHash, C0.j.g)
            }
            R.e_2.S(composer, C0.j.d, badgeNode)
            val sparkle = PaperIcons.sparkle()
            val tint = PaperTheme.contentOnColor
            m1_2.b(sparkle, null, androidx.compose.foundation.layout.c_2.o(emptyModifier, 0.082f * size), tint, composer,
                    3120, 0)
            R.c_2.u(composer, true, true, true)
        }
        val scope: o0_2? = composer.t()
        if (scope != null) {
            scope.d = EmptyStateArtRestart(emoji, resolvedModifier, color, size, changed, defaults)
        }
    }

    /**
     * Lays out an empty-state column. It shows emoji art when an emoji is given, otherwise a
     * framed icon when an icon is given, then the title, an optional subtitle, bullet hints and an
     * optional action button. An emoji takes precedence over an icon. The button appears only when
     * actionText and onAction are both non-null after defaults 0x80 and 0x100 have had their
     * chance to null them.
     */
    fun EmptyState(title: String?, modifier: d0.q_2?, subtitle: String?, icon: q0.g_2?, emoji: String?, color: Long,
            hints: List<*>, actionText: String?, onAction: V4.a_2?, composer: R.q_2, changed: Int, defaults: Int) {
        composer.X(777906946)
        var dirty = if ((changed and 6) == 0) (if (composer.f(title)) 4 else 2) or changed else changed
        val modifierDefault = defaults and 2
        var resolvedModifier = modifier
        if (modifierDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.f(modifier)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.f(subtitle)) 256 else 128)
        }
        val iconDefault = defaults and 8
        var resolvedIcon = icon
        if (iconDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.f(icon)) 2048 else 1024)
        }
        val emojiDefault = defaults and 0x10
        var resolvedEmoji = emoji
        if (emojiDefault != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.f(emoji)) 16384 else 8192)
        }
        if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (composer.e(color)) 131072 else 65536)
        }
        if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (composer.h(hints)) 1048576 else 524288)
        }
        val actionTextDefault = defaults and 0x80
        var resolvedActionText = actionText
        if (actionTextDefault != 0) {
            dirty = dirty or 0xc00000
        } else if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (composer.f(actionText)) 8388608 else 4194304)
        }
        val actionDefault = defaults and 0x100
        if (actionDefault != 0) {
            dirty = dirty or 0x6000000
        } else if ((changed and 0x6000000) == 0) {
            dirty = dirty or (if (composer.h(onAction)) 67108864 else 33554432)
        }
        // 0x2492493 masks bit 0 and nine slots. When the body is skipped, the incoming onAction is
        // kept as resolvedAction for the restart object.
        val resolvedAction: V4.a_2?
        if ((dirty and 0x2492493) == 38347922 && composer.B()) {
            composer.P()
            resolvedAction = onAction
        } else {
            composer.R()
            val emptyModifier = d0.n_2.a
            if ((changed and 1) != 0 && !composer.z()) {
                composer.P()
                resolvedAction = onAction
            } else {
                if (modifierDefault != 0) {
                    resolvedModifier = emptyModifier
                }
                if (iconDefault != 0) {
                    resolvedIcon = null
                }
                if (emojiDefault != 0) {
                    resolvedEmoji = null
                }
                if (actionTextDefault != 0) {
                    resolvedActionText = null
                }
                resolvedAction = if (actionDefault != 0) null else onAction
            }
            composer.q()
            // The second value passed alongside 32f is 24f when an emoji is shown and 40f
            // otherwise, so whether an emoji is present also changes this outer spacing.
            val padded = androidx.compose.foundation.layout.a_2.k(resolvedModifier, 32f,
                    if (resolvedEmoji != null) 24f else 40f)
            val columnPolicy = z.r_2.a(z.i_2.g(12f), d0.b_2.u, composer, 54)
            val columnHash = composer.P
            val columnLocals = composer.m()
            val columnNode = d0.a_2.c(composer, padded)
            composer.Z()
            if (composer.O) {
                composer.l(C0.j.b)
            } else {
                composer.i0()
            }
            R.e_2.S(composer, C0.j.f, columnPolicy)
            R.e_2.S(composer, C0.j.e, columnLocals)
            if (composer.O || composer.K() != columnHash) {
                q3.a_2.j(columnHash, composer, columnHash, C0.j.g)
            }
            R.e_2.S(composer, C0.j.d, columnNode)
            if (resolvedEmoji != null) {
                composer.V(192041454)
                // EmptyStateArt receives defaults 10, which is bits 2 and 8, so both its modifier
                // and its size default and the 0.0f passed is replaced by 148f. Its changed bits
                // come from this mask: color's 0x30000 moves down 9 to 0x180, and emoji's 0x6000
                // moves down 12 to 0x6.
                EmptyStateArt(resolvedEmoji, null, color, 0.0f, composer,
                        ((dirty shr 9) and 0x380) or ((dirty shr 12) and 0xe), 10)
                z.b_2.b(composer, androidx.compose.foundation.layout.c_2.g(emptyModifier, 6f))
                composer.p(false)
            } else if (resolvedIcon != null) {
                composer.V(192180551)
                val shape = F.e_2.b(PaperShapes.chip)
                // The icon frame is a 56f box in the PaperShapes.chip shape. It is filled with a
                // 0.09f variant of color and outlined with a 0.28f variant. The 24f icon inside is
                // tinted with color.
                val iconFrame = o1.T_2.d(androidx.compose.foundation.a_2.b(X4.a_2.r(
                        androidx.compose.foundation.layout.c_2.o(emptyModifier, 56f), shape), k0.w_2.c(0.09f, color),
                        k0.Q_2.a), 1f, k0.w_2.c(0.28f, color), shape)
                val framePolicy = z.n_2.e(d0.b_2.l, false)
                val frameHash = composer.P
                val frameLocals = composer.m()
                val frameNode = d0.a_2.c(composer, iconFrame)
                composer.Z()
                if (composer.O) {
                    composer.l(C0.j.b)
                } else {
                    composer.i0()
                }
                R.e_2.S(composer, C0.j.f, framePolicy)
                R.e_2.S(composer, C0.j.e, frameLocals)
                if (composer.O || composer.K() != frameHash) {
                    q3.a_2.j(frameHash, composer, frameHash, C0.j.g)
                }
                R.e_2.S(composer, C0.j.d, frameNode)
                // Icon bits move from 0xc00 down 9 to 0x6. Color's 0x30000 moves down 6 to 0xc00
                // and survives the 0x1c00 mask. 0x1b0 fills the two slots in between.
                m1_2.b(resolvedIcon, null, androidx.compose.foundation.layout.c_2.o(emptyModifier, 24f), color, composer,
                        ((dirty shr 9) and 0xe) or 0x1b0 or ((dirty shr 6) and 0x1c00), 0)
                composer.p(true)
                composer.p(false)
            } else {
                composer.V(133933814)
                composer.p(false)
            }
            val titleStyle = PaperTheme.labelStyle(D5.l_2.r(16), Q0.t_2.o, PaperTheme.textPrimary(), D5.l_2.q(0.5))
            // Title and subtitle both pass W0.i_2(3) and the mask 65022. The title forwards its
            // own 0xe bits, and the subtitle forwards its 0x180 slot shifted down 6.
            e3_2.b(title, null, 0L, 0L, null, 0L, W0.i_2(3), 0L, 0, false, 0, 0, titleStyle, composer, dirty and 0xe, 0,
                    65022)
            if (subtitle != null) {
                composer.V(192820515)
                val subtitleStyle = PaperTheme.textStyle(D5.l_2.r(12), null, PaperTheme.textTertiary(), 0L, 10)
                e3_2.b(subtitle, null, 0L, 0L, null, 0L, W0.i_2(3), 0L, 0, false, 0, 0, subtitleStyle, composer,
                        (dirty shr 6) and 0xe, 0, 65022)
                composer.p(false)
            } else {
                composer.V(133933814)
                composer.p(false)
            }
            // The hints spacer and BulletList appear only for a non-empty list. The call forwards
            // the hints' 0x180000 bits shifted by 18 to 0x6 and color's 0x30000 shifted by 9 to
            // 0x180. The three branch keys share the single composer.p(false) after the if/else.
            if (!hints.isEmpty()) {
                composer.V(192984691)
                z.b_2.b(composer, androidx.compose.foundation.layout.c_2.g(emptyModifier, 2f))
                BulletList(((dirty shr 18) and 0xe) or ((dirty shr 9) and 0x380), color, composer, null, hints)
            } else {
                composer.V(133933814)
            }
            composer.p(false)
            if (resolvedActionText != null && resolvedAction != null) {
                composer.V(193137118)
                z.b_2.b(composer, androidx.compose.foundation.layout.c_2.g(emptyModifier, 2f))
                // PaperButton receives color as its background. Defaults 492 leave bit 0x10 clear,
                // so that color is used, while the modifier, enabled, contentColor, icon and
                // loading bits are set. actionText's 0xc00000 and onAction's 0x6000000 move down
                // 21 to 0x6 and 0x30. Color moves down 3 to 0x6000.
                PaperButton(resolvedActionText, resolvedAction, null, false, color, 0L, null, false, composer,
                        ((dirty shr 21) and 0x7e) or (0xe000 and (dirty shr 3)), 492)
            } else {
                composer.V(133933814)
            }
            composer.p(false)
            composer.p(true)
        }
        val scope: o0_2? = composer.t()
        if (scope != null) {
            scope.d = EmptyStateRestart(title, resolvedModifier, subtitle, resolvedIcon, resolvedEmoji, color, hints,
                    resolvedActionText, resolvedAction, changed, defaults)
        }
    }

    /**
     * Draws a text button on a surfaceSunken background in the PaperShapes.button shape, with an
     * optional 16f icon and a 6f gap before the text. When enabled is false, the icon and text use
     * PaperTheme.textSecondary() instead of color, and enabled is also passed as the click flag.
     * Defaults: empty modifier (4), enabled true (8), textPrimary color (0x10) and no icon (0x20).
     */
    fun PaperTextButton(text: String, onClick: V4.a_2, modifier: d0.q_2?, enabled: Boolean, color: Long,
            icon: q0.g_2?, composer: R.q_2, changed: Int, defaults: Int) {
        var enabled = enabled
        var color = color
        composer.X(456937100)
        var dirty = if ((changed and 6) == 0) (if (composer.f(text)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.h(onClick)) 32 else 16)
        }
        val modifierDefault = defaults and 4
        var resolvedModifier = modifier
        if (modifierDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.f(modifier)) 256 else 128)
        }
        val enabledDefault = defaults and 8
        if (enabledDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.g(enabled)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            // Color's slot uses composer.e only when color has no default. A defaulted color
            // records 8192, the unchanged mark, and its 0xe000 bits are cleared again once the
            // default is resolved.
            dirty = dirty or (if ((defaults and 0x10) == 0 && composer.e(color)) 16384 else 8192)
        }
        val iconDefault = defaults and 0x20
        var resolvedIcon = icon
        if (iconDefault != 0) {
            dirty = dirty or 0x30000
        } else if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composer.f(icon)) 131072 else 65536)
        }
        if ((0x12493 and dirty) == 74898 && composer.B()) {
            composer.P()
        } else {
            composer.R()
            val emptyModifier = d0.n_2.a
            if ((changed and 1) != 0 && !composer.z()) {
                composer.P()
                if ((defaults and 0x10) != 0) {
                    dirty = dirty and 0xe000.inv()
                }
            } else {
                if (modifierDefault != 0) {
                    resolvedModifier = emptyModifier
                }
                if (enabledDefault != 0) {
                    enabled = true
                }
                if ((defaults and 0x10) != 0) {
                    color = PaperTheme.textPrimary()
                    dirty = dirty and 0xe000.inv()
                }
                if (iconDefault != 0) {
                    resolvedIcon = null
                }
            }
            composer.q()
            val shape = F.e_2.b(PaperShapes.button)
            val contentColor = if (enabled) color else PaperTheme.textSecondary()
            val background = androidx.compose.foundation.a_2.b(X4.a_2.r(resolvedModifier, shape),
                    PaperTheme.surfaceSunken(), k0.Q_2.a)
            // clickChanged reads onClick's slot directly: 32 means composer.h flagged it, and
            // ClickForwarder(onClick, 13) is then rebuilt. Otherwise the stored forwarder is
            // reused unless the slot holds R.m_2.a.
            val clickChanged = (dirty and 0x70) == 32
            var clickAction = composer.K()
            if (clickChanged || clickAction === R.m_2.a) {
                clickAction = ClickForwarder(onClick, 13)
                composer.f0(clickAction)
            }
            val clickable = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.a_2.f(background,
                    enabled, null, clickAction as V4.a_2, 6), 18f, 12f)
            val rowPolicy = z.c0_2.b(z.i_2.d, d0.b_2.r, composer, 54)
            val rowHash = composer.P
            val rowLocals = composer.m()
            val rowNode = d0.a_2.c(composer, clickable)
            composer.Z()
            if (composer.O) {
                composer.l(C0.j.b)
            } else {
                composer.i0()
            }
            R.e_2.S(composer, C0.j.f, rowPolicy)
            R.e_2.S(composer, C0.j.e, rowLocals)
            if (composer.O || composer.K() != rowHash) {
                q3.a_2.j(rowHash, composer, rowHash, C0.j.g)
            }
            R.e_2.S(composer, C0.j.d, rowNode)
            // The icon is tinted with contentColor, so a disabled button also gives its icon
            // PaperTheme.textSecondary(). Icon bits move from 0x30000 down 15 to 0x6.
            if (resolvedIcon != null) {
                composer.V(1224698429)
                m1_2.b(resolvedIcon, null, androidx.compose.foundation.layout.c_2.o(emptyModifier, 16f), contentColor,
                        composer, ((dirty shr 15) and 0xe) or 0x1b0, 0)
                z.b_2.b(composer, androidx.compose.foundation.layout.c_2.s(emptyModifier, 6f))
            } else {
                composer.V(1193484498)
            }
            composer.p(false)
            val style = PaperTheme.buttonStyle(D5.l_2.r(14), Q0.t_2.m, contentColor, D5.l_2.q(0.8))
            e3_2.b(text, null, 0L, 0L, null, 0L, W0.i_2(3), 0L, 0, false, 0, 0, style, composer, dirty and 0xe, 0,
                    65022)
            composer.p(true)
        }
        val scope: o0_2? = composer.t()
        if (scope != null) {
            scope.d = PaperTextButtonRestart(text, onClick, resolvedModifier, enabled, color, resolvedIcon, changed,
                    defaults)
        }
    }

    /**
     * Draws a surface card and lays content out in a column inside it. The card uses the
     * PaperShapes.dialog shape, a 1f u0.c_2.c0 step, a surface fill, a GlowDraw built from color
     * and alpha, and a 1f outline in color passed through k0.w_2.c with 0.22 × alpha. Defaults: an
     * 18f inset on all four sides (bit 4) and 14f spacing (bit 8).
     */
    fun PaperCardColumn(modifier: d0.q_2?, color: Long, padding: z.X_2?, arrangement: z.g_2?, alpha: Float,
            content: Z.a_2, composer: R.q_2, changed: Int, defaults: Int) {
        var alpha = alpha
        composer.X(132154293)
        // Modifier and color are checked first. The 0x6000 ORed in below marks the next slot
        // unchanged without a check.
        var dirty = (if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed) or
                (if (composer.e(color)) 32 else 16)
        val paddingDefault = defaults and 4
        var resolvedPadding = padding
        if (paddingDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.f(padding)) 256 else 128)
        }
        val arrangementDefault = defaults and 8
        var resolvedArrangement = arrangement
        if (arrangementDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.f(arrangement)) 2048 else 1024)
        }
        val fullDirty = dirty or 0x6000
        if ((0x12493 and fullDirty) == 74898 && composer.B()) {
            composer.P()
        } else {
            composer.R()
            if ((changed and 1) != 0 && !composer.z()) {
                composer.P()
            } else {
                if (paddingDefault != 0) {
                    val inset = 18f
                    resolvedPadding = z.Y_2(inset, inset, inset, inset)
                }
                if (arrangementDefault != 0) {
                    resolvedArrangement = z.i_2.g(14f)
                }
                alpha = 1.0f
            }
            composer.q()
            val shape = F.e_2.b(PaperShapes.dialog)
            val stroke = 1f
            val background = androidx.compose.foundation.a_2.b(X4.a_2.r(u0.c_2.c0(modifier, stroke, shape, 24), shape),
                    PaperTheme.surface(), k0.Q_2.a)
            // Worked cases for the color slot 0x70: 0 gives 0x30 = 48 after the XOR, which is
            // above 32, so composer.e decides. 16 gives 32, which is not above, so there is no
            // rebuild. 32 gives 16 but matches the second test.
            val colorChanged = (((fullDirty and 0x70) xor 0x30) > 32 && composer.e(color)) || (fullDirty and 0x30) == 32
            var glowBlock = composer.K()
            if (colorChanged || glowBlock === R.m_2.a) {
                glowBlock = GlowDraw(color, alpha, 1)
                composer.f0(glowBlock)
            }
            val padded = androidx.compose.foundation.layout.a_2.i(o1.T_2.d(androidx.compose.ui.draw.a_2.b(background,
                    glowBlock as V4.c_2), stroke, k0.w_2.c(0.22f * alpha, color), shape), resolvedPadding)
            // The arrangement's 0xc00 slot reaches z.r_2.a as 0x6: shifting fullDirty by 6 gives
            // 0x30, the 0x1c70 mask keeps it, and a further shift by 3 leaves 0x6.
            val columnPolicy = z.r_2.a(resolvedArrangement, d0.b_2.t, composer,
                    (((fullDirty shr 6) and 0x1c70) shr 3) and 0xe)
            val columnHash = composer.P
            val columnLocals = composer.m()
            val columnNode = d0.a_2.c(composer, padded)
            composer.Z()
            if (composer.O) {
                composer.l(C0.j.b)
            } else {
                composer.i0()
            }
            R.e_2.S(composer, C0.j.f, columnPolicy)
            R.e_2.S(composer, C0.j.e, columnLocals)
            if (composer.O || composer.K() != columnHash) {
                q3.a_2.j(columnHash, composer, columnHash, C0.j.g)
            }
            R.e_2.S(composer, C0.j.d, columnNode)
            // content.c receives z.t_2.a and the fixed changed value 54, the same pair
            // PaperSection passes to its body.
            content.c(z.t_2.a, composer, 54)
            composer.p(true)
        }
        val scope: o0_2? = composer.t()
        if (scope != null) {
            scope.d = PaperCardColumnRestart(modifier, color, resolvedPadding, resolvedArrangement, alpha, content,
                    changed, defaults)
        }
    }

    /**
     * Shows a 48f PaperShapes.card tile filled with color and holding a 24f icon in onAccent. Next
     * to it is a column with the label at size 12, then a row with the value at size 34 and an
     * optional caption at size 13 after a 4f gap. A z.e0_2.a(1.0f) spacer comes before the
     * optional trailing composable.
     */
    fun StatHeader(icon: q0.g_2, label: String?, value: String, modifier: d0.q_2?, caption: String?, color: Long,
            trailing: V4.e_2?, composer: R.q_2, changed: Int, defaults: Int) {
        var color = color
        composer.X(1699597799)
        // Icon and value are always checked and label never is. 0xc00 marks the modifier slot;
        // when caption defaults, 0x6c00 also adds the caption slot 0x6000.
        val base = (if (composer.f(icon)) 4 else 2) or changed or (if (composer.f(value)) 256 else 128)
        var dirty = base or 0xc00
        val captionDefault = defaults and 0x10
        var resolvedCaption = caption
        if (captionDefault != 0) {
            dirty = base or 0x6c00
        } else if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.f(caption)) 16384 else 8192)
        }
        val fullDirty = dirty or 0x10000
        val resolvedModifier: d0.q_2?
        if ((0x92493 and fullDirty) == 599186 && composer.B()) {
            composer.P()
            resolvedModifier = modifier
        } else {
            composer.R()
            val emptyModifier = d0.n_2.a
            val effectiveDirty: Int
            if ((changed and 1) != 0 && !composer.z()) {
                composer.P()
                effectiveDirty = fullDirty and 0x70000.inv()
                resolvedModifier = modifier
            } else {
                if (captionDefault != 0) {
                    resolvedCaption = null
                }
                color = PaperTheme.accent()
                effectiveDirty = fullDirty and 0x70000.inv()
                resolvedModifier = emptyModifier
            }
            composer.q()
            val filled = androidx.compose.foundation.layout.c_2.e(resolvedModifier, 1.0f)
            val rowPolicy = z.c0_2.b(z.i_2.g(13f), d0.b_2.r, composer, 54)
            val rowHash = composer.P
            val rowLocals = composer.m()
            val rowNode = d0.a_2.c(composer, filled)
            composer.Z()
            if (composer.O) {
                composer.l(C0.j.b)
            } else {
                composer.i0()
            }
            R.e_2.S(composer, C0.j.f, rowPolicy)
            R.e_2.S(composer, C0.j.e, rowLocals)
            if (composer.O || composer.K() != rowHash) {
                q3.a_2.j(rowHash, composer, rowHash, C0.j.g)
            }
            R.e_2.S(composer, C0.j.d, rowNode)
            val iconBackground = androidx.compose.foundation.a_2.b(X4.a_2.r(androidx.compose.foundation.layout.c_2.o(
                    emptyModifier, 48f), F.e_2.b(PaperShapes.card)), color, k0.Q_2.a)
            val iconPolicy = z.n_2.e(d0.b_2.l, false)
            val iconHash = composer.P
            val iconLocals = composer.m()
            val iconNode = d0.a_2.c(composer, iconBackground)
            composer.Z()
            if (composer.O) {
                composer.l(C0.j.b)
            } else {
                composer.i0()
            }
            R.e_2.S(composer, C0.j.f, iconPolicy)
            R.e_2.S(composer, C0.j.e, iconLocals)
            if (composer.O || composer.K() != iconHash) {
                q3.a_2.j(iconHash, composer, iconHash, C0.j.g)
            }
            R.e_2.S(composer, C0.j.d, iconNode)
            val tint = PaperTheme.onAccent()
            m1_2.b(icon, null, androidx.compose.foundation.layout.c_2.o(emptyModifier, 24f), tint, composer,
                    (effectiveDirty and 0xe) or 0x1b0, 0)
            composer.p(true)
            val textPolicy = z.r_2.a(z.i_2.g(2f), d0.b_2.t, composer, 6)
            val textHash = composer.P
            val textLocals = composer.m()
            val textNode = d0.a_2.c(composer, emptyModifier)
            composer.Z()
            if (composer.O) {
                composer.l(C0.j.b)
            } else {
                composer.i0()
            }
            R.e_2.S(composer, C0.j.f, textPolicy)
            R.e_2.S(composer, C0.j.e, textLocals)
            if (composer.O || composer.K() != textHash) {
                q3.a_2.j(textHash, composer, textHash, C0.j.g)
            }
            R.e_2.S(composer, C0.j.d, textNode)
            e3_2.b(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    PaperTheme.textStyle(D5.l_2.r(12), null, PaperTheme.textSecondary(), 0L, 10), composer, 6, 0, 65534)
            val valuePolicy = z.c0_2.b(z.i_2.a, d0.b_2.s, composer, 48)
            val valueHash = composer.P
            val valueLocals = composer.m()
            val valueNode = d0.a_2.c(composer, emptyModifier)
            composer.Z()
            if (composer.O) {
                composer.l(C0.j.b)
            } else {
                composer.i0()
            }
            R.e_2.S(composer, C0.j.f, valuePolicy)
            R.e_2.S(composer, C0.j.e, valueLocals)
            if (composer.O || composer.K() != valueHash) {
                q3.a_2.j(valueHash, composer, valueHash, C0.j.g)
            }
            R.e_2.S(composer, C0.j.d, valueNode)
            // The value text forwards value's 0x180 slot shifted down 6 to 0x6. The caption
            // forwards caption's 0x6000 slot shifted down 12 to 0x6, plus 0x30 for its modifier.
            e3_2.b(value, null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0,
                    PaperTheme.headlineStyle(D5.l_2.r(34), Q0.t_2.o, PaperTheme.textPrimary(), 8), composer,
                    (effectiveDirty shr 6) and 0xe, 3120, 55294)
            if (resolvedCaption != null) {
                composer.V(-1593739942)
                z.b_2.b(composer, androidx.compose.foundation.layout.c_2.s(emptyModifier, 4f))
                val captionStyle = PaperTheme.textStyle(D5.l_2.r(13), Q0.t_2.m, PaperTheme.textSecondary(), 0L, 8)
                e3_2.b(resolvedCaption, androidx.compose.foundation.layout.a_2.n(emptyModifier, 0.0f, 0.0f, 0.0f, 6f, 7),
                        0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer,
                        ((effectiveDirty shr 12) and 0xe) or 0x30, 0, 65532)
            } else {
                composer.V(-1617196743)
            }
            composer.p(false)
            composer.p(true)
            composer.p(true)
            z.b_2.b(composer, z.e0_2.a(1.0f))
            if (trailing == null) {
                composer.V(-930212490)
            } else {
                composer.V(1632561131)
                trailing.invoke(composer, 6)
            }
            composer.p(false)
            composer.p(true)
        }
        val scope: o0_2? = composer.t()
        if (scope != null) {
            scope.d = StatHeaderRestart(icon, label, value, resolvedModifier, resolvedCaption, color, trailing, changed,
                    defaults)
        }
    }

    /**
     * Renders items as rows in a column spaced 7f apart. Each row has a 4f PaperShapes.pill dot in
     * a 0.55f variant of color, followed by the text at size 12 in textSecondary. changed comes
     * first and items last in the signature, yet the mask still keeps items in slot 0x6 and color
     * in 0x180.
     */
    fun BulletList(changed: Int, color: Long, composer: R.q_2, modifier: d0.q_2?, items: List<*>) {
        composer.X(-1544631685)
        val dirty = (if ((changed and 6) == 0) (if (composer.h(items)) 4 else 2) or changed else changed) or 0x30
        val resolvedModifier: d0.q_2?
        val fullDirty = if ((changed and 0x180) == 0) dirty or (if (composer.e(color)) 256 else 128) else dirty
        if ((fullDirty and 0x93) == 146 && composer.B()) {
            composer.P()
            resolvedModifier = modifier
        } else {
            composer.R()
            val emptyModifier = d0.n_2.a
            if ((changed and 1) != 0 && !composer.z()) {
                composer.P()
                resolvedModifier = modifier
            } else {
                resolvedModifier = emptyModifier
            }
            composer.q()
            val spacing = 7f
            val columnPolicy = z.r_2.a(z.i_2.g(spacing), d0.b_2.t, composer, 6)
            val columnHash = composer.P
            val columnLocals = composer.m()
            val columnNode = d0.a_2.c(composer, resolvedModifier)
            composer.Z()
            if (composer.O) {
                composer.l(C0.j.b)
            } else {
                composer.i0()
            }
            R.e_2.S(composer, C0.j.f, columnPolicy)
            R.e_2.S(composer, C0.j.e, columnLocals)
            if (composer.O || composer.K() != columnHash) {
                q3.a_2.j(columnHash, composer, columnHash, C0.j.g)
            }
            R.e_2.S(composer, C0.j.d, columnNode)
            composer.V(2122110726)
            // Each entry is cast to String?, so a null entry is passed on as null and a non-string
            // entry throws ClassCastException. An empty list emits the column with no rows.
            for (item in items) {
                val line = item as String?
                val rowPolicy = z.c0_2.b(z.i_2.g(spacing), d0.b_2.r, composer, 54)
                val rowHash = composer.P
                val rowLocals = composer.m()
                val rowNode = d0.a_2.c(composer, emptyModifier)
                composer.Z()
                if (composer.O) {
                    composer.l(C0.j.b)
                } else {
                    composer.i0()
                }
                R.e_2.S(composer, C0.j.f, rowPolicy)
                R.e_2.S(composer, C0.j.e, rowLocals)
                if (composer.O || composer.K() != rowHash) {
                    q3.a_2.j(rowHash, composer, rowHash, C0.j.g)
                }
                R.e_2.S(composer, C0.j.d, rowNode)
                z.n_2.a(androidx.compose.foundation.a_2.b(X4.a_2.r(androidx.compose.foundation.layout.c_2.o(
                        emptyModifier, 4f), F.e_2.b(PaperShapes.pill)), k0.w_2.c(0.55f, color), k0.Q_2.a), composer, 0)
                e3_2.b(line, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        PaperTheme.textStyle(D5.l_2.r(12), null, PaperTheme.textSecondary(), 0L, 10), composer, 0, 0,
                        65534)
                composer.p(true)
            }
            composer.p(false)
            composer.p(true)
        }
        val scope: o0_2? = composer.t()
        if (scope != null) {
            scope.d = BulletListRestart(changed, color, resolvedModifier, items)
        }
    }

    /**
     * Draws a text field over ruled lines. A sample measurement finds the gap between one
     * line-height cell and the height of a text line, and LinedDecorationBox receives that gap
     * together with the line height in pixels, the rule color, the value, the placeholder and the
     * field style. fieldStyle takes its line height from the same pixel value.
     */
    fun LinedTextField(value: String, onValueChange: V4.c_2, placeholder: String?, modifier: d0.q_2?,
            minHeight: Float, lineHeight: Float, composer: R.q_2, changed: Int) {
        var lineHeight = lineHeight
        composer.X(637401500)
        val base = changed or (if (composer.f(value)) 4 else 2)
        // Value and onValueChange are the only parameters checked. 0x30c00 sets the 0xc00 and
        // 0x30000 slots without a check.
        val dirty = (if ((changed and 0x30) == 0) base or (if (composer.h(onValueChange)) 32 else 16) else base) or
                0x30c00
        val resolvedModifier: d0.q_2?
        if ((0x12493 and dirty) == 74898 && composer.B()) {
            composer.P()
            resolvedModifier = modifier
        } else {
            lineHeight = 26f
            val densityLocal: O0_2 = v0_2.f
            val density = composer.k(densityLocal) as X0.b_2
            val fontResolver = composer.k(v0_2.i) as Q0.h_2
            val measureDensity = composer.k(densityLocal) as X0.b_2
            val layoutDirection = composer.k(v0_2.l) as X0.k_2
            // The measurer is rebuilt when composer.f flags the font resolver, the density or the
            // layout direction, or when composer.d flags the constant 8. The density local is read
            // twice, once as density and once as measureDensity.
            val measurerChanged = composer.f(fontResolver) or composer.f(measureDensity) or composer.f(layoutDirection) or
                    composer.d(8)
            var measurerHolder = composer.K()
            val emptySlot = R.m_2.a
            if (measurerChanged || measurerHolder === emptySlot) {
                measurerHolder = L0.J_2(fontResolver, measureDensity, layoutDirection)
                composer.f0(measurerHolder)
            }
            val measurer = measurerHolder as L0.J_2
            val baseStyle = L0.L.a(PaperTheme.textStyle(D5.l_2.r(15), null, PaperTheme.textPrimary(), 0L, 10), 0L, 0L,
                    null, null, 0L, null, 0L, L0.y_2(), null, 16252927)
            // lineHeightPx is density.q() × lineHeight. If density.q() returns 3 and lineHeight is
            // 26f, the result is 78f, and density.B converts that pixel value into the unit
            // fieldStyle's line height takes.
            val lineHeightPx = density.q() * lineHeight
            val lineHeightSp = density.B(lineHeightPx)
            val fieldStyle = L0.L.a(baseStyle, 0L, 0L, null, null, 0L, null, lineHeightSp, null, W0.g_2(0, 0.0f),
                    15597567)
            // The gap is recomputed only when composer.f flags density or composer.c flags
            // lineHeightPx. On every other pass the sample measurement is skipped and the stored
            // X0.e_2 is reused.
            val offsetChanged = composer.f(density) or composer.c(lineHeightPx)
            var offsetHolder = composer.K()
            if (offsetChanged || offsetHolder === emptySlot) {
                // Measure a sample line to find where the text sits inside one ruled line.
                val sample = L0.f_2("Agjy", null, 6)
                // The sample is laid out against I1.c_2.c(0, 0, 15) with Int.MAX_VALUE lines and
                // the measurer's density, direction and resolver. The same L0.G_2 input serves as
                // the key for both the cache lookup and the cache store.
                val constraints = I1.c_2.c(0, 0, 15)
                val direction = measurer.c
                val textDensity = measurer.b
                val resolver = measurer.a
                val cache = measurer.d
                val noPlaceholders = I4.u_2.g
                val layoutInput = L0.G_2(sample, baseStyle, noPlaceholders, Int.MAX_VALUE, true, 1, textDensity,
                        direction, resolver, constraints)
                // Without a cache, cached is null. A cache hit is also discarded when
                // cached.b.a.c() returns true, and the layout is then rebuilt below.
                var cached: L0.H_2? = if (cache == null) null
                else (cache.g as C5.c_2).b(L0.i_2(layoutInput)) as L0.H_2?
                if (cached == null || cached.b.a.c()) {
                    cached = null
                }
                val textLayout: L0.H_2
                if (cached != null) {
                    // On a hit, the cached paragraph is reused. Its d and e values are rounded up
                    // with Math.ceil and passed through D5.d_2.b and I1.c_2.u with the constraints
                    // to produce the layout size.
                    val paragraph = cached.b
                    val layoutSize = I1.c_2.u(constraints, D5.d_2.b(Math.ceil(paragraph.d.toDouble()).toFloat().toInt(),
                            Math.ceil(paragraph.e.toDouble()).toFloat().toInt()))
                    textLayout = L0.H_2(layoutInput, paragraph, layoutSize)
                } else {
                    val resolvedStyle = I1.c_2.c0(baseStyle, direction)
                    val intrinsics = F2.i_2(sample, resolvedStyle, noPlaceholders, textDensity, resolver)
                    val minWidth = X0.a_2.j(constraints)
                    // maxWidth takes X0.a_2.h(constraints) when X0.a_2.d is true and Int.MAX_VALUE
                    // otherwise. When it differs from minWidth, X4.a_2.v replaces it using the
                    // rounded-up intrinsics.f() and both limits.
                    var maxWidth = if (X0.a_2.d(constraints)) X0.a_2.h(constraints) else Int.MAX_VALUE
                    if (minWidth != maxWidth) {
                        maxWidth = X4.a_2.v(Math.ceil(intrinsics.f().toDouble()).toFloat().toInt(), minWidth, maxWidth)
                    }
                    val maxHeight = X0.a_2.g(constraints)
                    // clampedMin is always 0 because Math.min(0, 262142) is 0. clampedMax caps a
                    // finite width at 262142 and keeps Int.MAX_VALUE unchanged. Example: 300000
                    // becomes 262142, while 500 stays 500.
                    val clampedMin = Math.min(0, 262142)
                    val clampedMax = if (maxWidth == Int.MAX_VALUE) Int.MAX_VALUE else Math.min(maxWidth, 262142)
                    // heightLimit comes from I1.c_2.g over clampedMax, or over clampedMin when the
                    // width is unbounded. A finite maxHeight caps it, and Math.min(heightLimit, 0)
                    // is the smaller of the two values.
                    val heightLimit = I1.c_2.g(if (clampedMax == Int.MAX_VALUE) clampedMin else clampedMax)
                    val resolvedMaxHeight = if (maxHeight != Int.MAX_VALUE) Math.min(heightLimit, maxHeight)
                    else Int.MAX_VALUE
                    val paragraphConstraints = I1.c_2.b(clampedMin, clampedMax, Math.min(heightLimit, 0),
                            resolvedMaxHeight)
                    val paragraph = L0.p_2(intrinsics, paragraphConstraints, Int.MAX_VALUE, false)
                    val layoutSize = I1.c_2.u(constraints, D5.d_2.b(Math.ceil(paragraph.d.toDouble()).toFloat().toInt(),
                            Math.ceil(paragraph.e.toDouble()).toFloat().toInt()))
                    textLayout = L0.H_2(layoutInput, paragraph, layoutSize)
                    // A freshly built layout is stored under the same key used for the lookup, so
                    // a later pass with equal inputs can take the hit path.
                    if (cache != null) {
                        (cache.g as C5.c_2).e(L0.i_2(layoutInput), textLayout)
                    }
                }
                // textHeight is the low 32 bits of textLayout.c. Worked example: lineHeightPx 78
                // and textHeight 57 give a gap of 21 for density.x0. A sample taller than the
                // line, for instance 90, gives −12, which is clamped to 0.
                val textHeight = (textLayout.c and 0xffffffffL).toInt().toFloat()
                val gap = lineHeightPx - textHeight
                val baselineGap = density.x0(if (gap < 0.0f) 0.0f else gap)
                offsetHolder = X0.e_2(baselineGap)
                composer.f0(offsetHolder)
            }
            val baselineOffset = (offsetHolder as X0.e_2).g
            val ruleColor = k0.w_2.c(0.07f, PaperTheme.textPrimary())
            val emptyModifier = d0.n_2.a
            // The field passes 1.0f to c_2.e and minHeight to c_2.i. The cursor uses
            // PaperTheme.accent(), and the rule color is a 0.07f variant of textPrimary.
            val fieldModifier = androidx.compose.foundation.layout.c_2.i(androidx.compose.foundation.layout.c_2.e(
                    emptyModifier, 1.0f), minHeight, 0.0f, 2)
            val cursorColor = PaperTheme.accent()
            G.i_2.b(value, onValueChange, fieldModifier, false, fieldStyle, null, null, false, 0, 0, null, null, null,
                    k0.Z_2(cursorColor), Z.f_2.b(1152120127, LinedDecorationBox(lineHeightPx, ruleColor, baselineOffset,
                    value, placeholder, fieldStyle), composer), composer, dirty and 0x7e, 196608, 16344)
            resolvedModifier = emptyModifier
        }
        val scope: o0_2? = composer.t()
        if (scope != null) {
            scope.d = LinedTextFieldRestart(value, onValueChange, placeholder, resolvedModifier, minHeight, lineHeight,
                    changed)
        }
    }

    /**
     * Nests two boxes. The outer one takes the caller's modifier plus the fill element and aligns
     * with d0.b_2.i. The inner one is limited by MaxContentWidth and also gets the fill element,
     * and content runs inside it. Only modifier is checked; content never enters the mask.
     */
    fun MaxWidthContainer(modifier: d0.q_2, content: Z.a_2, composer: R.q_2, changed: Int) {
        composer.X(322924480)
        if ((((if (composer.f(modifier)) 4 else 2) or changed) and 0x13) == 18 && composer.B()) {
            composer.P()
        } else {
            val fill: FillElement = androidx.compose.foundation.layout.c_2.c
            val filled = modifier.e(fill)
            val outerPolicy = z.n_2.e(d0.b_2.i, false)
            val outerHash = composer.P
            val outerLocals = composer.m()
            val outerNode = d0.a_2.c(composer, filled)
            composer.Z()
            if (composer.O) {
                composer.l(C0.j.b)
            } else {
                composer.i0()
            }
            R.e_2.S(composer, C0.j.f, outerPolicy)
            R.e_2.S(composer, C0.j.e, outerLocals)
            if (composer.O || composer.K() != outerHash) {
                q3.a_2.j(outerHash, composer, outerHash, C0.j.g)
            }
            R.e_2.S(composer, C0.j.d, outerNode)
            val limited = androidx.compose.foundation.layout.c_2.t(d0.n_2.a, MaxContentWidth).e(fill)
            val innerPolicy = z.n_2.e(d0.b_2.g, false)
            val innerHash = composer.P
            val innerLocals = composer.m()
            val innerNode = d0.a_2.c(composer, limited)
            composer.Z()
            if (composer.O) {
                composer.l(C0.j.b)
            } else {
                composer.i0()
            }
            R.e_2.S(composer, C0.j.f, innerPolicy)
            R.e_2.S(composer, C0.j.e, innerLocals)
            if (composer.O || composer.K() != innerHash) {
                q3.a_2.j(innerHash, composer, innerHash, C0.j.g)
            }
            R.e_2.S(composer, C0.j.d, innerNode)
            content.invoke(composer, 6)
            composer.p(true)
            composer.p(true)
        }
        val scope: o0_2? = composer.t()
        if (scope != null) {
            scope.d = ContainerRestart(modifier, content, changed)
        }
    }

    /**
     * Draws the primary button in the PaperShapes.button shape. The background is color when
     * enabled and the theme's disabled color otherwise. The row holds either a 16f spinner with a
     * prefixed label while loading, or an optional 17f icon, a 7f gap and the label. Defaults:
     * empty modifier, enabled true, accent background, onAccent content, no icon and loading
     * false.
     */
    fun PaperButton(text: String, onClick: V4.a_2, modifier: d0.q_2?, enabled: Boolean, color: Long,
            contentColor: Long, icon: q0.g_2?, loading: Boolean, composer: R.q_2, changed: Int, defaults: Int) {
        var enabled = enabled
        var color = color
        var contentColor = contentColor
        var loading = loading
        composer.X(-598914956)
        var dirty = if ((changed and 6) == 0) (if (composer.f(text)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.h(onClick)) 32 else 16)
        }
        val modifierDefault = defaults and 4
        var resolvedModifier = modifier
        if (modifierDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.f(modifier)) 256 else 128)
        }
        val enabledDefault = defaults and 8
        if (enabledDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.g(enabled)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if ((defaults and 0x10) == 0 && composer.e(color)) 16384 else 8192)
        }
        if ((changed and 0x30000) == 0) {
            dirty = dirty or (if ((defaults and 0x20) == 0 && composer.e(contentColor)) 131072 else 65536)
        }
        val iconDefault = defaults and 0x40
        var resolvedIcon = icon
        if (iconDefault != 0) {
            dirty = dirty or 0x180000
        } else if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (composer.f(icon)) 1048576 else 524288)
        }
        // 0xc00000 marks one slot unchanged without a check. loading's own slot is 0x6000000, and
        // when loading defaults both are added at once as 0x6c00000.
        var fullDirty = dirty or 0xc00000
        val loadingDefault = defaults and 0x100
        if (loadingDefault != 0) {
            fullDirty = dirty or 0x6c00000
        } else if ((0x6000000 and changed) == 0) {
            fullDirty = fullDirty or (if (composer.g(loading)) 67108864 else 33554432)
        }
        if ((fullDirty and 0x2492493) == 38347922 && composer.B()) {
            composer.P()
        } else {
            composer.R()
            val emptyModifier = d0.n_2.a
            if ((changed and 1) != 0 && !composer.z()) {
                composer.P()
                if ((defaults and 0x10) != 0) {
                    fullDirty = fullDirty and 0xe000.inv()
                }
                if ((defaults and 0x20) != 0) {
                    fullDirty = fullDirty and 0x70000.inv()
                }
            } else {
                if (modifierDefault != 0) {
                    resolvedModifier = emptyModifier
                }
                if (enabledDefault != 0) {
                    enabled = true
                }
                if ((defaults and 0x10) != 0) {
                    color = PaperTheme.accent()
                    fullDirty = fullDirty and 0xe000.inv()
                }
                if ((defaults and 0x20) != 0) {
                    contentColor = PaperTheme.onAccent()
                    fullDirty = fullDirty and 0x70000.inv()
                }
                if (iconDefault != 0) {
                    resolvedIcon = null
                }
                if (loadingDefault != 0) {
                    loading = false
                }
            }
            composer.q()
            val shape = F.e_2.b(PaperShapes.button)
            val background: Long
            if (enabled) {
                background = color
            } else {
                // The disabled background is the theme's dark or light value, chosen by
                // DarkModeState.isDark(), with 0xff000000L ORed in. Example: 0xcccccc becomes
                // 0xffcccccc.
                val style = ThemeState.current()
                val lightColor = style.disabledButtonLight
                val darkColor = style.disabledButtonDark
                background = k0.Q_2.d((if (DarkModeState.isDark()) darkColor else lightColor) or 0xff000000L)
            }
            val foreground = if (enabled) contentColor else PaperTheme.textSecondary()
            val shaped = androidx.compose.foundation.a_2.b(X4.a_2.r(resolvedModifier, shape), background, k0.Q_2.a)
            // A loading button keeps its enabled look but its click flag is false: clickEnabled
            // needs !loading, while background and foreground depend only on enabled.
            val clickEnabled = enabled && !loading
            val clickChanged = (fullDirty and 0x70) == 32
            var clickAction = composer.K()
            val emptySlot = R.m_2.a
            if (clickChanged || clickAction === emptySlot) {
                clickAction = ClickForwarder(onClick, 11)
                composer.f0(clickAction)
            }
            val clickable = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.a_2.f(shaped,
                    clickEnabled, null, clickAction as V4.a_2, 6), 20f, 13f)
            val rowPolicy = z.c0_2.b(z.i_2.d, d0.b_2.r, composer, 54)
            val rowHash = composer.P
            val rowLocals = composer.m()
            val rowNode = d0.a_2.c(composer, clickable)
            composer.Z()
            if (composer.O) {
                composer.l(C0.j.b)
            } else {
                composer.i0()
            }
            R.e_2.S(composer, C0.j.f, rowPolicy)
            R.e_2.S(composer, C0.j.e, rowLocals)
            if (composer.O || composer.K() != rowHash) {
                q3.a_2.j(rowHash, composer, rowHash, C0.j.g)
            }
            R.e_2.S(composer, C0.j.d, rowNode)
            composer.V(-1756140646)
            // While loading, TextSemanticsBlock(text, 4) is attached to the 16f spinner and is
            // rebuilt when text's slot reads 4. The label shown is a fixed prefix joined to text,
            // so the visible string differs from text.
            if (loading) {
                composer.V(-1756142941)
                val spinnerStroke = 2f
                val spinnerSize = androidx.compose.foundation.layout.c_2.o(emptyModifier, 16f)
                val textChanged = (fullDirty and 0xe) == 4
                var semanticsBlock = composer.K()
                if (textChanged || semanticsBlock === emptySlot) {
                    semanticsBlock = TextSemanticsBlock(text, 4)
                    composer.f0(semanticsBlock)
                }
                q2_2.a(J0.m_2.b(spinnerSize, false, semanticsBlock as V4.c_2), foreground, spinnerStroke, 0L, 0,
                        composer, 384, 24)
                z.b_2.b(composer, androidx.compose.foundation.layout.c_2.s(emptyModifier, 8f))
                val loadingText = "\u6b63\u5728" + text
                val style = PaperTheme.buttonStyle(D5.l_2.r(15), Q0.t_2.m, foreground, D5.l_2.q(1.2))
                e3_2.b(loadingText, null, 0L, 0L, null, 0L, W0.i_2(3), 0L, 0, false, 0, 0, style, composer, 0, 0, 65022)
                composer.p(false)
                composer.p(false)
            } else {
                composer.V(-1785396246)
                composer.p(false)
                // The icon forwards its 0x180000 bits shifted down 18 to 0x6. Without an icon,
                // composer.V gets the same key used for the enclosing not-loading group.
                if (resolvedIcon != null) {
                    composer.V(-1755486795)
                    m1_2.b(resolvedIcon, null, androidx.compose.foundation.layout.c_2.o(emptyModifier, 17f), foreground,
                            composer, ((fullDirty shr 18) and 0xe) or 0x1b0, 0)
                    z.b_2.b(composer, androidx.compose.foundation.layout.c_2.s(emptyModifier, 7f))
                } else {
                    composer.V(-1785396246)
                }
                composer.p(false)
                val style = PaperTheme.buttonStyle(D5.l_2.r(15), Q0.t_2.m, foreground, D5.l_2.q(1.2))
                e3_2.b(text, null, 0L, 0L, null, 0L, W0.i_2(3), 0L, 0, false, 0, 0, style, composer, fullDirty and 0xe, 0,
                        65022)
                composer.V(-1785396246)
                composer.p(false)
                composer.p(false)
            }
            composer.p(true)
        }
        val scope: o0_2? = composer.t()
        if (scope != null) {
            scope.d = PaperButtonRestart(text, onClick, resolvedModifier, enabled, color, contentColor, resolvedIcon,
                    loading, changed, defaults)
        }
    }

    /**
     * Draws a pill track in a 0.14f variant of color holding a bar whose width fraction is the
     * state t.g_2.b returns, labeled "paperProgress". The bar's height is height, and its brush
     * from C3.g_2.A runs from a 0.8f variant of color to color.
     */
    fun PaperProgressBar(progress: Float, modifier: d0.q_2?, color: Long, height: Float, animateOnAppear: Boolean,
            composer: R.q_2, changed: Int) {
        var animateOnAppear = animateOnAppear
        composer.X(124734524)
        if (((changed or (if (composer.c(progress)) 4 else 2) or (if (composer.e(color)) 256 else 128) or 0x6000) and
                        0x2493) == 9362 && composer.B()) {
            composer.P()
        } else {
            composer.R()
            if ((changed and 1) != 0 && !composer.z()) {
                composer.P()
            } else {
                animateOnAppear = true
            }
            composer.q()
            // X4.a_2.u bounds progress to 0.0f..1.0f. For example 1.3f becomes 1.0f and −0.2f
            // becomes 0.0f before reaching the target.
            val clamped = X4.a_2.u(progress, 0.0f, 1.0f)
            var startedHolder = composer.K()
            val emptySlot = R.m_2.a
            if (startedHolder === emptySlot) {
                // started begins as !animateOnAppear and is created once. ProgressAppearEffect
                // receives it and is passed to R.e_2.e keyed on H4.E_2.a.
                startedHolder = R.e_2.K(!animateOnAppear, R.S_2.m)
                composer.f0(startedHolder)
            }
            val started = startedHolder as R.Y_2<Any?>
            var appearEffect = composer.K()
            if (appearEffect === emptySlot) {
                appearEffect = ProgressAppearEffect(started, null)
                composer.f0(appearEffect)
            }
            R.e_2.e(composer, appearEffect as V4.e_2, H4.E_2.a)
            // While started.value is false the target is 0.0f, so the bar's fraction begins at
            // zero. After that the target is the clamped progress with t.d_2.q(900, 0, t.A_2.a,
            // 2).
            val animatedFraction: N0_2<*> = t.g_2.b(if (!(started.value as Boolean)) 0.0f else clamped,
                    t.d_2.q(900, 0, t.A_2.a, 2), "paperProgress", composer, 3072, 20)
            val shape = F.e_2.b(PaperShapes.pill)
            val track = androidx.compose.foundation.a_2.b(X4.a_2.r(modifier, shape), k0.w_2.c(0.14f, color), k0.Q_2.a)
            val trackPolicy = z.n_2.e(d0.b_2.g, false)
            val trackHash = composer.P
            val trackLocals = composer.m()
            val trackNode = d0.a_2.c(composer, track)
            composer.Z()
            if (composer.O) {
                composer.l(C0.j.b)
            } else {
                composer.i0()
            }
            R.e_2.S(composer, C0.j.f, trackPolicy)
            R.e_2.S(composer, C0.j.e, trackLocals)
            if (composer.O || composer.K() != trackHash) {
                q3.a_2.j(trackHash, composer, trackHash, C0.j.g)
            }
            R.e_2.S(composer, C0.j.d, trackNode)
            val fraction = (animatedFraction.value as Number).toFloat()
            val bar = X4.a_2.r(androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(
                    d0.n_2.a, fraction), height), shape)
            val fadedColor = k0.w_2.c(0.8f, color)
            z.n_2.a(androidx.compose.foundation.a_2.a(bar, C3.g_2.A(X4.a_2.O(k0.w_2(fadedColor), k0.w_2(color))), null,
                    6), composer, 0)
            composer.p(true)
        }
        val scope: o0_2? = composer.t()
        if (scope != null) {
            scope.d = ProgressBarRestart(progress, modifier, color, height, animateOnAppear, changed)
        }
    }

    /**
     * Lays out a titled section. A full-width header row holds SectionTitle, a z.e0_2.a(1.0f)
     * spacer and an optional action. A 10f spacer follows, then a body column that runs content
     * with z.t_2.a and 54. Color defaults to PaperTheme.accent() through bit 4.
     */
    fun PaperSection(title: String, modifier: d0.q_2?, color: Long, action: V4.e_2?, arrangement: z.g_2?,
            content: Z.a_2, composer: R.q_2, changed: Int, defaults: Int) {
        var color = color
        composer.X(1940900311)
        var dirty = (if ((changed and 6) == 0) changed or (if (composer.f(title)) 4 else 2) else changed) or 0x30 or
                (if ((defaults and 4) == 0 && composer.e(color)) 256 else 128) or 0x6000
        val resolvedModifier: d0.q_2?
        val resolvedArrangement: z.g_2?
        if ((0x12493 and dirty) == 74898 && composer.B()) {
            composer.P()
            resolvedModifier = modifier
            resolvedArrangement = arrangement
        } else {
            composer.R()
            val emptyModifier = d0.n_2.a
            if ((changed and 1) != 0 && !composer.z()) {
                composer.P()
                if ((defaults and 4) != 0) {
                    dirty = dirty and 0x380.inv()
                }
                resolvedModifier = modifier
                resolvedArrangement = arrangement
            } else {
                if ((defaults and 4) != 0) {
                    color = PaperTheme.accent()
                    dirty = dirty and 0x380.inv()
                }
                resolvedArrangement = z.i_2.g(10f)
                resolvedModifier = emptyModifier
            }
            composer.q()
            val filled = androidx.compose.foundation.layout.c_2.e(resolvedModifier, 1.0f)
            val top = z.i_2.c
            val start = d0.b_2.t
            val columnPolicy = z.r_2.a(top, start, composer, 0)
            val columnHash = composer.P
            val columnLocals = composer.m()
            val columnNode = d0.a_2.c(composer, filled)
            composer.Z()
            if (composer.O) {
                composer.l(C0.j.b)
            } else {
                composer.i0()
            }
            R.e_2.S(composer, C0.j.f, columnPolicy)
            R.e_2.S(composer, C0.j.e, columnLocals)
            if (composer.O || composer.K() != columnHash) {
                q3.a_2.j(columnHash, composer, columnHash, C0.j.g)
            }
            R.e_2.S(composer, C0.j.d, columnNode)
            val headerModifier = androidx.compose.foundation.layout.c_2.e(emptyModifier, 1.0f)
            val headerPolicy = z.c0_2.b(z.i_2.a, d0.b_2.r, composer, 48)
            val headerHash = composer.P
            val headerLocals = composer.m()
            val headerNode = d0.a_2.c(composer, headerModifier)
            composer.Z()
            if (composer.O) {
                composer.l(C0.j.b)
            } else {
                composer.i0()
            }
            R.e_2.S(composer, C0.j.f, headerPolicy)
            R.e_2.S(composer, C0.j.e, headerLocals)
            if (composer.O || composer.K() != headerHash) {
                q3.a_2.j(headerHash, composer, headerHash, C0.j.g)
            }
            R.e_2.S(composer, C0.j.d, headerNode)
            // SectionTitle receives this mask ANDed with 0x38e, which keeps the title bits at 0xe
            // and the color bits at 0x380, the same positions its own parameters use. Defaults 2
            // resolve its modifier.
            SectionTitle(title, null, color, composer, dirty and 0x38e, 2)
            z.b_2.b(composer, z.e0_2.a(1.0f))
            if (action == null) {
                composer.V(259133180)
            } else {
                composer.V(-1931303515)
                action.invoke(composer, 6)
            }
            composer.p(false)
            composer.p(true)
            z.b_2.b(composer, androidx.compose.foundation.layout.c_2.g(emptyModifier, 10f))
            val bodyPolicy = z.r_2.a(resolvedArrangement, start, composer, 6)
            val bodyHash = composer.P
            val bodyLocals = composer.m()
            val bodyNode = d0.a_2.c(composer, emptyModifier)
            composer.Z()
            if (composer.O) {
                composer.l(C0.j.b)
            } else {
                composer.i0()
            }
            R.e_2.S(composer, C0.j.f, bodyPolicy)
            R.e_2.S(composer, C0.j.e, bodyLocals)
            if (composer.O || composer.K() != bodyHash) {
                q3.a_2.j(bodyHash, composer, bodyHash, C0.j.g)
            }
            R.e_2.S(composer, C0.j.d, bodyNode)
            content.c(z.t_2.a, composer, 54)
            composer.p(true)
            composer.p(true)
        }
        val scope: o0_2? = composer.t()
        if (scope != null) {
            scope.d = CardContentRestart(title, resolvedModifier, color, action, resolvedArrangement, content, changed,
                    defaults)
        }
    }

    /**
     * Draws a compact stat card: a PaperShapes.button box filled with a 0.07f variant of color. It
     * holds a label row with an optional 12f icon, the value at size 19 and an optional caption at
     * size 11. The label never enters the mask, and the caption defaults to null through bit 8.
     */
    fun StatTile(label: String?, value: String, modifier: d0.q_2?, caption: String?, icon: q0.g_2?, color: Long,
            composer: R.q_2, changed: Int, defaults: Int) {
        composer.X(-1825659541)
        var dirty = (if (composer.f(value)) 32 else 16) or changed or (if (composer.f(modifier)) 256 else 128)
        val captionDefault = defaults and 8
        var resolvedCaption = caption
        if (captionDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.f(caption)) 2048 else 1024)
        }
        val fullDirty = dirty or (if (composer.f(icon)) 16384 else 8192) or (if (composer.e(color)) 131072 else 65536)
        if ((fullDirty and 0x12493) == 74898 && composer.B()) {
            composer.P()
        } else {
            composer.R()
            if ((changed and 1) != 0 && !composer.z()) {
                composer.P()
            } else if (captionDefault != 0) {
                resolvedCaption = null
            }
            composer.q()
            val background = androidx.compose.foundation.a_2.b(X4.a_2.r(modifier, F.e_2.b(PaperShapes.button)),
                    k0.w_2.c(0.07f, color), k0.Q_2.a)
            // iconSize is also the first value passed alongside 11f to
            // androidx.compose.foundation.layout.a_2.k, so changing the icon size changes that
            // spacing as well.
            val iconSize = 12f
            val padded = androidx.compose.foundation.layout.a_2.k(background, iconSize, 11f)
            val columnPolicy = z.r_2.a(z.i_2.g(6f), d0.b_2.t, composer, 6)
            val columnHash = composer.P
            val columnLocals = composer.m()
            val columnNode = d0.a_2.c(composer, padded)
            composer.Z()
            if (composer.O) {
                composer.l(C0.j.b)
            } else {
                composer.i0()
            }
            R.e_2.S(composer, C0.j.f, columnPolicy)
            R.e_2.S(composer, C0.j.e, columnLocals)
            if (composer.O || composer.K() != columnHash) {
                q3.a_2.j(columnHash, composer, columnHash, C0.j.g)
            }
            R.e_2.S(composer, C0.j.d, columnNode)
            val labelPolicy = z.c0_2.b(z.i_2.g(4f), d0.b_2.r, composer, 54)
            val labelHash = composer.P
            val labelLocals = composer.m()
            val emptyModifier = d0.n_2.a
            val labelNode = d0.a_2.c(composer, emptyModifier)
            composer.Z()
            if (composer.O) {
                composer.l(C0.j.b)
            } else {
                composer.i0()
            }
            R.e_2.S(composer, C0.j.f, labelPolicy)
            R.e_2.S(composer, C0.j.e, labelLocals)
            if (composer.O || composer.K() != labelHash) {
                q3.a_2.j(labelHash, composer, labelHash, C0.j.g)
            }
            R.e_2.S(composer, C0.j.d, labelNode)
            if (icon != null) {
                composer.V(687005406)
                // Icon bits move from 0x6000 down 12 to 0x6. Color bits move from 0x30000 down 6
                // to 0xc00 and fall inside the 0x1c00 mask.
                m1_2.b(icon, null, androidx.compose.foundation.layout.c_2.o(emptyModifier, iconSize), color, composer,
                        ((fullDirty shr 12) and 0xe) or 0x1b0 or ((fullDirty shr 6) and 0x1c00), 0)
            } else {
                composer.V(665667889)
            }
            composer.p(false)
            e3_2.b(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 1, 0,
                    PaperTheme.textStyle(D5.l_2.r(11), null, PaperTheme.textSecondary(), 0L, 10), composer, 6, 3072,
                    57342)
            composer.p(true)
            val valuePolicy = z.c0_2.b(z.i_2.a, d0.b_2.s, composer, 48)
            val valueHash = composer.P
            val valueLocals = composer.m()
            val valueNode = d0.a_2.c(composer, emptyModifier)
            composer.Z()
            if (composer.O) {
                composer.l(C0.j.b)
            } else {
                composer.i0()
            }
            R.e_2.S(composer, C0.j.f, valuePolicy)
            R.e_2.S(composer, C0.j.e, valueLocals)
            if (composer.O || composer.K() != valueHash) {
                q3.a_2.j(valueHash, composer, valueHash, C0.j.g)
            }
            R.e_2.S(composer, C0.j.d, valueNode)
            // The value forwards its 0x30 slot as 0x6. The caption forwards caption's 0xc00 slot
            // shifted down 9 to 0x6, plus 0x30. captionGap appears both in the 3f spacer and in
            // the caption's own modifier.
            e3_2.b(value, null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0,
                    PaperTheme.headlineStyle(D5.l_2.r(19), Q0.t_2.o, PaperTheme.textPrimary(), 8), composer,
                    (fullDirty shr 3) and 0xe, 3120, 55294)
            if (resolvedCaption != null) {
                composer.V(-1849775355)
                val captionGap = 3f
                z.b_2.b(composer, androidx.compose.foundation.layout.c_2.s(emptyModifier, captionGap))
                val captionStyle = PaperTheme.textStyle(D5.l_2.r(11), Q0.t_2.m, PaperTheme.textSecondary(), 0L, 8)
                e3_2.b(resolvedCaption, androidx.compose.foundation.layout.a_2.n(emptyModifier, 0.0f, 0.0f, 0.0f,
                        captionGap, 7), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer,
                        ((fullDirty shr 9) and 0xe) or 0x30, 0, 65532)
            } else {
                composer.V(-1871575640)
            }
            composer.p(false)
            composer.p(true)
            composer.p(true)
        }
        val scope: o0_2? = composer.t()
        if (scope != null) {
            scope.d = CardContentRestart(label, value, modifier, resolvedCaption, icon, color, changed, defaults)
        }
    }

    /**
     * Draws a selectable chip. When selected it gets a 0.12f fill and a 0.55f outline from color;
     * when not, both are k0.w_2.f. The text switches between Q0.t_2.n and Q0.t_2.l and between
     * color and textSecondary. selection.b_2.b receives selected, J0.h_2(3) and onClick, and
     * MinimumInteractiveModifier.a comes before the 11f/6f step.
     */
    fun PaperChip(text: String, selected: Boolean, onClick: V4.a_2, modifier: d0.q_2?, color: Long, composer: R.q_2,
            changed: Int) {
        var color = color
        composer.X(-1608294115)
        val base = (if ((changed and 6) == 0) (if (composer.f(text)) 4 else 2) or changed else changed) or
                (if (composer.g(selected)) 32 else 16)
        // 0x2c00 sets the 0xc00 slot and the 0x2000 bit of the 0x6000 slot without a check.
        val dirty = (if ((changed and 0x180) == 0) base or (if (composer.h(onClick)) 256 else 128) else base) or 0x2c00
        val resolvedModifier: d0.q_2?
        if ((dirty and 0x2493) == 9362 && composer.B()) {
            composer.P()
            resolvedModifier = modifier
        } else {
            composer.R()
            val effectiveDirty: Int
            if ((changed and 1) != 0 && !composer.z()) {
                composer.P()
                effectiveDirty = dirty and 0xe000.inv()
                resolvedModifier = modifier
            } else {
                color = PaperTheme.accent()
                val emptyModifier = d0.n_2.a
                effectiveDirty = dirty and 0xe000.inv()
                resolvedModifier = emptyModifier
            }
            composer.q()
            val shape = F.e_2.b(PaperShapes.chip)
            val background = if (selected) k0.w_2.c(0.12f, color) else k0.w_2.f
            val border = if (selected) k0.w_2.c(0.55f, color) else k0.w_2.f
            val selectable = androidx.compose.foundation.selection.b_2.b(o1.T_2.d(androidx.compose.foundation.a_2.b(
                    X4.a_2.r(resolvedModifier, shape), background, k0.Q_2.a), 1f, border, shape), selected, J0.h_2(3),
                    onClick)
            val padded = androidx.compose.foundation.layout.a_2.k(selectable.e(MinimumInteractiveModifier.a), 11f, 6f)
            val boxPolicy = z.n_2.e(d0.b_2.g, false)
            val boxHash = composer.P
            val boxLocals = composer.m()
            val boxNode = d0.a_2.c(composer, padded)
            composer.Z()
            if (composer.O) {
                composer.l(C0.j.b)
            } else {
                composer.i0()
            }
            R.e_2.S(composer, C0.j.f, boxPolicy)
            R.e_2.S(composer, C0.j.e, boxLocals)
            if (composer.O || composer.K() != boxHash) {
                q3.a_2.j(boxHash, composer, boxHash, C0.j.g)
            }
            R.e_2.S(composer, C0.j.d, boxNode)
            e3_2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    PaperTheme.textStyle(D5.l_2.r(12), if (selected) Q0.t_2.n else Q0.t_2.l,
                            if (selected) color else PaperTheme.textSecondary(), 0L, 8), composer,
                    effectiveDirty and 0xe, 0, 65534)
            composer.p(true)
        }
        val scope: o0_2? = composer.t()
        if (scope != null) {
            scope.d = PaperChipRestart(text, selected, onClick, resolvedModifier, color, changed)
        }
    }

    /**
     * Draws a text input in two forms. Multiline uses G.i_2.b with a size-22 line height and
     * PlaceholderDecoration, then stores its restart object and returns. The single-line form uses
     * a3_2.a with the label through TitleTextContent, an optional suffix, keyboard options and
     * PaperShapes.button. Defaults: empty modifier, keyboardType 1, multiline false, minHeight 0f,
     * emphasized false, no suffix and no accent color.
     */
    fun PaperTextField(value: String, onValueChange: V4.c_2, label: String?, modifier: d0.q_2?, keyboardType: Int,
            multiline: Boolean, minHeight: Float, emphasized: Boolean, suffix: String?, accentColor: k0.w_2?,
            composer: R.q_2, changed: Int, defaults: Int) {
        var keyboardType = keyboardType
        var multiline = multiline
        var minHeight = minHeight
        var emphasized = emphasized
        composer.X(2137312582)
        var dirty = (if (composer.f(value)) 4 else 2) or changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.h(onValueChange)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.f(label)) 256 else 128)
        }
        val modifierDefault = defaults and 8
        var resolvedModifier = modifier
        if (modifierDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.f(modifier)) 2048 else 1024)
        }
        val keyboardDefault = defaults and 0x10
        if (keyboardDefault != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.d(keyboardType)) 16384 else 8192)
        }
        val multilineDefault = defaults and 0x20
        if (multilineDefault != 0) {
            dirty = dirty or 0x30000
        } else if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composer.g(multiline)) 131072 else 65536)
        }
        val minHeightDefault = defaults and 0x40
        if (minHeightDefault != 0) {
            dirty = dirty or 0x180000
        } else if ((0x180000 and changed) == 0) {
            dirty = dirty or (if (composer.c(minHeight)) 1048576 else 524288)
        }
        val emphasizedDefault = defaults and 0x80
        if (emphasizedDefault != 0) {
            dirty = dirty or 0xc00000
        } else if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (composer.g(emphasized)) 8388608 else 4194304)
        }
        val suffixDefault = defaults and 0x100
        if (suffixDefault != 0) {
            dirty = dirty or 0x6000000
        } else if ((changed and 0x6000000) == 0) {
            dirty = dirty or (if (composer.f(suffix)) 67108864 else 33554432)
        }
        val colorDefault = defaults and 0x200
        // The accent color slot 0x30000000 is the tenth. When every slot reads unchanged,
        // fullDirty masked with 0x12492493 equals 306783378 and the body is skipped.
        val fullDirty = if (colorDefault != 0) dirty or 0x30000000
        else dirty or (if (composer.f(accentColor)) 536870912 else 268435456)
        val resolvedSuffix: String?
        val resolvedColor: k0.w_2?
        if ((fullDirty and 0x12492493) == 306783378 && composer.B()) {
            composer.P()
            resolvedSuffix = suffix
            resolvedColor = accentColor
        } else {
            if (modifierDefault != 0) {
                resolvedModifier = d0.n_2.a
            }
            if (keyboardDefault != 0) {
                keyboardType = 1
            }
            if (multilineDefault != 0) {
                multiline = false
            }
            if (minHeightDefault != 0) {
                minHeight = 0f
            }
            if (emphasizedDefault != 0) {
                emphasized = false
            }
            var suffixContent: Z.a_2? = null
            resolvedSuffix = if (suffixDefault != 0) null else suffix
            resolvedColor = if (colorDefault != 0) null else accentColor
            // The multiline form does not use emphasized, suffix or keyboardType. Its cursor is
            // the accent color's a field when one is given and PaperTheme.accent() otherwise.
            if (multiline) {
                composer.V(-210511168)
                G.i_2.b(value, onValueChange,
                        androidx.compose.foundation.layout.c_2.i(androidx.compose.foundation.layout.c_2.e(
                                resolvedModifier, 1.0f), minHeight, 0.0f, 2), false,
                        L0.L.a(PaperTheme.textStyle(D5.l_2.r(15), null, PaperTheme.textPrimary(), 0L, 10), 0L, 0L, null,
                                null, 0L, null, D5.l_2.r(22), null, null, 16646143), null, null, false, 0, 0, null, null,
                        null, k0.Z_2(if (resolvedColor != null) resolvedColor.a else PaperTheme.accent()),
                        Z.f_2.b(162465630, PlaceholderDecoration(resolvedColor, value, label, 3), composer), composer,
                        fullDirty and 0x7e, 196608, 16344)
                composer.p(false)
                val scope: o0_2? = composer.t()
                if (scope != null) {
                    scope.d = PaperTextFieldRestart(value, onValueChange, label, resolvedModifier, keyboardType,
                            multiline, minHeight, emphasized, resolvedSuffix, resolvedColor, changed, defaults, 0)
                }
                // Returning here bypasses the restart at the end, so this branch stores its own
                // restart object with last argument 0, while the single-line path uses 1.
                return
            }
            composer.V(-242972260)
            composer.p(false)
            val shape = F.e_2.b(PaperShapes.button)
            // Suffix content exists only for a non-null resolvedSuffix and is built from
            // SuffixContent with the emphasized flag. Both branches pass their keys to composer.V
            // and close with the single composer.p(false) after them.
            if (resolvedSuffix == null) {
                composer.V(-209319157)
            } else {
                composer.V(-209319156)
                suffixContent = Z.f_2.b(-1781706998, SuffixContent(resolvedSuffix, emphasized), composer)
            }
            composer.p(false)
            val filled = androidx.compose.foundation.layout.c_2.e(resolvedModifier, 1.0f)
            // Emphasized input uses headlineStyle at size 20 and other input uses textStyle at
            // size 15, both in textPrimary.
            val style = if (emphasized) PaperTheme.headlineStyle(D5.l_2.r(20), Q0.t_2.o, PaperTheme.textPrimary(), 8)
            else PaperTheme.textStyle(D5.l_2.r(15), null, PaperTheme.textPrimary(), 0L, 10)
            val keyboardOptions = G.Z_2(0, keyboardType, 123)
            val focusedContainer = PaperTheme.surfaceSunken()
            val unfocusedContainer = PaperTheme.surfaceSunken()
            val transparent = k0.w_2.f
            val cursorColor = if (resolvedColor != null) resolvedColor.a else PaperTheme.accent()
            // Both container colors passed to V2_2.c are surfaceSunken, and both remaining colors
            // are k0.w_2.f.
            val fieldColors: R2_2 = V2_2.c(PaperTheme.textPrimary(), PaperTheme.textPrimary(), focusedContainer,
                    unfocusedContainer, cursorColor, transparent, transparent, composer, 2147477196)
            // Value at 0xe and onValueChange at 0x70 keep their positions, and 0xc00000 is added
            // without a check.
            a3_2.a(value, onValueChange, filled, false, style, Z.f_2.b(890825601, TitleTextContent(label, 8), composer),
                    null, null, suffixContent, null, keyboardOptions, null, true, 0, 0, shape, fieldColors, composer,
                    (fullDirty and 0xe) or 0xc00000 or (fullDirty and 0x70), 1932120)
        }
        // When composer.t() returns null the method returns; otherwise the restart object with
        // last argument 1 is stored.
        val scope: o0_2? = composer.t() ?: return
        scope!!.d = PaperTextFieldRestart(value, onValueChange, label, resolvedModifier, keyboardType, multiline,
                minHeight, emphasized, resolvedSuffix, resolvedColor, changed, defaults, 1)
    }

    /**
     * Shows a full-width clickable row on a paperSunken background. It holds a 16f clock icon in
     * textSecondary, the time, a z.e0_2.a(1.0f) spacer and a 16f chevron with a fixed content
     * description. Only hour and minute feed the mask, and 0xc00 is set without a check.
     */
    fun TimePickerRow(hour: Int, minute: Int, onClick: V4.a_2, modifier: d0.q_2?, composer: R.q_2, changed: Int) {
        composer.X(811606772)
        val resolvedModifier: d0.q_2?
        if (((changed or (if (composer.d(hour)) 4 else 2) or (if (composer.d(minute)) 32 else 16) or 0xc00) and
                        0x493) == 1170 && composer.B()) {
            composer.P()
            resolvedModifier = modifier
        } else {
            val emptyModifier = d0.n_2.a
            val padded = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.a_2.f(paperSunken(
                    androidx.compose.foundation.layout.c_2.e(emptyModifier, 1.0f), PaperShapes.button), false, null,
                    onClick, 7), 14f, 12f)
            val rowPolicy = z.c0_2.b(z.i_2.g(10f), d0.b_2.r, composer, 54)
            val rowHash = composer.P
            val rowLocals = composer.m()
            val rowNode = d0.a_2.c(composer, padded)
            composer.Z()
            if (composer.O) {
                composer.l(C0.j.b)
            } else {
                composer.i0()
            }
            R.e_2.S(composer, C0.j.f, rowPolicy)
            R.e_2.S(composer, C0.j.e, rowLocals)
            if (composer.O || composer.K() != rowHash) {
                q3.a_2.j(rowHash, composer, rowHash, C0.j.g)
            }
            R.e_2.S(composer, C0.j.d, rowNode)
            val clock = PaperIcons.clock.value as q0.g_2
            val clockTint = PaperTheme.textSecondary()
            val iconSize = 16f
            m1_2.b(clock, null, androidx.compose.foundation.layout.c_2.o(emptyModifier, iconSize), clockTint, composer,
                    432, 0)
            // "%02d:%02d" pads each number to two digits: hour 9 and minute 5 give "09:05", and
            // hour 14 and minute 30 give "14:30". Values above 99 print in full, because the
            // format pads but never truncates.
            e3_2.b(String.format("%02d:%02d", hour, minute), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    PaperTheme.headlineStyle(D5.l_2.r(17), Q0.t_2.o, PaperTheme.textPrimary(), 8), composer, 0, 0,
                    65534)
            z.b_2.b(composer, z.e0_2.a(1.0f))
            val chevron = PaperIcons.chevronRight()
            val chevronTint = PaperTheme.textTertiary()
            m1_2.b(chevron, "\u9009\u62e9\u65f6\u95f4", androidx.compose.foundation.layout.c_2.o(emptyModifier,
                    iconSize), chevronTint, composer, 432, 0)
            composer.p(true)
            resolvedModifier = emptyModifier
        }
        val scope: o0_2? = composer.t()
        if (scope != null) {
            scope.d = TimeRowRestart(hour, minute, onClick, resolvedModifier, changed)
        }
    }

    /**
     * Shows a time picker in a v1_2.a dialog. F3_2.a builds the state from hour and minute.
     * TimeConfirmButton receives onConfirm, that state and onDismiss. The dismiss slot is
     * DismissButtonContent(onDismiss, 6), and the body is TimePickerContent(10, timeState).
     */
    fun PaperTimePickerDialog(title: String?, hour: Int, minute: Int, onDismiss: V4.a_2, confirmText: String?,
            onConfirm: V4.e_2, composer: R.q_2, changed: Int) {
        composer.X(-1331157615)
        // Title, onDismiss and confirmText are never checked. Hour goes to 0x30, minute to 0x180
        // and onConfirm to 0x30000, and 0x6000 is set without a check.
        var dirty = changed or (if (composer.d(hour)) 32 else 16) or (if (composer.d(minute)) 256 else 128) or 0x6000
        if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (composer.h(onConfirm)) 131072 else 65536)
        }
        val resolvedConfirm: String?
        if ((0x12493 and dirty) == 74898 && composer.B()) {
            composer.P()
            resolvedConfirm = confirmText
        } else {
            val shifted = dirty shr 3
            // Shifting by 3 moves hour from 0x30 to 0x6 and minute from 0x180 to 0x30, and 0x180
            // is then added. Example: a changed hour (32) and an unchanged minute (128) give 0x4 |
            // 0x10 | 0x180 = 0x194.
            val stateDirty = (shifted and 0x70) or ((shifted and 0xe) or 0x180)
            val timeState = F3_2.a(hour, minute, composer, stateDirty)
            val containerColor = PaperTheme.surface()
            val shape = F.e_2.b(PaperShapes.dialog)
            v1_2.a(onDismiss, Z.f_2.b(741557209, TimeConfirmButton(onConfirm, timeState, onDismiss), composer), null,
                    Z.f_2.b(-1656430629, DismissButtonContent(onDismiss, 6), composer),
                    Z.f_2.b(240548829, TitleTextContent(title, 9), composer),
                    Z.f_2.b(1189038558, TimePickerContent(10, timeState), composer), shape, containerColor, 0L, 0L, 0L,
                    0.0f, null, composer, 1772598, 15892)
            resolvedConfirm = "\u4fdd\u5b58"
        }
        val scope: o0_2? = composer.t()
        if (scope != null) {
            scope.d = TimeDialogRestart(title, hour, minute, onDismiss, resolvedConfirm, onConfirm, changed)
        }
    }

    /**
     * Builds a top bar: a full-width column on topBarBackground holding a box limited by
     * MaxContentWidth. Inside it, an optional 44f back button sits at the start, the title column
     * in the center and the actions row at the end, followed by PaperDivider. Defaults: empty
     * modifier, no subtitle, no back button and DefaultLambdas.emptyActions.
     */
    fun PaperTopBar(title: String, modifier: d0.q_2?, subtitle: String?, onBack: V4.a_2?, actions: V4.f_2?,
            composer: R.q_2, changed: Int, defaults: Int) {
        val centerVertically = d0.b_2.r
        composer.X(-754088561)
        var dirty = if ((changed and 6) == 0) (if (composer.f(title)) 4 else 2) or changed else changed
        val modifierDefault = defaults and 2
        var resolvedModifier = modifier
        if (modifierDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.f(modifier)) 32 else 16)
        }
        val subtitleDefault = defaults and 4
        var resolvedSubtitle = subtitle
        if (subtitleDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.f(subtitle)) 256 else 128)
        }
        val backDefault = defaults and 8
        var resolvedBack = onBack
        if (backDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.h(onBack)) 2048 else 1024)
        }
        val actionsDefault = defaults and 0x10
        var resolvedActions = actions
        if (actionsDefault != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.h(actions)) 16384 else 8192)
        }
        if ((dirty and 0x2493) == 9362 && composer.B()) {
            composer.P()
        } else {
            val emptyModifier = d0.n_2.a
            if (modifierDefault != 0) {
                resolvedModifier = emptyModifier
            }
            if (subtitleDefault != 0) {
                resolvedSubtitle = null
            }
            if (backDefault != 0) {
                resolvedBack = null
            }
            if (actionsDefault != 0) {
                resolvedActions = DefaultLambdas.emptyActions
            }
            val background = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.e(
                    resolvedModifier, 1.0f), PaperTheme.topBarBackground(), k0.Q_2.a)
            val top = z.i_2.c
            val columnPolicy = z.r_2.a(top, d0.b_2.t, composer, 0)
            val columnHash = composer.P
            val columnLocals = composer.m()
            val columnNode = d0.a_2.c(composer, background)
            composer.Z()
            if (composer.O) {
                composer.l(C0.j.b)
            } else {
                composer.i0()
            }
            R.e_2.S(composer, C0.j.f, columnPolicy)
            R.e_2.S(composer, C0.j.e, columnLocals)
            if (composer.O || composer.K() != columnHash) {
                q3.a_2.j(columnHash, composer, columnHash, C0.j.g)
            }
            R.e_2.S(composer, C0.j.d, columnNode)
            val barModifier = androidx.compose.foundation.layout.c_2.e(emptyModifier, 1.0f)
            val center = d0.b_2.l
            val barPolicy = z.n_2.e(center, false)
            val barHash = composer.P
            val barLocals = composer.m()
            val barNode = d0.a_2.c(composer, barModifier)
            composer.Z()
            if (composer.O) {
                composer.l(C0.j.b)
            } else {
                composer.i0()
            }
            R.e_2.S(composer, C0.j.f, barPolicy)
            R.e_2.S(composer, C0.j.e, barLocals)
            if (composer.O || composer.K() != barHash) {
                q3.a_2.j(barHash, composer, barHash, C0.j.g)
            }
            R.e_2.S(composer, C0.j.d, barNode)
            val contentWidth = androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.t(
                    emptyModifier, MaxContentWidth), 1.0f)
            val inset = 8f
            val padded = androidx.compose.foundation.layout.a_2.n(contentWidth, 0.0f, inset, 0.0f, 10f, 5)
            val innerPolicy = z.n_2.e(d0.b_2.g, false)
            val innerHash = composer.P
            val innerLocals = composer.m()
            val innerNode = d0.a_2.c(composer, padded)
            composer.Z()
            if (composer.O) {
                composer.l(C0.j.b)
            } else {
                composer.i0()
            }
            R.e_2.S(composer, C0.j.f, innerPolicy)
            R.e_2.S(composer, C0.j.e, innerLocals)
            if (composer.O || composer.K() != innerHash) {
                q3.a_2.j(innerHash, composer, innerHash, C0.j.g)
            }
            R.e_2.S(composer, C0.j.d, innerNode)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            // The back button exists only for a non-null resolvedBack. Its ClickForwarder is
            // rebuilt when the 0x1c00 slot reads 2048, and the 20f back icon carries a fixed
            // content description.
            if (resolvedBack != null) {
                composer.V(994501736)
                val startAligned = androidx.compose.foundation.layout.a_2.n(boxScope.a(emptyModifier, d0.b_2.k), inset,
                        0.0f, 0.0f, 0.0f, 14)
                val backRowPolicy = z.c0_2.b(z.i_2.a, centerVertically, composer, 48)
                val backRowHash = composer.P
                val backRowLocals = composer.m()
                val backRowNode = d0.a_2.c(composer, startAligned)
                composer.Z()
                if (composer.O) {
                    composer.l(C0.j.b)
                } else {
                    composer.i0()
                }
                R.e_2.S(composer, C0.j.f, backRowPolicy)
                R.e_2.S(composer, C0.j.e, backRowLocals)
                if (composer.O || composer.K() != backRowHash) {
                    q3.a_2.j(backRowHash, composer, backRowHash, C0.j.g)
                }
                R.e_2.S(composer, C0.j.d, backRowNode)
                val buttonSize = androidx.compose.foundation.layout.c_2.o(emptyModifier, 44f)
                val backChanged = (dirty and 0x1c00) == 2048
                var clickAction = composer.K()
                if (backChanged || clickAction === R.m_2.a) {
                    clickAction = ClickForwarder(resolvedBack, 12)
                    composer.f0(clickAction)
                }
                val clickable = androidx.compose.foundation.a_2.f(buttonSize, false, null, clickAction as V4.a_2, 7)
                val buttonPolicy = z.n_2.e(center, false)
                val buttonHash = composer.P
                val buttonLocals = composer.m()
                val buttonNode = d0.a_2.c(composer, clickable)
                composer.Z()
                if (composer.O) {
                    composer.l(C0.j.b)
                } else {
                    composer.i0()
                }
                R.e_2.S(composer, C0.j.f, buttonPolicy)
                R.e_2.S(composer, C0.j.e, buttonLocals)
                if (composer.O || composer.K() != buttonHash) {
                    q3.a_2.j(buttonHash, composer, buttonHash, C0.j.g)
                }
                R.e_2.S(composer, C0.j.d, buttonNode)
                val backIcon = PaperIcons.back.value as q0.g_2
                val tint = PaperTheme.textPrimary()
                m1_2.b(backIcon, "\u8fd4\u56de", androidx.compose.foundation.layout.c_2.o(emptyModifier, 20f), tint,
                        composer, 432, 0)
                R.c_2.u(composer, true, true, false)
            } else {
                composer.V(943865809)
                composer.p(false)
            }
            // The title column uses the center alignment with 64f passed to
            // androidx.compose.foundation.layout.a_2.l. The title is size 17 with W0.i_2(3), and
            // the optional subtitle is size 10 in textTertiary.
            val titleArea = androidx.compose.foundation.layout.a_2.l(boxScope.a(emptyModifier, center), 64f, 0.0f, 2)
            val titlePolicy = z.r_2.a(top, d0.b_2.u, composer, 48)
            val titleHash = composer.P
            val titleLocals = composer.m()
            val titleNode = d0.a_2.c(composer, titleArea)
            composer.Z()
            if (composer.O) {
                composer.l(C0.j.b)
            } else {
                composer.i0()
            }
            R.e_2.S(composer, C0.j.f, titlePolicy)
            R.e_2.S(composer, C0.j.e, titleLocals)
            if (composer.O || composer.K() != titleHash) {
                q3.a_2.j(titleHash, composer, titleHash, C0.j.g)
            }
            R.e_2.S(composer, C0.j.d, titleNode)
            val titleStyle = PaperTheme.textStyle(D5.l_2.r(17), Q0.t_2.n, PaperTheme.textPrimary(), 0L, 8)
            e3_2.b(title, null, 0L, 0L, null, 0L, W0.i_2(3), 0L, 2, false, 1, 0, titleStyle, composer, dirty and 0xe,
                    3120, 54782)
            if (resolvedSubtitle != null) {
                composer.V(367542511)
                val subtitleStyle = PaperTheme.textStyle(D5.l_2.r(10), null, PaperTheme.textTertiary(), 0L, 10)
                e3_2.b(resolvedSubtitle, null, 0L, 0L, null, 0L, W0.i_2(3), 0L, 0, false, 1, 0, subtitleStyle, composer,
                        (dirty shr 6) and 0xe, 3072, 56830)
            } else {
                composer.V(315468091)
            }
            composer.p(false)
            composer.p(true)
            val endAligned = androidx.compose.foundation.layout.a_2.n(boxScope.a(emptyModifier, d0.b_2.m), 0.0f, 0.0f,
                    12f, 0.0f, 11)
            // actionsDirty moves actions' 0x6000 bits down 3 to 0xc00 and adds 0x180. The call
            // then shifts by 6 and masks with 0x70, so actions' bits arrive at 0x30 next to the
            // fixed 6.
            val actionsDirty = ((dirty shr 3) and 0x1c00) or 0x180
            val actionsPolicy = z.c0_2.b(z.i_2.a, centerVertically, composer, 48)
            val actionsHash = composer.P
            val actionsLocals = composer.m()
            val actionsNode = d0.a_2.c(composer, endAligned)
            composer.Z()
            if (composer.O) {
                composer.l(C0.j.b)
            } else {
                composer.i0()
            }
            R.e_2.S(composer, C0.j.f, actionsPolicy)
            R.e_2.S(composer, C0.j.e, actionsLocals)
            if (composer.O || composer.K() != actionsHash) {
                q3.a_2.j(actionsHash, composer, actionsHash, C0.j.g)
            }
            R.e_2.S(composer, C0.j.d, actionsNode)
            // A null actions argument without defaults bit 0x10 reaches the !! and throws
            // NullPointerException. The default, DefaultLambdas.emptyActions, is non-null.
            resolvedActions!!.c(z.f0_2.a, composer, ((actionsDirty shr 6) and 0x70) or 6)
            composer.p(true)
            composer.p(true)
            composer.p(true)
            // PaperDivider receives defaults 7, and it reads only bit 1 of that value, which makes
            // it use d0.n_2.a in place of the null modifier passed.
            PaperDivider(0.0f, 0, 7, 0L, composer, null)
            composer.p(true)
        }
        val scope: o0_2? = composer.t()
        if (scope != null) {
            scope.d = TopBarRestart(title, resolvedModifier, resolvedSubtitle, resolvedBack, resolvedActions, changed,
                    defaults)
        }
    }

    /**
     * Draws an icon in a square badge whose size defaults to 38f. Under ThemeStyle.COZY the radius
     * is fixed at 11f, a RadiusDrawBlock(5, radius) is added, the fill is a k0.I_2 gradient with a
     * 1.5f outline, and the icon is 0.42 of size. Other themes use cornerRadius, a 0.12f variant
     * of color and a 15f icon.
     */
    fun IconBadge(icon: q0.g_2, color: Long, modifier: d0.q_2?, active: Boolean, size: Float, cornerRadius: Float,
            composer: R.q_2, changed: Int, defaults: Int) {
        var active = active
        var size = size
        var cornerRadius = cornerRadius
        composer.X(514701555)
        var dirty = if ((changed and 6) == 0) (if (composer.f(icon)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.e(color)) 32 else 16)
        }
        var fullDirty = dirty or 0x180
        val activeDefault = defaults and 8
        if (activeDefault != 0) {
            // When active defaults, 0xd80 replaces the running value: 0x180 for the slot before it
            // plus 0xc00 for active.
            fullDirty = dirty or 0xd80
        } else if ((changed and 0xc00) == 0) {
            fullDirty = fullDirty or (if (composer.g(active)) 2048 else 1024)
        }
        val sizeDefault = defaults and 0x10
        if (sizeDefault != 0) {
            fullDirty = fullDirty or 0x6000
        } else if ((changed and 0x6000) == 0) {
            fullDirty = fullDirty or (if (composer.c(size)) 16384 else 8192)
        }
        val radiusDefault = defaults and 0x20
        if (radiusDefault != 0) {
            fullDirty = fullDirty or 0x30000
        } else if ((0x30000 and changed) == 0) {
            fullDirty = fullDirty or (if (composer.c(cornerRadius)) 131072 else 65536)
        }
        val resolvedModifier: d0.q_2?
        if ((0x12493 and fullDirty) == 74898 && composer.B()) {
            composer.P()
            resolvedModifier = modifier
        } else {
            if (activeDefault != 0) {
                active = false
            }
            if (sizeDefault != 0) {
                size = 38f
            }
            if (radiusDefault != 0) {
                cornerRadius = PaperShapes.button
            }
            // cozy is read from ThemeState.current() each time the body runs, so a theme switch
            // changes the radius, tint, shadow, fill and icon size together.
            val cozy = ThemeState.current() == ThemeStyle.COZY
            val radius = if (cozy) 11f else cornerRadius
            val shape = F.e_2.b(radius)
            // An inactive cozy badge tints the icon with k0.w_2.c and fills from color to its 0.9f
            // variant. An active cozy badge fills with surfaceSunken at both ends and tints with
            // color. At the default 38f the cozy icon is 15.96f.
            val tint = if (cozy && !active) k0.w_2.c else color
            val emptyModifier = d0.n_2.a
            val sized = androidx.compose.foundation.layout.c_2.o(emptyModifier, size)
            val shadow: d0.q_2
            if (cozy) {
                composer.V(441284672)
                val radiusChanged = composer.c(radius)
                var shadowBlock = composer.K()
                if (radiusChanged || shadowBlock === R.m_2.a) {
                    shadowBlock = RadiusDrawBlock(5, radius)
                    composer.f0(shadowBlock)
                }
                shadow = androidx.compose.ui.draw.a_2.a(emptyModifier, shadowBlock as V4.c_2)
                composer.p(false)
            } else {
                composer.V(441737055)
                composer.p(false)
                shadow = emptyModifier
            }
            val clipped = X4.a_2.r(sized.e(shadow), shape)
            val fill: d0.q_2
            if (cozy) {
                val gradientColors = if (active) {
                    X4.a_2.O(k0.w_2(PaperTheme.surfaceSunken()), k0.w_2(PaperTheme.surfaceSunken()))
                } else {
                    X4.a_2.O(k0.w_2(color), k0.w_2(k0.w_2.c(0.9f, color)))
                }
                fill = o1.T_2.d(androidx.compose.foundation.a_2.a(emptyModifier,
                        k0.I_2(0L, 9187343241974906880L, gradientColors), null, 6), 1.5f,
                        k0.w_2.c(0.75f, PaperTheme.textPrimary()), shape)
            } else {
                fill = androidx.compose.foundation.a_2.b(emptyModifier, k0.w_2.c(0.12f, color), k0.Q_2.a)
            }
            val styled = clipped.e(fill)
            val boxPolicy = z.n_2.e(d0.b_2.l, false)
            val boxHash = composer.P
            val boxLocals = composer.m()
            val boxNode = d0.a_2.c(composer, styled)
            composer.Z()
            if (composer.O) {
                composer.l(C0.j.b)
            } else {
                composer.i0()
            }
            R.e_2.S(composer, C0.j.f, boxPolicy)
            R.e_2.S(composer, C0.j.e, boxLocals)
            if (composer.O || composer.K() != boxHash) {
                q3.a_2.j(boxHash, composer, boxHash, C0.j.g)
            }
            R.e_2.S(composer, C0.j.d, boxNode)
            m1_2.b(icon, null, androidx.compose.foundation.layout.c_2.o(emptyModifier, if (cozy) 0.42f * size else 15f),
                    tint, composer, (fullDirty and 0xe) or 0x30, 0)
            composer.p(true)
            resolvedModifier = emptyModifier
        }
        val scope: o0_2? = composer.t()
        if (scope != null) {
            scope.d = IconBadgeRestart(icon, color, resolvedModifier, active, size, cornerRadius, changed, defaults)
        }
    }

    /**
     * Passes thickness, color and modifier on to v1_2.c. Despite the mixed parameter order, the
     * mask keeps modifier in slot 0x6.
     */
    fun PaperDivider(thickness: Float, changed: Int, defaults: Int, color: Long, composer: R.q_2, modifier: d0.q_2?) {
        var thickness = thickness
        var color = color
        var modifier = modifier
        composer.X(-281979103)
        val modifierDefault = defaults and 1
        // With defaults bit 1, the modifier slot is set to 6 without a check. 0x190 then sets bits
        // 0x10, 0x80 and 0x100 without checks.
        val dirty = (if (modifierDefault != 0) changed or 6
        else if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed
        else changed) or 0x190
        if ((dirty and 0x93) == 146 && composer.B()) {
            composer.P()
        } else {
            composer.R()
            val effectiveDirty: Int
            if ((changed and 1) != 0 && !composer.z()) {
                composer.P()
                effectiveDirty = dirty and 0x70.inv()
            } else {
                if (modifierDefault != 0) {
                    modifier = d0.n_2.a
                }
                color = PaperTheme.divider()
                effectiveDirty = dirty and 0x70.inv()
                thickness = 1f
            }
            composer.q()
            v1_2.c(thickness, (effectiveDirty and 0xe) or 0x30, 0, color, composer, modifier)
        }
        val scope: o0_2? = composer.t()
        if (scope != null) {
            scope.d = DividerRestart(thickness, changed, defaults, color, modifier)
        }
    }

    /**
     * Shows a row with a 3f-by-13f bar rounded by 2f in color, a 7f spacer and the text at size 13
     * in textSecondary with D5.l_2.q(1.6). Color defaults to PaperTheme.accent() through bit 4,
     * and the modifier through bit 2.
     */
    fun SectionTitle(text: String, modifier: d0.q_2?, color: Long, composer: R.q_2, changed: Int, defaults: Int) {
        var color = color
        composer.X(1957322996)
        var dirty = if ((changed and 6) == 0) (if (composer.f(text)) 4 else 2) or changed else changed
        val modifierDefault = defaults and 2
        var resolvedModifier = modifier
        if (modifierDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.f(modifier)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            // Color is checked only when it has no default. A defaulted color records 128, and its
            // 0x380 bits are cleared once it is resolved.
            dirty = dirty or (if ((defaults and 4) == 0 && composer.e(color)) 256 else 128)
        }
        if ((dirty and 0x93) == 146 && composer.B()) {
            composer.P()
        } else {
            composer.R()
            val emptyModifier = d0.n_2.a
            if ((changed and 1) != 0 && !composer.z()) {
                composer.P()
                if ((defaults and 4) != 0) {
                    dirty = dirty and 0x380.inv()
                }
            } else {
                if (modifierDefault != 0) {
                    resolvedModifier = emptyModifier
                }
                if ((defaults and 4) != 0) {
                    color = PaperTheme.accent()
                    dirty = dirty and 0x380.inv()
                }
            }
            composer.q()
            val rowPolicy = z.c0_2.b(z.i_2.a, d0.b_2.r, composer, 48)
            val rowHash = composer.P
            val rowLocals = composer.m()
            val rowNode = d0.a_2.c(composer, resolvedModifier)
            composer.Z()
            if (composer.O) {
                composer.l(C0.j.b)
            } else {
                composer.i0()
            }
            R.e_2.S(composer, C0.j.f, rowPolicy)
            R.e_2.S(composer, C0.j.e, rowLocals)
            if (composer.O || composer.K() != rowHash) {
                q3.a_2.j(rowHash, composer, rowHash, C0.j.g)
            }
            R.e_2.S(composer, C0.j.d, rowNode)
            // Small colored marker bar in front of the title.
            z.n_2.a(androidx.compose.foundation.a_2.b(X4.a_2.r(androidx.compose.foundation.layout.c_2.p(emptyModifier,
                    3f, 13f), F.e_2.b(2f)), color, k0.Q_2.a), composer, 0)
            z.b_2.b(composer, androidx.compose.foundation.layout.c_2.s(emptyModifier, 7f))
            e3_2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    PaperTheme.labelStyle(D5.l_2.r(13), Q0.t_2.o, PaperTheme.textSecondary(), D5.l_2.q(1.6)), composer,
                    dirty and 0xe, 0, 65534)
            composer.p(true)
        }
        val scope: o0_2? = composer.t()
        if (scope != null) {
            scope.d = TextRestart(text, resolvedModifier, color, changed, defaults, 1)
        }
    }
}
