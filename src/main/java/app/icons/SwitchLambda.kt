/*
 * Runs one of 30 behaviours, chosen by the integer `kind` fixed when the object is built, so every
 * call on an instance takes the same branch. Most branches cast the argument to `h_2` and issue a
 * fixed sequence of `h`, `f`, `b` and `a` calls with float pairs. The other branches check the
 * argument's type, test it for null, look up a value for a `c_2`, or set a field on an `a_2`. No
 * state is kept between calls: the argument and `PathHelper.beginSegment` are the only things the
 * coordinate branches touch.
 */
package app.icons

import A0.S_2
import I4.u_2
import b5.c_2
import kotlinx.serialization.b
import kotlinx.serialization.d_2
import kotlinx.serialization.builtins.c
import model.Holder
import p5.a_2
import q0.h_2
import r5.a0_2
import r5.z_2

/**
 * Several small lambdas merged into one class; [kind] selects which body [invoke] runs.
 */
class SwitchLambda(val kind: Int) : Function1<Any?, Any?> {
  /**
   * Ignores `source` and fixes `kind` at 29, which matches no explicit branch, so instances built
   * this way always take the else branch and must be passed an `a_2`.
   */
  constructor(source: z_2) : this(29)

  /**
   * Every branch except 25 and 26 casts `p1` first, so a wrong type, or a null where a non-null
   * type is cast, throws. Kinds 0 to 28 have their own branch, and any other Int, negatives
   * included, reaches else. In the coordinate branches, `h` and `f` take one x,y pair, `b` takes
   * three, and every value lies between 2 and 22.
   */
  override fun invoke(p1: Any?): Any? {
    when (this.kind) {
      // The two side runs mirror about x = 12: 7.4 pairs with 16.6, 4.2 with 19.8, and 7.6 with
      // 16.4. The two `b` calls and `a()` before them are the same as in branch 1.
      0 -> {
        val it = p1 as h_2
        it.h(7.4f, 4.4f)
        it.f(16.6f, 4.4f)
        it.f(16f, 11f)
        it.b(15.7f, 13.6f, 14f, 15.2f, 12f, 15.2f)
        it.b(10f, 15.2f, 8.3f, 13.6f, 8f, 11f)
        it.a()
        it.h(7.4f, 6.4f)
        it.b(5.4f, 6.4f, 4.2f, 7.6f, 4.2f, 9f)
        it.b(4.2f, 10.4f, 5.4f, 11.6f, 7.6f, 11.6f)
        it.h(16.6f, 6.4f)
        it.b(18.6f, 6.4f, 19.8f, 7.6f, 19.8f, 9f)
        it.b(19.8f, 10.4f, 18.6f, 11.6f, 16.4f, 11.6f)
        it.h(12f, 15.2f)
        it.f(12f, 18.2f)
        it.h(9.4f, 18.2f)
        it.f(14.6f, 18.2f)
        it.h(8f, 20.6f)
        it.f(16f, 20.6f)
        return Unit
      }
      // The `b` control x values mirror about 12 (15.7 with 8.3, 14 with 10), and the last `b`
      // names (8, 11), the same pair as the opening `h`.
      1 -> {
        val it = p1 as h_2
        it.h(8f, 11f)
        it.f(16f, 11f)
        it.b(15.7f, 13.6f, 14f, 15.2f, 12f, 15.2f)
        it.b(10f, 15.2f, 8.3f, 13.6f, 8f, 11f)
        it.a()
        return Unit
      }
      // The second run spans x 3.2 to 17.8 and y 6.6 to 20.4. Its last `b` names (5.8, 6.6), the
      // pair its `h` opened with. The first run has no `a()`.
      2 -> {
        val it = p1 as h_2
        it.h(7.2f, 3.6f)
        it.f(18.2f, 3.6f)
        it.b(19.7f, 3.6f, 20.8f, 4.7f, 20.8f, 6.2f)
        it.f(20.8f, 15.2f)
        it.h(5.8f, 6.6f)
        it.f(15.2f, 6.6f)
        it.b(16.64f, 6.6f, 17.8f, 7.76f, 17.8f, 9.2f)
        it.f(17.8f, 17.8f)
        it.b(17.8f, 19.24f, 16.64f, 20.4f, 15.2f, 20.4f)
        it.f(5.8f, 20.4f)
        it.b(4.36f, 20.4f, 3.2f, 19.24f, 3.2f, 17.8f)
        it.f(3.2f, 9.2f)
        it.b(3.2f, 7.76f, 4.36f, 6.6f, 5.8f, 6.6f)
        PathHelper.beginSegment(it, 4.6f, 17.4f, 8.4f, 13.4f)
        it.f(11.6f, 16.4f)
        it.f(13f, 15f)
        it.f(16.6f, 18.4f)
        return Unit
      }
      3 -> {
        val it = p1 as h_2
        it.h(5.8f, 4.4f)
        it.f(18.2f, 4.4f)
        it.b(19.75f, 4.4f, 21f, 5.65f, 21f, 7.2f)
        it.f(21f, 16.8f)
        it.b(21f, 18.35f, 19.75f, 19.6f, 18.2f, 19.6f)
        it.f(5.8f, 19.6f)
        it.b(4.25f, 19.6f, 3f, 18.35f, 3f, 16.8f)
        it.f(3f, 7.2f)
        it.b(3f, 5.65f, 4.25f, 4.4f, 5.8f, 4.4f)
        it.a()
        // The `b` end pairs here are (9.9, 9.2), (8.6, 10.5), (7.3, 9.2) and (8.6, 7.9), each 1.3
        // from (8.6, 9.2).
        it.h(8.6f, 7.9f)
        it.b(9.32f, 7.9f, 9.9f, 8.48f, 9.9f, 9.2f)
        it.b(9.9f, 9.92f, 9.32f, 10.5f, 8.6f, 10.5f)
        it.b(7.88f, 10.5f, 7.3f, 9.92f, 7.3f, 9.2f)
        it.b(7.3f, 8.48f, 7.88f, 7.9f, 8.6f, 7.9f)
        PathHelper.beginSegment(it, 4.4f, 16.6f, 9.2f, 11.6f)
        it.f(13.2f, 15.6f)
        it.f(15.6f, 13.2f)
        it.f(19.6f, 17.4f)
        return Unit
      }
      4 -> {
        val it = p1 as h_2
        it.h(6.4f, 3.6f)
        it.f(17.6f, 3.6f)
        it.b(19.15f, 3.6f, 20.4f, 4.85f, 20.4f, 6.4f)
        it.f(20.4f, 17.6f)
        it.b(20.4f, 19.15f, 19.15f, 20.4f, 17.6f, 20.4f)
        it.f(6.4f, 20.4f)
        it.b(4.85f, 20.4f, 3.6f, 19.15f, 3.6f, 17.6f)
        it.f(3.6f, 6.4f)
        it.b(3.6f, 4.85f, 4.85f, 3.6f, 6.4f, 3.6f)
        // `beginSegment` gets two pairs at y 8.4, and the following `h`/`f` pairs repeat x 10.4 to
        // 16.6 at y 12 and 15.6, so the three rows are 3.6 apart.
        PathHelper.beginSegment(it, 10.4f, 8.4f, 16.6f, 8.4f)
        it.h(10.4f, 12f)
        it.f(16.6f, 12f)
        it.h(10.4f, 15.6f)
        it.f(16.6f, 15.6f)
        return Unit
      }
      // Three runs of one shape, all at x 7.2 and placed at y 8.4, 12 and 15.6. Each uses offsets
      // of 0.85: the first has end pairs at y 7.55 and 9.25, which is 8.4 ∓ 0.85. Moving a row
      // means shifting all five of its y values.
      5 -> {
        val it = p1 as h_2
        it.h(7.2f, 7.55f)
        it.b(7.67f, 7.55f, 8.05f, 7.93f, 8.05f, 8.4f)
        it.b(8.05f, 8.87f, 7.67f, 9.25f, 7.2f, 9.25f)
        it.b(6.73f, 9.25f, 6.35f, 8.87f, 6.35f, 8.4f)
        it.b(6.35f, 7.93f, 6.73f, 7.55f, 7.2f, 7.55f)
        it.a()
        it.h(7.2f, 11.15f)
        it.b(7.67f, 11.15f, 8.05f, 11.53f, 8.05f, 12f)
        it.b(8.05f, 12.47f, 7.67f, 12.85f, 7.2f, 12.85f)
        it.b(6.73f, 12.85f, 6.35f, 12.47f, 6.35f, 12f)
        it.b(6.35f, 11.53f, 6.73f, 11.15f, 7.2f, 11.15f)
        it.a()
        it.h(7.2f, 14.75f)
        it.b(7.67f, 14.75f, 8.05f, 15.13f, 8.05f, 15.6f)
        it.b(8.05f, 16.07f, 7.67f, 16.45f, 7.2f, 16.45f)
        it.b(6.73f, 16.45f, 6.35f, 16.07f, 6.35f, 15.6f)
        it.b(6.35f, 15.13f, 6.73f, 14.75f, 7.2f, 14.75f)
        it.a()
        return Unit
      }
      6 -> {
        val it = p1 as h_2
        it.h(7.2f, 8.4f)
        it.f(7.2f, 3.8f)
        it.f(16.8f, 3.8f)
        it.f(16.8f, 8.4f)
        it.h(6f, 8.4f)
        it.f(18f, 8.4f)
        it.b(19.33f, 8.4f, 20.4f, 9.47f, 20.4f, 10.8f)
        it.f(20.4f, 14.2f)
        it.b(20.4f, 15.53f, 19.33f, 16.6f, 18f, 16.6f)
        it.f(6f, 16.6f)
        it.b(4.67f, 16.6f, 3.6f, 15.53f, 3.6f, 14.2f)
        it.f(3.6f, 10.8f)
        it.b(3.6f, 9.47f, 4.67f, 8.4f, 6f, 8.4f)
        // The last `b` of this run ends on (8.6, 14.4), the first pair given to `beginSegment`,
        // and only then is `a()` called. The earlier run from `h(6, 8.4)` gets no `a()`.
        PathHelper.beginSegment(it, 8.6f, 14.4f, 15.4f, 14.4f)
        it.b(16.17f, 14.4f, 16.8f, 15.03f, 16.8f, 15.8f)
        it.f(16.8f, 19.2f)
        it.b(16.8f, 19.97f, 16.17f, 20.6f, 15.4f, 20.6f)
        it.f(8.6f, 20.6f)
        it.b(7.83f, 20.6f, 7.2f, 19.97f, 7.2f, 19.2f)
        it.f(7.2f, 15.8f)
        it.b(7.2f, 15.03f, 7.83f, 14.4f, 8.6f, 14.4f)
        it.a()
        return Unit
      }
      7 -> {
        val it = p1 as h_2
        // Same four-`b` pattern as branch 17, here around (17, 11.2) with offset 0.8.
        it.h(17f, 10.4f)
        it.b(17.44f, 10.4f, 17.8f, 10.76f, 17.8f, 11.2f)
        it.b(17.8f, 11.64f, 17.44f, 12f, 17f, 12f)
        it.b(16.56f, 12f, 16.2f, 11.64f, 16.2f, 11.2f)
        it.b(16.2f, 10.76f, 16.56f, 10.4f, 17f, 10.4f)
        it.a()
        return Unit
      }
      8 -> {
        val it = p1 as h_2
        // Ten pairs, then `a()`. The list mirrors about x = 12, with each x meeting 24 − x at the
        // same y: 18.2 and 5.8 at y 21, 16.5 and 7.5 at y 14, 22 and 2 at y 9.2, 14.8 and 9.2 at y
        // 8.6.
        it.h(12f, 17.3f)
        it.f(18.2f, 21f)
        it.f(16.5f, 14f)
        it.f(22f, 9.2f)
        it.f(14.8f, 8.6f)
        it.f(12f, 2f)
        it.f(9.2f, 8.6f)
        it.f(2f, 9.2f)
        it.f(7.5f, 14f)
        it.f(5.8f, 21f)
        it.a()
        return Unit
      }
      9 -> {
        val it = p1 as h_2
        // Two open runs. One lies along y 12. The other passes through (10.8, 5.8), (4.6, 12) and
        // (10.8, 18.2), whose y values mirror about 12 (5.8 + 18.2 = 24).
        it.h(19.4f, 12f)
        it.f(4.8f, 12f)
        it.h(10.8f, 5.8f)
        it.f(4.6f, 12f)
        it.f(10.8f, 18.2f)
        return Unit
      }
      10 -> {
        val it = p1 as h_2
        it.h(7.4f, 4.2f)
        it.f(16.6f, 4.2f)
        it.f(16.6f, 9.6f)
        it.b(16.6f, 12.1f, 14.5f, 14.2f, 12f, 14.2f)
        it.b(9.5f, 14.2f, 7.4f, 12.1f, 7.4f, 9.6f)
        it.f(7.4f, 4.2f)
        it.a()
        // The two side runs mirror about x = 12 (5.4 with 18.6, 3.8 with 20.2, 7.6 with 16.4), so
        // editing one side needs the matching 24 − x edit on the other.
        it.h(7.4f, 5.6f)
        it.f(5.4f, 5.6f)
        it.b(4.5f, 5.6f, 3.8f, 6.3f, 3.8f, 7.2f)
        it.f(3.8f, 7.8f)
        it.b(3.8f, 9.6f, 5.2f, 11f, 7f, 11f)
        it.f(7.6f, 11f)
        it.h(16.6f, 5.6f)
        it.f(18.6f, 5.6f)
        it.b(19.5f, 5.6f, 20.2f, 6.3f, 20.2f, 7.2f)
        it.f(20.2f, 7.8f)
        it.b(20.2f, 9.6f, 18.8f, 11f, 17f, 11f)
        it.f(16.4f, 11f)
        it.h(12f, 14.2f)
        it.f(12f, 18.4f)
        it.h(8.6f, 21.2f)
        it.f(15.4f, 21.2f)
        it.h(9.8f, 18.4f)
        it.f(14.2f, 18.4f)
        return Unit
      }
      11 -> {
        val it = p1 as h_2
        it.h(7.4f, 3.4f)
        it.f(16.6f, 3.4f)
        it.b(17.93f, 3.4f, 19f, 4.47f, 19f, 5.8f)
        it.f(19f, 18.2f)
        it.b(19f, 19.53f, 17.93f, 20.6f, 16.6f, 20.6f)
        it.f(7.4f, 20.6f)
        it.b(6.07f, 20.6f, 5f, 19.53f, 5f, 18.2f)
        it.f(5f, 5.8f)
        it.b(5f, 4.47f, 6.07f, 3.4f, 7.4f, 3.4f)
        // The rows sit at y 8.4, 12 and 15.6, 3.6 apart as in branch 4. The last row stops at x
        // 12.4 instead of 15.4.
        PathHelper.beginSegment(it, 8.6f, 8.4f, 15.4f, 8.4f)
        it.h(8.6f, 12f)
        it.f(15.4f, 12f)
        it.h(8.6f, 15.6f)
        it.f(12.4f, 15.6f)
        return Unit
      }
      12 -> {
        val it = p1 as h_2
        it.h(6f, 3.6f)
        it.f(13.8f, 3.6f)
        it.f(19.4f, 9.2f)
        it.f(19.4f, 19f)
        it.b(19.4f, 20.1f, 18.5f, 21f, 17.4f, 21f)
        it.f(6f, 21f)
        it.b(4.9f, 21f, 4f, 20.1f, 4f, 19f)
        it.f(4f, 5.6f)
        it.b(4f, 4.5f, 4.9f, 3.6f, 6f, 3.6f)
        // `beginSegment` starts at (13.8, 3.6), a pair the first run already used, and the
        // following `f` reuses (19.4, 9.2) from that run as well.
        PathHelper.beginSegment(it, 13.8f, 3.6f, 13.8f, 9.2f)
        it.f(19.4f, 9.2f)
        it.h(7.6f, 13f)
        it.f(15.8f, 13f)
        it.h(7.6f, 16.6f)
        it.f(12.8f, 16.6f)
        return Unit
      }
      13 -> {
        val it = p1 as h_2
        it.h(4.6f, 19.4f)
        it.f(5f, 16.2f)
        it.f(17f, 4.2f)
        it.b(17.7f, 3.5f, 18.8f, 3.5f, 19.5f, 4.2f)
        it.f(19.8f, 4.5f)
        it.b(20.5f, 5.2f, 20.5f, 6.3f, 19.8f, 7f)
        it.f(7.8f, 19f)
        it.f(4.6f, 19.4f)
        it.a()
        // A separate open pair after `a()`; its ends differ by 2.8 on both axes.
        it.h(15.4f, 5.8f)
        it.f(18.2f, 8.6f)
        return Unit
      }
      14 -> {
        val it = p1 as h_2
        // Four pairs at x 8, 11, 14 and 17, 3 apart. All start at y 11.8 and end at 6.8, 5.4, 5.4
        // and 7.2 respectively.
        it.h(8f, 11.8f)
        it.f(8f, 6.8f)
        it.h(11f, 11.8f)
        it.f(11f, 5.4f)
        it.h(14f, 11.8f)
        it.f(14f, 5.4f)
        it.h(17f, 11.8f)
        it.f(17f, 7.2f)
        it.h(5f, 10.2f)
        it.f(5f, 15.6f)
        it.b(5f, 18.9f, 7.7f, 21.6f, 11f, 21.6f)
        it.f(12.6f, 21.6f)
        it.b(15.9f, 21.6f, 18.6f, 18.9f, 18.6f, 15.6f)
        it.f(18.6f, 10.2f)
        return Unit
      }
      15 -> {
        val it = p1 as h_2
        // The first five calls match branch 16 exactly. The end pairs lie 9 from (12, 12), and the
        // control offsets are 4.97 (16.97 − 12).
        it.h(12f, 3f)
        it.b(16.97f, 3f, 21f, 7.03f, 21f, 12f)
        it.b(21f, 16.97f, 16.97f, 21f, 12f, 21f)
        it.b(7.03f, 21f, 3f, 16.97f, 3f, 12f)
        it.b(3f, 7.03f, 7.03f, 3f, 12f, 3f)
        PathHelper.beginSegment(it, 8.6f, 15.6f, 15.4f, 15.6f)
        it.h(9.2f, 9f)
        it.f(9.2f, 10.4f)
        it.h(14.8f, 9f)
        it.f(14.8f, 10.4f)
        return Unit
      }
      16 -> {
        val it = p1 as h_2
        it.h(12f, 3f)
        it.b(16.97f, 3f, 21f, 7.03f, 21f, 12f)
        it.b(21f, 16.97f, 16.97f, 21f, 12f, 21f)
        it.b(7.03f, 21f, 3f, 16.97f, 3f, 12f)
        it.b(3f, 7.03f, 7.03f, 3f, 12f, 3f)
        // Only `beginSegment` follows, with both pairs at x 12; no `f` or `a()` comes after it.
        PathHelper.beginSegment(it, 12f, 11.2f, 12f, 16.6f)
        return Unit
      }
      17 -> {
        val it = p1 as h_2
        // The end pairs (12.95, 8.1), (12, 9.05), (11.05, 8.1) and (12, 7.15) lie 0.95 from (12,
        // 8.1). The last `b` returns to the `h` pair before `a()` is called.
        it.h(12f, 7.15f)
        it.b(12.52f, 7.15f, 12.95f, 7.58f, 12.95f, 8.1f)
        it.b(12.95f, 8.62f, 12.52f, 9.05f, 12f, 9.05f)
        it.b(11.48f, 9.05f, 11.05f, 8.62f, 11.05f, 8.1f)
        it.b(11.05f, 7.58f, 11.48f, 7.15f, 12f, 7.15f)
        it.a()
        return Unit
      }
      18 -> {
        val it = p1 as h_2
        it.h(12f, 4.6f)
        it.b(14.65f, 4.6f, 16.8f, 6.75f, 16.8f, 9.4f)
        it.b(16.8f, 12.05f, 14.65f, 14.2f, 12f, 14.2f)
        it.b(9.35f, 14.2f, 7.2f, 12.05f, 7.2f, 9.4f)
        it.b(7.2f, 6.75f, 9.35f, 4.6f, 12f, 4.6f)
        // `beginSegment` starts at (12, 14.2), which is the end pair with the greatest y in the
        // run above. That run's end pairs lie 4.8 from (12, 9.4).
        PathHelper.beginSegment(it, 12f, 14.2f, 12f, 20.8f)
        it.h(9.2f, 17.6f)
        it.f(14.8f, 17.6f)
        return Unit
      }
      19 -> {
        val it = p1 as h_2
        it.h(11.4f, 8.6f)
        it.f(18f, 8.6f)
        it.b(19.33f, 8.6f, 20.4f, 9.67f, 20.4f, 11f)
        it.f(20.4f, 18f)
        it.b(20.4f, 19.33f, 19.33f, 20.4f, 18f, 20.4f)
        it.f(11.4f, 20.4f)
        it.b(10.07f, 20.4f, 9f, 19.33f, 9f, 18f)
        it.f(9f, 11f)
        it.b(9f, 9.67f, 10.07f, 8.6f, 11.4f, 8.6f)
        PathHelper.beginSegment(it, 14.8f, 4.6f, 6.6f, 4.6f)
        it.b(5.5f, 4.6f, 4.6f, 5.5f, 4.6f, 6.6f)
        it.f(4.6f, 15.2f)
        return Unit
      }
      20 -> {
        val it = p1 as h_2
        it.h(12f, 12.6f)
        it.b(13.1f, 12.6f, 14f, 13.5f, 14f, 14.6f)
        it.b(14f, 15.7f, 13.1f, 16.6f, 12f, 16.6f)
        it.b(10.9f, 16.6f, 10f, 15.7f, 10f, 14.6f)
        it.b(10f, 13.5f, 10.9f, 12.6f, 12f, 12.6f)
        it.a()
        // Two open `b` runs, each mirrored about x = 12: 8.2 with 15.8 at y 10.6, and 5.4 with
        // 18.6 at y 7.4. The loop above has end pairs 2 from (12, 14.6).
        it.h(8.2f, 10.6f)
        it.b(10.3f, 8.5f, 13.7f, 8.5f, 15.8f, 10.6f)
        it.h(5.4f, 7.4f)
        it.b(8.8f, 4f, 15.2f, 4f, 18.6f, 7.4f)
        return Unit
      }
      21 -> {
        val it = p1 as h_2
        // The run starts and ends on (12, 20.2) before `a()`. Its `b` calls mirror about x = 12
        // (3.6 with 20.4, 8.3 with 15.7, 11.2 with 12.8).
        it.h(12f, 20.2f)
        it.b(11.2f, 19.5f, 3.6f, 14.2f, 3.6f, 8.9f)
        it.b(3.6f, 6.2f, 5.7f, 4.1f, 8.3f, 4.1f)
        it.b(10.1f, 4.1f, 11.3f, 5f, 12f, 5.9f)
        it.b(12.7f, 5f, 13.9f, 4.1f, 15.7f, 4.1f)
        it.b(18.3f, 4.1f, 20.4f, 6.2f, 20.4f, 8.9f)
        it.b(20.4f, 14.2f, 12.8f, 19.5f, 12f, 20.2f)
        it.a()
        return Unit
      }
      22 -> {
        val it = p1 as h_2
        // Three loops with offset 1.5, placed at y 12 and x 5, 12 and 19, spaced 7 apart. Each
        // loop ends with its own `a()`.
        it.h(5f, 10.5f)
        it.b(5.83f, 10.5f, 6.5f, 11.17f, 6.5f, 12f)
        it.b(6.5f, 12.83f, 5.83f, 13.5f, 5f, 13.5f)
        it.b(4.17f, 13.5f, 3.5f, 12.83f, 3.5f, 12f)
        it.b(3.5f, 11.17f, 4.17f, 10.5f, 5f, 10.5f)
        it.a()
        it.h(12f, 10.5f)
        it.b(12.83f, 10.5f, 13.5f, 11.17f, 13.5f, 12f)
        it.b(13.5f, 12.83f, 12.83f, 13.5f, 12f, 13.5f)
        it.b(11.17f, 13.5f, 10.5f, 12.83f, 10.5f, 12f)
        it.b(10.5f, 11.17f, 11.17f, 10.5f, 12f, 10.5f)
        it.a()
        it.h(19f, 10.5f)
        it.b(19.83f, 10.5f, 20.5f, 11.17f, 20.5f, 12f)
        it.b(20.5f, 12.83f, 19.83f, 13.5f, 19f, 13.5f)
        it.b(18.17f, 13.5f, 17.5f, 12.83f, 17.5f, 12f)
        it.b(17.5f, 11.17f, 18.17f, 10.5f, 19f, 10.5f)
        it.a()
        return Unit
      }
      23 -> {
        // Only the cast runs: `p1` must be an `S_2` or the call throws, and the value is then
        // unused.
        val it = p1 as S_2
        return Unit
      }
      24 -> {
        // Returns `p1` unchanged once the cast to `Holder` succeeds; a null or another type throws
        // instead.
        val it = p1 as Holder
        return it
      }
      25 -> {
        // Ignores `p1`. The result is the call on `Y4.d_2.i` plus 65536.
        return Y4.d_2.i.d(2147418112) + 65536
      }
      26 -> {
        // Returns a Boolean with no cast, true only when `p1` is null.
        return p1 == null
      }
      27 -> {
        val it = p1 as c_2<*>
        // Tries `b(it)` first and asks `a0_2.g` only if that gives null. `d_2(it)` runs only when
        // `g` is true; otherwise the result is null, and null is returned as is.
        var element = b(it)
        if (element == null) {
          element = if (a0_2.g(it)) {
            d_2(it)
          }
          else {
            null
          }
        }
        return element
      }
      28 -> {
        val it = p1 as c_2<*>
        var element = b(it)
        if (element == null) {
          element = if (a0_2.g(it)) {
            d_2(it)
          }
          else {
            null
          }
        }
        // Same two-step lookup as branch 27, but a found value is passed through `c`. When both
        // steps fail, the branch returns null without calling `c`.
        if (element != null) {
          return c(element)
        }
        return null
      }
      else -> {
        // Reached by kind 29 from the secondary constructor and by any kind below 0 or above 28.
        // It overwrites `b` on the `a_2` with `u_2.g` and returns Unit.
        val value = p1 as a_2
        value.b = u_2.g
        return Unit
      }
    }
  }
}
