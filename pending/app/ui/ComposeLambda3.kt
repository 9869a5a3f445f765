/*
 * Dispatches on caseIndex so that one (Any?) -> Any? class can serve eight unrelated callbacks,
 * each of which casts arg1, arg2, arg3 and p1 to the types its branch expects. Cases 0 and 5 act
 * on a photo Uri or a list-building receiver. Cases 1, 2, 6 and the else branch feed values
 * computed from the captured state holders into p1. Cases 3 and 4 register a LifecycleCallback and
 * return a C.Y_2 wrapping it. Each instance must be built with the argument types its caseIndex
 * branch casts to, or the cast throws.
 */
package app.ui

import android.content.Context
import android.net.Uri
import java.time.LocalDate
import kotlin.math.sin
import kotlinx.coroutines.CoroutineScope

class ComposeLambda3(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * Parameters arrive in a different order from the fields and are rearranged here, and this
     * constructor always selects case 6.
     */
    constructor(arg3: R.Y_2<*>, arg1: R.Y_2<*>, arg2: R.c0_2) : this(arg1, arg2, arg3, 6)

    /**
     * Always selects caseIndex 7, which matches no explicit branch and so runs the else branch.
     */
    constructor(arg1: R.c0_2, arg3: R.Y_2<*>, arg2: R.c0_2) : this(arg1, arg2, arg3, 7)

    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val arg1 = this.arg1 as CoroutineScope
                val arg2 = this.arg2 as Context
                val arg3 = this.arg3 as R.Y_2<*>
                val p12 = p1 as Uri?
                if (p12 != null) addPhoto(arg1, arg2, arg3, p12, false)
                return Unit
            }
            1 -> {
                val arg1 = this.arg1 as R.c0_2
                val arg2 = this.arg2 as R.N0_2<*>
                val arg3 = this.arg3 as R.N0_2<*>
                val p12 = p1 as k0.U_2
                val pulse = arg1.g()
                val baseScale = (arg2.value as Number).toFloat()
                // With pulse 0.5 the factor is 1.05, so a captured value of 2.0 gives 2.1 to both
                // m and o.
                val factor = 0.1f * pulse + 1.0f
                p12.m(baseScale * factor)
                p12.o((arg2.value as Number).toFloat() * factor)
                // Wobble only while the flag is set
                p12.l(if (arg3.value as Boolean) sin(pulse * 18.0f) * 1.8f else 0.0f)
            }
            2 -> {
                val arg1 = this.arg1 as R.N0_2<*>
                val arg2 = this.arg2 as R.N0_2<*>
                val arg3 = this.arg3 as R.N0_2<*>
                val p12 = p1 as k0.U_2
                // The same captured number goes to both m and o, and the other two holders feed l
                // and a unchanged.
                p12.m((arg1.value as Number).toFloat())
                p12.o((arg1.value as Number).toFloat())
                p12.l((arg2.value as Number).toFloat())
                p12.a((arg3.value as Number).toFloat())
            }
            3 -> {
                val arg1 = this.arg1 as androidx.lifecycle.u_2
                val arg2 = this.arg2 as Context
                val arg3 = this.arg3 as R.Y_2<*>
                val lifecycleCallback = LifecycleCallback(arg2, 0, arg3)
                arg1.lifecycle.a(lifecycleCallback)
                // Returns a C.Y_2 built from the same owner and callback, tagged 7, whereas case 4
                // uses 8 with a String-based callback.
                return C.Y_2(arg1, 7, lifecycleCallback)
            }
            4 -> {
                val arg1 = this.arg1 as androidx.lifecycle.u_2
                val arg2 = this.arg2 as String
                val arg3 = this.arg3 as l5.e_2
                val lifecycleCallback = LifecycleCallback(arg2, 1, arg3)
                arg1.lifecycle.a(lifecycleCallback)
                return C.Y_2(arg1, 8, lifecycleCallback)
            }
            5 -> {
                val arg1 = this.arg1 as List<*>
                val arg2 = this.arg2 as LocalDate
                val arg3 = this.arg3 as R.Y_2<*>
                val p12 = p1 as B.j
                // An empty list still produces exactly one item and sets p12.n to true; otherwise
                // one item per list element is added.
                if (arg1.isEmpty()) {
                    // Single full-width placeholder item
                    val span = ClickNoop(4)
                    val intervals = p12.m
                    val spanLambda = A0.t_2(1, span)
                    val contentType = B.r_2(1, 4)
                    val content = B.i_2(4)
                    val itemContent = Z.a_2(-34608120, content, true)
                    intervals.b(1, B.g_2(null, spanLambda, contentType, itemContent))
                    p12.n = true
                } else {
                    val key = ClickNoop(5)
                    val count = arg1.size
                    val keyLambda = B.p_2(key, 12, arg1)
                    val contentType = ListItemLambda(1, arg1)
                    val dateItem = DateGridItem(arg1, arg2, arg3)
                    val itemContent = Z.a_2(699646206, dateItem, true)
                    val intervals = p12.m
                    val span = B.h_2.j
                    // The count equals arg1.size, keys come from B.p_2 over the list, and each
                    // item is drawn by DateGridItem with the date and state holder.
                    intervals.b(count, B.g_2(keyLambda, span, contentType, itemContent))
                }
                return Unit
            }
            6 -> {
                val arg3 = this.arg3 as R.N0_2<*>
                val arg1 = this.arg1 as R.N0_2<*>
                val arg2 = this.arg2 as R.c0_2
                val p12 = p1 as m0.d_2
                val path = k0.Q_2.i()
                // Points are stored relative to the canvas size
                (arg3.value as List<*>).forEachIndexed { index, point ->
                    val packed = (point as j0.b_2).a_4
                    val relativeX = j0.b_2.e(packed)
                    val x = j0.e_2.d(p12.e()) * relativeX
                    val relativeY = j0.b_2.f(packed)
                    val y = j0.e_2.b(p12.e()) * relativeY
                    // Index 0 goes through path.g and every later point through path.f, so point
                    // order in the list sets the drawn line.
                    if (index == 0) path.g(x, y) else path.f(x, y)
                }
                val color = (arg1.value as k0.w_2).a
                val widthFraction = arg2.g()
                // For example, a fraction of 0.01 with a dimension of 1000 gives a stroke width of
                // 10.
                val strokeWidth = j0.e_2.d(p12.e()) * widthFraction
                // The color comes from the first state holder and the stroke settings from m0.h_2
                // with strokeWidth; the trailing 52 is passed as given.
                m0.d_2.U(p12, path, color, 0.0f, m0.h_2(strokeWidth, 0.0f, 1, 0, null, 26), 52)
            }
            else -> {
                val arg1 = this.arg1 as R.c0_2
                val arg3 = this.arg3 as R.N0_2<*>
                val arg2 = this.arg2 as R.c0_2
                val p12 = p1 as k0.U_2
                p12.m(arg1.g())
                p12.o(arg1.g())
                p12.z(j0.b_2.e((arg3.value as j0.b_2).a_4))
                val offsetY = j0.b_2.f((arg3.value as j0.b_2).a_4)
                p12.F(arg2.g() + offsetY)
                // Shrink as the vertical drag grows, at most by 15%
                val shrink = 1.0f - (arg2.g() / j0.e_2.b(p12.x)).coerceIn(0.0f, 0.15f)
                p12.m(p12.i * shrink)
                // The final values given to m and o are p12.i and p12.j multiplied by shrink.
                p12.o(p12.j * shrink)
            }
        }
        return Unit
    }
}
