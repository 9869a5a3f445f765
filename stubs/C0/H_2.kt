// Stand-in for androidx.compose.ui.node.LayoutNodeDrawScope (minified C0.H_2), the ContentDrawScope of drawWithContent:
// a = drawContent, g = its canvas draw scope.
package C0

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class H_2(private val s: ContentDrawScope) : m0.d_2, ContentDrawScope by s {
    @JvmField val g: m0.d_2 = m0.d_2.of(s)

    fun a() = s.drawContent()
}
