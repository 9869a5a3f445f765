// Stand-in alias for androidx.compose.ui.graphics.Path as the code names it (graphics.Path2, made by
// graphics.PathFactory.createPath = Path()): the Compose path itself.
package graphics

import androidx.compose.ui.graphics.Path

interface Path2 : Path

object PathFactory {
    private class ComposePath(path: Path = Path()) : Path2, Path by path

    @JvmStatic fun createPath(): Path2 = ComposePath()
}
