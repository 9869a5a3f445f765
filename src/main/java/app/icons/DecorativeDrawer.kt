/*
 * Draws one of three decorations chosen by kind: ruled horizontal lines, a cached glow built from
 * a linear and a radial gradient, or a layered glass card around its content. The first
 * constructor always gives kind 0. The second sets kind directly, and any kind other than 0 or 1
 * takes the glass-card path. scale acts as line spacing, as a multiplier on the glow's stop
 * values, or as the card's corner size, depending on kind. color tints all three.
 */
package app.icons

import app.ui.DrawBehindBackground
import app.ui.UiActionDispatcher

class DecorativeDrawer : V4.c_2 {
    @JvmField val kind: Int
    @JvmField val scale: Float
    @JvmField val color: Long

    constructor(scale: Float, color: Long) {
        kind = 0
        this.scale = scale
        this.color = color
    }

    /**
     * Unlike the first constructor, color comes before scale here.
     */
    constructor(color: Long, scale: Float, kind: Int) {
        this.kind = kind
        this.color = color
        this.scale = scale
    }

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                // Horizontal ruled lines, one every `scale` dp
                val scope = o as m0.d_2
                // The first line sits one spacing below the top, and lines continue only while y
                // is below the height bound. Example: spacing 24 and bound 100 draw at y 24, 48,
                // 72 and 96. scale must be positive, or y never grows and the loop does not end.
                val spacing = scope.E(scale)
                val strokeWidth = scope.E(1f)
                var y = spacing
                while (y < j0.e_2.b(scope.e())) {
                    m0.d_2.x(scope, color, u0.c_2.b(0f, y), u0.c_2.b(j0.e_2.d(scope.e()), y), strokeWidth, null, 496)
                    y += spacing
                }
                return Unit
            }
            1 -> {
                // Cached glow background; nothing is drawn while the size is empty
                val cacheScope = o as h0.d_2
                val width = j0.e_2.d(cacheScope.g.e())
                val height = j0.e_2.b(cacheScope.g.e())
                val result: androidx.compose.ui.draw.DrawResult
                // The negated <= checks send a zero or negative width or height to
                // UiActionDispatcher(8). A NaN size still takes the gradient branch.
                if (!(width <= 0f) && !(height <= 0f)) {
                    // The first argument of each k0.w_2.c stop is multiplied by scale. For
                    // example, scale 1 gives 0.13 and 0.035, and scale 2 gives 0.26 and 0.07. The
                    // stops end at k0.w_2.f.
                    val linear: k0.I_2 = C3.g_2.C(
                        X4.a_2.O(
                            k0.w_2(k0.w_2.c(0.13f * scale, color)),
                            k0.w_2(k0.w_2.c(0.035f * scale, color)),
                            k0.w_2(k0.w_2.f)
                        ),
                        u0.c_2.b(width, height), 8
                    )
                    // The point passed is (0.04 width, 0.06 height) and the radius is 0.6 width. A
                    // 400 by 300 area gives (16, 18) with radius 240.
                    val radial: k0.P_2 = C3.g_2.D(
                        X4.a_2.O(k0.w_2(k0.w_2.c(scale * 0.1f, color)), k0.w_2(k0.w_2.f)),
                        u0.c_2.b(0.04f * width, height * 0.06f), width * 0.6f, 8
                    )
                    // Both brushes are built once here and handed to DrawBehindBackground through
                    // cacheScope.a.
                    result = cacheScope.a(DrawBehindBackground(linear, radial))
                } else {
                    result = cacheScope.a(UiActionDispatcher(8))
                }
                return result
            }
            else -> {
                // Glass card: tinted fill, highlights, content, then border and top shine
                val scope = o as C0.H_2
                // The base fill's stops come from color at 0.88 and 0.76. The three layers that
                // follow are drawn over it in order.
                m0.d_2.t(
                    scope,
                    C3.g_2.F(X4.a_2.O(k0.w_2(k0.w_2.c(0.88f, color)), k0.w_2(k0.w_2.c(0.76f, color))), 0f, 0f, 14),
                    0L, 0L, 0f, null, 0, 126
                )
                val white = k0.w_2.c
                val transparent = k0.w_2.f
                val canvas: m0.d_2 = scope.g
                // This top layer spans from 0 to 34% of the height, so a 300-high card ends it at
                // 102.
                m0.d_2.t(
                    scope,
                    C3.g_2.F(
                        X4.a_2.O(k0.w_2(k0.w_2.c(0.06f, white)), k0.w_2(transparent)),
                        0f, j0.e_2.b(canvas.e()) * 0.34f, 10
                    ),
                    0L, 0L, 0f, null, 0, 126
                )
                // The radial layer is centred at 16% of the width on the top edge, with radius 70%
                // of the width.
                m0.d_2.t(
                    scope,
                    C3.g_2.D(
                        X4.a_2.O(k0.w_2(k0.w_2.c(0.05f, white)), k0.w_2(transparent)),
                        u0.c_2.b(j0.e_2.d(canvas.e()) * 0.16f, 0f), j0.e_2.d(canvas.e()) * 0.7f, 8
                    ),
                    0L, 0L, 0f, null, 0, 126
                )
                // The bottom layer starts at 55% of the height and runs to the full height.
                m0.d_2.t(
                    scope,
                    C3.g_2.F(
                        X4.a_2.O(k0.w_2(transparent), k0.w_2(k0.w_2.c(0.18f, k0.w_2.b))),
                        j0.e_2.b(canvas.e()) * 0.55f, j0.e_2.b(canvas.e()), 8
                    ),
                    0L, 0L, 0f, null, 0, 126
                )
                // Layers drawn before scope.a() lie beneath it, and the border and shine drawn
                // after it lie on top. Moving this call changes that stacking.
                scope.a()
                val borderBrush: k0.I_2 = C3.g_2.C(
                    X4.a_2.O(
                        k0.w_2(k0.w_2.c(0.3f, white)),
                        k0.w_2(k0.w_2.c(0.08f, white)),
                        k0.w_2(k0.w_2.c(0.16f, white))
                    ),
                    u0.c_2.b(j0.e_2.d(canvas.e()), j0.e_2.b(canvas.e())), 8
                )
                // The top-left inset is half the stroke width, and the size shrinks by the full
                // stroke width on both axes. This keeps the outline 0.55 in from every edge.
                val inset = 0.55f
                val topLeft = u0.c_2.b(scope.E(inset), scope.E(inset))
                val width = j0.e_2.d(canvas.e())
                val strokeDp = 1.1f
                val borderSize = I1.c_2.e(width - scope.E(strokeDp), j0.e_2.b(canvas.e()) - scope.E(strokeDp))
                // The corner radius is the scale minus the inset; for scale 16 it is scope.E(16f)
                // minus scope.E(0.55f).
                val radius = scope.E(scale) - scope.E(inset)
                m0.d_2.m0(
                    scope, borderBrush, topLeft, borderSize, X4.a_2.b(radius, radius), 0f,
                    m0.h_2(scope.E(strokeDp), 0f, 0, 0, null, 30), 208
                )
                val shineBrush: k0.I_2 = C3.g_2.A(
                    X4.a_2.O(k0.w_2(transparent), k0.w_2(k0.w_2.c(0.4f, white)), k0.w_2(transparent))
                )
                // The shine runs from 20% to 80% of the width at y = scope.E(0.9f), using that
                // same value as its width. Its stops are transparent, white at 0.4, then
                // transparent.
                val startX = j0.e_2.d(canvas.e()) * 0.2f
                val lineDp = 0.9f
                m0.d_2.V(
                    scope, shineBrush, u0.c_2.b(startX, scope.E(lineDp)),
                    u0.c_2.b(j0.e_2.d(canvas.e()) * 0.8f, scope.E(lineDp)), scope.E(lineDp), 0f, 480
                )
                return Unit
            }
        }
    }
}
