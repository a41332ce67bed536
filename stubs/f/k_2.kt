// Stub: `f.k_2`, Compose's infiniteRepeatable and tween animation specs.
package f

import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween

object k_2 {
    fun <T> a(animation: DurationBasedAnimationSpec<T>, repeatMode: RepeatMode): InfiniteRepeatableSpec<T> =
        infiniteRepeatable(animation, repeatMode)

    fun <T> a(durationMillis: Int, easing: Easing): TweenSpec<T> = tween(durationMillis, easing = easing)
}
