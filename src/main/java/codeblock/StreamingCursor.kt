package codeblock

import androidx.compose.runtime.Composable

import aA.o_2

import Z.n

import ar.u

import f.G
import f.Q
import f.ad

import o.aI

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
    color: o_2 = o_2.a.d(),
    modifier: u = u.b,
) {
    // This returns before any animation is created. Nothing is drawn and no space is taken while
    // not streaming.
    if (!isStreaming) return

    // 光标闪烁：无限过渡 + alpha 动画
    val infiniteTransition = Q.a("cursor")
    // Alpha runs from 1 to 0 in 500 ms passes, repeated indefinitely while the cursor is shown.
    val cursorAlpha = Q.a(
        infiniteTransition,
        initialValue = 1f,
        targetValue = 0f,
        animationSpec = f.k_2.a(
            animation = f.k_2.a(
                durationMillis = 500,
                easing = G.d(),
            ),
            repeatMode = ad.b,
        ),
        label = "cursorAlpha",
    )

    // 在 Box 中绘制竖线光带
    o.k_2.a(
        h.c.a(
            aI.b(aI.a(modifier, bl.f_2(2f)), bl.f_2(16f)),
            color.a(alpha = cursorAlpha.b()),
        ),
    )
}

/**
 * The compiled-form call of [StreamingCursor] that CodeBlock.kt makes: the colour arrives packed, and bit 4 of
 * [default] leaves [modifier] to its default. StreamingCursor compares its own arguments, so [changed] goes unused.
 */
internal fun renderStreamingCursor(isStreaming: Boolean, color: Long, modifier: u?, composer: n, changed: Int, default: Int) =
    composer.compose { StreamingCursor(isStreaming, o_2(color), if (default and 4 != 0) u.b else modifier!!) }
