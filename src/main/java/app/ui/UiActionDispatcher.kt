/*
 * Chooses one of thirty UI behaviours by kind, with p0 cast to whatever each branch needs. Kinds
 * 0–11 cover integer negation, a transition built from two 200-unit specs, ruled-line drawing,
 * star toggling, a span check, action keys, label text and layer settings. Kinds 12 through 28 and
 * the default each add one or two path sets to an icon builder. Any kind outside 0–28 falls to the
 * last branch, so adding a kind means inserting a branch before it.
 */
package app.ui

import app.graphics.DetailPaths
import app.graphics.GlyphPaths
import app.graphics.IconBuilders
import app.graphics.LinePaths
import app.graphics.Palette
import app.graphics.ShapePaths
import com.lordalor.app.data.AppStore

class UiActionDispatcher(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                // Every Int maps to its opposite, for example 5 becomes -5, except Int.MIN_VALUE:
                // negating it overflows back to Int.MIN_VALUE.
                return -(p0 as Int)
            }
            1 -> {
                val enter = s.H_2.b
                val fade = s.C_2.c(t.d_2.q(200, 0, null, 6), 2)
                // The same spec arguments are passed a second time, giving a separate object from
                // the one inside fade.
                val scaleSpec = t.d_2.q(200, 0, null, 6)
                val origin = k0.b0_2.b
                // The exit is fade combined with a transform built from 1.32f, origin and
                // scaleSpec. Enter and exit are then paired in the returned value.
                val exit = fade.a(s.I_2(s.T_2(null, null, null, s.N_2(1.32f, origin, scaleSpec), null, 55)))
                return s.v_2(enter, exit)
            }
            2 -> {
                val drawScope = p0 as m0.d_2
                // Start, spacing and insets all go through E. For example, if E returned its input
                // unchanged and the bound were 100, lines would be drawn at 52, 75.5 and 99, and
                // the loop would stop at 122.5.
                var y = drawScope.E(52)
                val spacing = drawScope.E(23.5f)
                val inset = drawScope.E(18)
                val thickness = drawScope.E(0.7f)
                // Ruled lines down the canvas, stopping short of the bottom edge.
                while (y < j0.e_2.b(drawScope.e()) - drawScope.E(10)) {
                    // Each line starts at x = inset and its extent is the first size value minus
                    // twice the inset, so both side margins equal the inset. The height of each
                    // line is the thickness value.
                    m0.d_2.z0(
                        drawScope,
                        Palette.ruleLineColor(),
                        u0.c_2.b(inset, y),
                        I1.c_2.e(j0.e_2.d(drawScope.e()) - 2 * inset, thickness),
                        0.0f,
                        null,
                        120,
                    )
                    y += spacing
                }
                return Unit
            }
            3 -> {
                val clicked = p0 as InteractionAction
                // Only StarAction toggles a star; any other action is ignored and still returns
                // Unit.
                if (clicked is StarAction) {
                    AppStore.toggleInteractionStar(clicked.interactionId)
                }
                return Unit
            }
            4 -> {
                val span = B.x_2.b
                // A zero or negative span throws IllegalArgumentException before B.b_2 is built.
                if (span <= 0) {
                    throw IllegalArgumentException("The span value should be higher than 0")
                }
                return B.b_2(span)
            }
            5 -> {
                val action = p0 as InteractionAction
                // The key comes from the action itself, so two actions with equal keys are treated
                // alike by whatever uses it.
                return action.key()
            }
            6 -> {
                val receiver = p0 as J0.k_2
                J0.u_2.d(receiver, "查看照片")
                return Unit
            }
            7 -> {
                val receiver = p0 as J0.k_2
                J0.u_2.d(receiver, "照片正在取回")
                return Unit
            }
            8 -> {
                // Kinds 8 and 11 do nothing and return Unit.
                return Unit
            }
            9 -> {
                val layer = p0 as k0.U_2
                // Three values are set on the layer, in this order. Kind 10 sets only the first of
                // them, to -7.
                layer.l(10.0f)
                layer.z(3.0f)
                layer.F(3.0f)
                return Unit
            }
            10 -> {
                val layer = p0 as k0.U_2
                layer.l(-7.0f)
                return Unit
            }
            11 -> {
                return Unit
            }
            12 -> {
                val builder = p0 as q0.e_2
                // Kinds 12 to 28 each add one path set, picked by family and a fixed number. The
                // same family can appear with different numbers, for example GlyphPaths 2, 3, 7,
                // 14, 17, 20 and 25.
                IconBuilders.addPath(builder, GlyphPaths(2))
                return Unit
            }
            13 -> {
                val builder = p0 as q0.e_2
                IconBuilders.addPath(builder, ShapePaths(11))
                return Unit
            }
            14 -> {
                val builder = p0 as q0.e_2
                IconBuilders.addPath(builder, ShapePaths(20))
                // The overlay path is added after the base path. Kind 15, by contrast, adds only
                // an overlay.
                IconBuilders.addOverlayPath(builder, ShapePaths(21))
                return Unit
            }
            15 -> {
                val builder = p0 as q0.e_2
                IconBuilders.addOverlayPath(builder, DetailPaths(22))
                return Unit
            }
            16 -> {
                val builder = p0 as q0.e_2
                IconBuilders.addPath(builder, GlyphPaths(25))
                return Unit
            }
            17 -> {
                val builder = p0 as q0.e_2
                IconBuilders.addPath(builder, ShapePaths(18))
                return Unit
            }
            18 -> {
                val builder = p0 as q0.e_2
                IconBuilders.addPath(builder, ShapePaths(13))
                return Unit
            }
            19 -> {
                val builder = p0 as q0.e_2
                IconBuilders.addPath(builder, GlyphPaths(17))
                return Unit
            }
            20 -> {
                val builder = p0 as q0.e_2
                IconBuilders.addPath(builder, ShapePaths(3))
                return Unit
            }
            21 -> {
                val builder = p0 as q0.e_2
                IconBuilders.addPath(builder, GlyphPaths(3))
                return Unit
            }
            22 -> {
                val builder = p0 as q0.e_2
                IconBuilders.addPath(builder, LinePaths(13))
                return Unit
            }
            23 -> {
                val builder = p0 as q0.e_2
                IconBuilders.addPath(builder, DetailPaths(12))
                return Unit
            }
            24 -> {
                val builder = p0 as q0.e_2
                IconBuilders.addPath(builder, GlyphPaths(7))
                return Unit
            }
            25 -> {
                val builder = p0 as q0.e_2
                IconBuilders.addPath(builder, GlyphPaths(14))
                return Unit
            }
            26 -> {
                val builder = p0 as q0.e_2
                IconBuilders.addPath(builder, LinePaths(15))
                return Unit
            }
            27 -> {
                val builder = p0 as q0.e_2
                IconBuilders.addPath(builder, ShapePaths(17))
                return Unit
            }
            28 -> {
                val builder = p0 as q0.e_2
                IconBuilders.addPath(builder, GlyphPaths(20))
                return Unit
            }
            else -> {
                val builder = p0 as q0.e_2
                // Reached by any kind not matched above: it adds base LinePaths(28), then overlay
                // LinePaths(29).
                IconBuilders.addPath(builder, LinePaths(28))
                IconBuilders.addOverlayPath(builder, LinePaths(29))
                return Unit
            }
        }
    }
}
