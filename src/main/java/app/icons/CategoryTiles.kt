/*
 * Draws one category tile. The id string picks the artwork and, under some skins, the tint. The
 * current skin from ThemeHolder picks the tint source, the gradient, the border and the drawn
 * decoration. The tile is emitted as a single box node whose modifier chain stacks size,
 * decoration, shape, gradient background and border, and the artwork is drawn inside at a fraction
 * of the tile size. Whether the body runs or is skipped, the function ends by handing its
 * arguments to a ComposableRestarter.
 */
package app.icons

import app.ui.ComposableRestarter
import app.ui.RadiusDrawBlock as DotAnimationDrawer
import app.ui.IconProvider

/** 纪念日图标，首次使用时才构建。 */
@JvmField
val anniversaryIcon: Lazy<q0.g_2> = lazy { IconProvider(9).a() as q0.g_2 }

/** 分类瓦片：按主题着色的圆角底板上绘制分类图标。 */
@Suppress("UNCHECKED_CAST")
fun CategoryTile(size: Float, changed: Int, composer: R.q_2, modifier: d0.q_2, id: String) {
    composer.X(843185400)
    val usedModifier: d0.q_2
    // 参数未变化且允许跳过时，直接跳过本次重组
    if (((changed or (if (composer.f(id)) 4 else 2) or 0x30) and 0x93) == 146 && composer.B()) {
        composer.P()
        usedModifier = modifier
    } else {
        val style = ThemeHolder.currentSkin()
        // Ids not listed fall to defaultIcon. diary and ai call functions, while the other entries
        // read lazy values.
        val art: q0.g_2 = when (id) {
            "diary" -> DesignTokens.diaryIcon()
            "memoir" -> DesignTokens.memoirIcon.value
            "capsule" -> DesignTokens.capsuleIcon.value
            "period" -> DesignTokens.periodIcon.value
            "anniversary" -> anniversaryIcon.value
            "schedule" -> DesignTokens.scheduleIcon.value
            "report" -> DesignTokens.reportIcon.value
            "quiz" -> DesignTokens.quizIcon.value
            "ai" -> DesignTokens.aiIcon()
            "bucket" -> DesignTokens.bucketIcon.value
            "savings" -> DesignTokens.savingsIcon.value
            else -> DesignTokens.defaultIcon.value
        }
        val isClear = style == AppSkin.CLEAR
        // 每瓦片克制色；净界换淡墨珠
        val tint: Long = when {
            isClear -> k0.Q_2.d(0xFF5A5C66)
            // The five listed skins take a per-id color. An id with no entry, diary among them,
            // gets the same value as quiz. Every other non-clear skin uses the theme accent, so
            // there the id no longer changes the tint.
            style == AppSkin.COZY || style == AppSkin.DOPAMINE || style == AppSkin.MOCHI ||
                style == AppSkin.MASCOT || style == AppSkin.STICKER -> when (id) {
                "memoir" -> k0.Q_2.d(0xFF756B61)
                "capsule" -> k0.Q_2.d(0xFF7C3AED)
                "period" -> k0.Q_2.d(0xFFF43F5E)
                "anniversary" -> k0.Q_2.d(0xFFDB2777)
                "schedule" -> k0.Q_2.d(0xFF8B5CF6)
                "report" -> k0.Q_2.d(0xFF14B8A6)
                "quiz" -> k0.Q_2.d(0xFF3B82F6)
                "ai" -> k0.Q_2.d(0xFF0EA5E9)
                "bucket" -> k0.Q_2.d(0xFFF59E0B)
                "savings" -> k0.Q_2.d(0xFF10B981)
                else -> k0.Q_2.d(0xFF3B82F6)
            }
            else -> ThemeColors.accentColor()
        }
        // 线性渐变：起点 0，终点为两个分量均为 +∞ 的打包坐标
        val glass: k0.I_2 = if (isClear) {
            // The clear skin ignores the tint and builds both stops from k0.w_2.c with factors 0.2
            // and 0.1. The other skins run from the tint to a 0.72 variant of it.
            val overlay = k0.w_2.c
            k0.I_2(
                0L, 9187343241974906880L,
                listOf(k0.w_2(k0.w_2.c(0.2f, overlay)), k0.w_2(k0.w_2.c(0.1f, overlay))),
            )
        } else {
            val faded = k0.w_2.c(0.72f, tint)
            k0.I_2(0L, 9187343241974906880L, listOf(k0.w_2(tint), k0.w_2(faded)))
        }
        // The corner grows with the tile: size 48 gives 0.34 × 48 = 16.32. The same shape feeds
        // the non-cozy decorations, the background call and the border.
        val shape: F.d_2 = F.e_2.b(0.34f * size)
        val base: d0.n_2 = d0.n_2.a
        val sized: d0.q_2 = androidx.compose.foundation.layout.c_2.o(base, size)
        val decoration: d0.q_2
        // Each of the three branches calls composer.V with its own key and then composer.p(false),
        // so the calls stay paired whichever skin is active.
        if (style == AppSkin.COZY) {
            composer.V(-1926199435)
            // The drawer is read from the composer slot and built only when the slot holds
            // R.m_2.a, then stored with f0. Later passes reuse that instance, together with the
            // size it was built with.
            var drawer = composer.K()
            if (drawer === R.m_2.a) {
                drawer = DotAnimationDrawer(6, size)
                composer.f0(drawer)
            }
            decoration = androidx.compose.ui.draw.a_2.a(base, drawer as (Any?) -> Unit)
            composer.p(false)
        } else if (isClear) {
            composer.V(-1925729320)
            composer.p(false)
            decoration = u0.c_2.c0(base, 6f, shape, 24)
        } else {
            composer.V(-1925642024)
            composer.p(false)
            decoration = u0.c_2.c0(base, 4f, shape, 24)
        }
        // Border width is 1.6 for cozy, 1 for clear and 0.8 otherwise. Cozy uses the theme border
        // color at 0.78, while the others use k0.w_2.c at 0.3 for clear or 0.14.
        val tileModifier: d0.q_2 = o1.T_2.d(
            androidx.compose.foundation.a_2.a(X4.a_2.r(sized.e(decoration), shape), glass, null, 6),
            if (style == AppSkin.COZY) 1.6f else if (isClear) 1f else 0.8f,
            if (style == AppSkin.COZY) k0.w_2.c(0.78f, ThemeColors.borderColor())
            else if (isClear) k0.w_2.c(0.3f, k0.w_2.c) else k0.w_2.c(0.14f, k0.w_2.c),
            shape,
        )
        val measurePolicy: A0.J_2 = z.n_2.e(d0.b_2.l, false)
        val compositeKeyHash = composer.P
        val localMap: R.j0_2 = composer.m()
        val materialized: d0.q_2 = d0.a_2.c(composer, tileModifier)
        val nodeFactory: C0.i_2 = C0.j.b
        // The hash, locals and materialized modifier are read before composer.Z(). O then chooses
        // between l(nodeFactory) and i0(). The policy, locals, key hash and modifier are written
        // in that order, and the hash is written only when O is set or K() differs from it.
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.i0()
        }
        R.e_2.S(composer, C0.j.f, measurePolicy)
        R.e_2.S(composer, C0.j.e, localMap)
        val setKeyHash: C0.h_2 = C0.j.g
        if (composer.O || composer.K() != compositeKeyHash) {
            q3.a_2.j(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
        }
        R.e_2.S(composer, C0.j.d, materialized)
        // 图标自适应瓦片：留出呼吸边距，不顶边
        val iconTint = k0.w_2.c
        // The artwork is sized at 0.46 of the tile, so a 48 tile gets a 22.08 icon.
        O.m1_2.b(art, null, androidx.compose.foundation.layout.c_2.o(base, 0.46f * size), iconTint, composer, 3120, 0)
        composer.p(true)
        usedModifier = base
    }
    // When t() returns a scope, it receives a ComposableRestarter holding size, changed, id and
    // the modifier chosen above. When t() returns null, nothing is registered.
    val scope: R.o0_2? = composer.t()
    if (scope != null) {
        scope.d = ComposableRestarter(size, changed, 1, usedModifier, id)
    }
}
