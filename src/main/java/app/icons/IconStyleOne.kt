/*
 * Maps an icon index to one or two path lists from the PathSegments, PathOutlines, PathPieces,
 * PathParts and PathShapes families, and hands each list to IconPaths as a stroke or a fill. An
 * instance is itself the builder function, so its index is fixed at construction and every call
 * adds the same paths.
 */
package app.icons

/**
 * Adds the path or paths of one icon, selected by index, to an icon builder.
 */
class IconStyleOne(val iconIndex: Int) : (q0.e_2) -> Unit {
    override fun invoke(builder: q0.e_2) {
        // Indices 0 to 28 each have their own entry. Any other value, negative ones included, adds
        // the stroked PathOutlines(10). Indices 0, 7 and 18 use fill alone.
        when (iconIndex) {
            0 -> IconPaths.fill(builder, PathSegments(24))
            1 -> IconPaths.stroke(builder, PathOutlines(2))
            2 -> IconPaths.stroke(builder, PathPieces(9))
            3 -> IconPaths.stroke(builder, PathSegments(10))
            4 -> IconPaths.stroke(builder, PathSegments(21))
            5 -> IconPaths.stroke(builder, PathOutlines(19))
            6 -> IconPaths.stroke(builder, PathParts(25))
            7 -> IconPaths.fill(builder, PathParts(16))
            8 -> IconPaths.stroke(builder, PathPieces(0))
            9 -> IconPaths.stroke(builder, PathOutlines(8))
            10 -> IconPaths.stroke(builder, PathPieces(8))
            11 -> IconPaths.stroke(builder, PathParts(26))
            12 -> IconPaths.stroke(builder, PathParts(4))
            13 -> IconPaths.stroke(builder, PathPieces(25))
            14 -> IconPaths.stroke(builder, PathParts(10))
            15 -> IconPaths.stroke(builder, PathOutlines(21))
            // Indices 16, 19 and 22 add two paths, stroke before fill, using consecutive numbers
            // from one family, such as PathSegments 11 and 12.
            16 -> {
                IconPaths.stroke(builder, PathSegments(11))
                IconPaths.fill(builder, PathSegments(12))
            }
            // PathShapes appears only here and at index 20.
            17 -> IconPaths.stroke(builder, PathShapes(23))
            18 -> IconPaths.fill(builder, PathParts(12))
            19 -> {
                IconPaths.stroke(builder, PathPieces(14))
                IconPaths.fill(builder, PathPieces(15))
            }
            20 -> IconPaths.stroke(builder, PathShapes(24))
            21 -> IconPaths.stroke(builder, PathPieces(26))
            22 -> {
                IconPaths.stroke(builder, PathOutlines(16))
                IconPaths.fill(builder, PathOutlines(17))
            }
            23 -> IconPaths.stroke(builder, PathSegments(13))
            24 -> IconPaths.stroke(builder, PathParts(8))
            25 -> IconPaths.stroke(builder, PathSegments(26))
            26 -> IconPaths.stroke(builder, PathParts(17))
            27 -> IconPaths.stroke(builder, PathPieces(24))
            28 -> IconPaths.stroke(builder, PathOutlines(3))
            else -> IconPaths.stroke(builder, PathOutlines(10))
        }
    }
}
