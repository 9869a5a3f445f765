/*
 * Gives each icon index a second set of path choices drawn from the same five families, again
 * passing every list to IconPaths as stroke or fill. The index is fixed when the instance is
 * built, and each call to invoke adds the chosen paths to whatever builder it receives. Two-path
 * icons are far more common here than in IconStyleOne.
 */
package app.icons

/**
 * Adds the path or paths of one icon, selected by index, to an icon builder.
 */
class IconStyleTwo(val iconIndex: Int) : (q0.e_2) -> Unit {
    override fun invoke(builder: q0.e_2) {
        // Any index outside 0 to 28 adds the stroked PathOutlines(20), not the PathOutlines(10)
        // that IconStyleOne falls back to.
        when (iconIndex) {
            0 -> IconPaths.stroke(builder, PathPieces(19))
            1 -> IconPaths.stroke(builder, PathParts(24))
            2 -> IconPaths.stroke(builder, PathOutlines(13))
            3 -> IconPaths.stroke(builder, PathPieces(10))
            4 -> IconPaths.stroke(builder, PathParts(19))
            5 -> IconPaths.stroke(builder, PathParts(21))
            6 -> IconPaths.stroke(builder, PathPieces(12))
            7 -> IconPaths.stroke(builder, PathSegments(4))
            // Indices 8, 9, 10, 12, 17, 21, 27 and 28 each add two paths in stroke-then-fill
            // order. Each pair uses consecutive numbers from a single family.
            8 -> {
                IconPaths.stroke(builder, PathSegments(0))
                IconPaths.fill(builder, PathSegments(1))
            }
            9 -> {
                IconPaths.stroke(builder, PathSegments(15))
                IconPaths.fill(builder, PathSegments(16))
            }
            10 -> {
                IconPaths.stroke(builder, PathSegments(27))
                IconPaths.fill(builder, PathSegments(28))
            }
            11 -> IconPaths.stroke(builder, PathSegments(22))
            12 -> {
                IconPaths.stroke(builder, PathPieces(28))
                IconPaths.fill(builder, PathPieces(29))
            }
            13 -> IconPaths.stroke(builder, PathParts(3))
            14 -> IconPaths.stroke(builder, PathOutlines(9))
            15 -> IconPaths.stroke(builder, PathSegments(29))
            16 -> IconPaths.stroke(builder, PathParts(22))
            17 -> {
                IconPaths.stroke(builder, PathOutlines(0))
                IconPaths.fill(builder, PathOutlines(1))
            }
            18 -> IconPaths.stroke(builder, PathParts(11))
            19 -> IconPaths.stroke(builder, PathParts(20))
            // Index 20 is the only fill-only case, so PathPieces(23) gets no stroked outline.
            20 -> IconPaths.fill(builder, PathPieces(23))
            21 -> {
                IconPaths.stroke(builder, PathOutlines(6))
                IconPaths.fill(builder, PathOutlines(7))
            }
            22 -> IconPaths.stroke(builder, PathParts(9))
            23 -> IconPaths.stroke(builder, PathPieces(27))
            24 -> IconPaths.stroke(builder, PathParts(23))
            // Index 25 is the only entry that draws from PathShapes.
            25 -> IconPaths.stroke(builder, PathShapes(26))
            26 -> IconPaths.stroke(builder, PathPieces(22))
            27 -> {
                IconPaths.stroke(builder, PathPieces(6))
                IconPaths.fill(builder, PathPieces(7))
            }
            28 -> {
                IconPaths.stroke(builder, PathParts(6))
                IconPaths.fill(builder, PathParts(7))
            }
            else -> IconPaths.stroke(builder, PathOutlines(20))
        }
    }
}
