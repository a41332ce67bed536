// Stub: `f.Q`, Compose's rememberInfiniteTransition and animateFloat (source form).
package f

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.runtime.Composable
import Z.bM_2

object Q {
    @Composable
    fun a(label: String): InfiniteTransition = rememberInfiniteTransition(label)

    @Composable
    fun a(
        transition: InfiniteTransition,
        initialValue: Float,
        targetValue: Float,
        animationSpec: InfiniteRepeatableSpec<Float>,
        label: String,
    ): bM_2<Float> = bM_2(transition.animateFloat(initialValue, targetValue, animationSpec, label))
}
