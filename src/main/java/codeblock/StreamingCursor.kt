package codeblock

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import compiled.compose

/**
 * 流式输出闪烁光标 Composable。
 *
 * 使用无限过渡动画驱动 alpha 在 1 与 0 之间变化，tween 时长 500ms。
 *
 * 仅在 [isStreaming] == true 时显示，否则完全不渲染（不占位）。
 * 光标颜色从 Color 参数传入。
 *
 * @param isStreaming 是否处于流式输出状态。
 * @param color 光标颜色。
 * @param modifier 外部修饰符。
 */
@Composable
fun StreamingCursor(
    isStreaming: Boolean,
    color: Color = Color.DarkGray,
    modifier: Modifier = Modifier,
) {
    // This returns before any animation is created. Nothing is drawn and no space is taken while
    // not streaming.
    if (!isStreaming) return

    // 光标闪烁：无限过渡 + alpha 动画
    val infiniteTransition = rememberInfiniteTransition("cursor")
    // Alpha runs from 1 to 0 in 500 ms passes, repeated indefinitely while the cursor is shown.
    val cursorAlpha = infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 500,
                easing = LinearEasing,
            ),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "cursorAlpha",
    )

    // 在 Box 中绘制竖线光带
    Box(
        modifier.width(2.dp).height(16.dp).background(color.copy(alpha = cursorAlpha.value)),
    )
}

/**
 * The compiled-form call of [StreamingCursor] that CodeBlock.kt makes: bit 4 of [default] leaves [modifier] to its
 * default. StreamingCursor compares its own arguments, so [changed] goes unused.
 */
internal fun renderStreamingCursor(isStreaming: Boolean, color: Color, modifier: Modifier?, composer: Composer, changed: Int, default: Int) =
    composer.compose { StreamingCursor(isStreaming, color, if (default and 4 != 0) Modifier else modifier!!) }
