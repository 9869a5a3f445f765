/*
 * Draws two gradient layers: a C3.g_2.C brush built from color, palette.blend and transparent,
 * then a C3.g_2.D glow built from palette.blend.
 */
package app.ui

class DrawBehindGradient(
	val color: Long,
	val palette: TagHues
) : Function1<m0.d_2, Unit> {
	override fun invoke(p1: m0.d_2) {
		val transparent = k0.w_2.f
		m0.d_2.t(
			p1,
			C3.g_2.C(
				X4.a_2.O(
					k0.w_2(k0.w_2.c(0.12f, color)),
					k0.w_2(k0.w_2.c(0.05f, palette.blend)),
					k0.w_2(transparent)
				), u0.c_2.b(j0.e_2.d(p1.e()), j0.e_2.b(p1.e())), 8), 0L, 0L, 0f, null, 0, 126)
		val glow = C3.g_2.D(
			X4.a_2.O(
				k0.w_2(k0.w_2.c(0.12f, palette.blend)),
				k0.w_2(transparent)
			),
			u0.c_2.b(j0.e_2.d(p1.e()) * 0.06f, 0f),
			j0.e_2.d(p1.e()) * 0.62f,
			8
		)
		// Uses the same 0.06 factor as glow, so change both together.
		val center = u0.c_2.b(j0.e_2.d(p1.e()) * 0.06f, 0f)
		p1.D(glow, j0.e_2.d(p1.e()) * 0.62f, center)
	}
}
