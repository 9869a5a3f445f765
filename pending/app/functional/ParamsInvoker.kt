/*
 * Adapts a two-argument call into AudioDirs.Content, ignoring the Int argument and always forcing
 * the lowest bit of topBar on.
 */
package app.functional

import R.q_2
import app.ui.AudioDirs

class ParamsInvoker(
    private val displayFlags: Boolean,
    private val scrollBehavior: () -> Unit,
    private val topBar: Int,
    private val applyMax: Int,
) : Function2<q_2, Int, Unit> {
    override fun invoke(comp: q_2, afterFlags: Int) {
        AudioDirs.Content(displayFlags, scrollBehavior, comp, topBar or 1, applyMax)
    }
}
