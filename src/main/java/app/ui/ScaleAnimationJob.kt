package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableIntState

// A higher count first pops the scale up and springs it back to normal;
// a lower or equal count is shown at once.
private suspend fun runScaleAnimationJob(target: Int, animator: Animatable<Float, AnimationVector1D>, stateHolder: MutableIntState) {
        if (target <= stateHolder.intValue) { stateHolder.intValue = target; return }
        // Jumps to 1.35x, 35% over normal size. The old count stays visible until the spring
        // settles.
        animator.snapTo(1.35f)
        animator.animateTo(
            1f,
            animationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = Spring.StiffnessMedium),
        )
        // Never reached if the job is cancelled mid-spring, so the old count remains.
        stateHolder.intValue = target
    }
