// Stub: `z.f_2`, Compose's BasicText in its compiled call forms, for a String and an AnnotatedString; a set bit i
// of the default mask gives argument i its default, and the real BasicText draws the text.
package z

import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import Z.n
import ar.u
import be.ac

object f_2 {
    private fun set(mask: Int, bit: Int) = mask and (1 shl bit) != 0

    private fun overflow(value: Int) = listOf(
        TextOverflow.Clip, TextOverflow.Ellipsis, TextOverflow.Visible, TextOverflow.StartEllipsis,
        TextOverflow.MiddleEllipsis,
    ).first { it.hashCode() == value }

    fun a(
        text: String, modifier: u?, style: ac?, onTextLayout: ((TextLayoutResult) -> Unit)?, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, color: ColorProducer?, autoSize: TextAutoSize?,
        composer: n, changed: Int, default: Int,
    ) {
        // The AnnotatedString form draws a plain string alike: its default bits 8 and 9 move up past inlineContent.
        val annotatedDefault = (default and 0xFF) or 0x100 or ((default and 0x300) shl 1)
        a(be.a(text), modifier, style, onTextLayout, overflow, softWrap, maxLines, minLines, null, color, autoSize, composer,
            changed, 0, annotatedDefault)
    }

    fun a(
        text: be.a, modifier: u?, style: ac?, onTextLayout: ((TextLayoutResult) -> Unit)?, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, inlineContent: Map<String, InlineTextContent>?,
        color: ColorProducer?, autoSize: TextAutoSize?, composer: n, changed: Int, changed1: Int, default: Int,
    ) = composer.compose {
        BasicText(
            text = text.text,
            modifier = if (set(default, 1)) Modifier else modifier!!.modifier,
            style = if (set(default, 2)) TextStyle.Default else style!!.style,
            onTextLayout = if (set(default, 3)) null else onTextLayout,
            overflow = if (set(default, 4)) TextOverflow.Clip else overflow(overflow),
            softWrap = set(default, 5) || softWrap,
            maxLines = if (set(default, 6)) Int.MAX_VALUE else maxLines,
            minLines = if (set(default, 7)) 1 else minLines,
            inlineContent = if (set(default, 8)) emptyMap() else inlineContent!!,
            color = if (set(default, 9)) null else color,
            autoSize = if (set(default, 10)) null else autoSize,
        )
    }
}
