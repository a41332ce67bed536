// Stub: `be.ac`, Compose's TextStyle built from its compiled-form arguments: colours and sp values arrive packed,
// Dp-free, and each set bit of the mask takes Compose's default. The textDirection, lineBreak and hyphens slots,
// which no caller fills, always take Compose's defaults.
package be

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion

class ac(val style: TextStyle) {
    constructor(
        color: Long, fontSize: Long, fontWeight: bf.u?, fontStyle: FontStyle?, fontSynthesis: FontSynthesis?,
        fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: Long, baselineShift: BaselineShift?,
        textGeometricTransform: TextGeometricTransform?, localeList: LocaleList?, background: Long,
        textDecoration: TextDecoration?, shadow: Shadow?, drawStyle: DrawStyle?, textAlign: Int, textDirection: Int,
        lineHeight: Long, textIndent: TextIndent?, platformStyle: PlatformTextStyle?, lineHeightStyle: LineHeightStyle?,
        lineBreak: Int, hyphens: Int, textMotion: TextMotion?, mask: Int, marker: Any?,
    ) : this(
        TextStyle(
            color = if (mask and 1 != 0) Color.Unspecified else Color(color.toULong()),
            fontSize = sp(fontSize, mask, 1),
            fontWeight = fontWeight?.weight,
            fontStyle = fontStyle,
            fontSynthesis = fontSynthesis,
            fontFamily = fontFamily,
            fontFeatureSettings = fontFeatureSettings,
            letterSpacing = sp(letterSpacing, mask, 7),
            baselineShift = baselineShift,
            textGeometricTransform = textGeometricTransform,
            localeList = localeList,
            background = if (mask and (1 shl 11) != 0) Color.Unspecified else Color(background.toULong()),
            textDecoration = textDecoration,
            shadow = shadow,
            drawStyle = drawStyle,
            textAlign = if (mask and (1 shl 15) != 0) TextAlign.Unspecified else bk.i.of(textAlign),
            lineHeight = sp(lineHeight, mask, 17),
            textIndent = textIndent,
            platformStyle = platformStyle,
            lineHeightStyle = lineHeightStyle,
            textMotion = textMotion,
        ),
    )

    companion object {
        private fun sp(packed: Long, mask: Int, bit: Int) =
            if (mask and (1 shl bit) != 0) androidx.compose.ui.unit.TextUnit.Unspecified else bl.u.unpack(packed)

        /** TextStyle.copy in compiled form: a set mask bit keeps the value of [style]. */
        fun a(
            style: ac, color: Long, fontSize: Long, fontWeight: bf.u?, fontStyle: FontStyle?, fontSynthesis: FontSynthesis?,
            fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: Long, baselineShift: BaselineShift?,
            textGeometricTransform: TextGeometricTransform?, localeList: LocaleList?, background: Long,
            textDecoration: TextDecoration?, shadow: Shadow?, drawStyle: DrawStyle?, textAlign: Int, textDirection: Int,
            lineHeight: Long, textIndent: TextIndent?, platformStyle: PlatformTextStyle?, lineHeightStyle: LineHeightStyle?,
            lineBreak: Int, hyphens: Int, textMotion: TextMotion?, mask: Int, marker: Any?,
        ): ac {
            // The slots given with a specified value build a style that overrides those slots of [style].
            val given = ac(
                color, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings, letterSpacing,
                baselineShift, textGeometricTransform, localeList, background, textDecoration, shadow, drawStyle, textAlign,
                textDirection, lineHeight, textIndent, platformStyle, lineHeightStyle, lineBreak, hyphens, textMotion, mask,
                marker,
            )
            return ac(style.style.merge(given.style))
        }
    }
}
