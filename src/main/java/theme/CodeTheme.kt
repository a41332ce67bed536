/*
 * Holds a code block's colours and maps each TokenType to one of four private token colours.
 * CodePalette and tokenColor expose the same theme and lookup under other names, and
 * LocalCodeTheme supplies a default dark theme through composition.
 */
package theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import highlight.TokenType

/**
 * Colours of a code block. The defaults form a dark theme.
 * layoutLines reads the line backgrounds from it under the name [CodePalette].
 */
class CodeTheme(
    val isDark: Boolean = true,
    val background: Color = Color(0xFF1E1E1E),
    private val plain: Color = Color(0xFFD4D4D4),
    private val keyword: Color = Color(0xFF569CD6),
    private val comment: Color = Color(0xFF6A9955),
    private val punctuation: Color = Color(0xFFBBBBBB),
    val highlightedLine: Color = Color(0xFF264F78),
    val diffAdded: Color = Color(0xFF1B3A26),
    val diffRemoved: Color = Color(0xFF4A1F25),
    val diffMeta: Color = Color(0xFF2B3340),
) {
    /**
     * The when is exhaustive, so a new TokenType entry will not compile until it is given a colour
     * here.
     */
    fun colorFor(type: TokenType): Color = when (type) {
        TokenType.PLAIN -> plain
        TokenType.KEYWORD -> keyword
        TokenType.COMMENT -> comment
        TokenType.PUNCTUATION -> punctuation
    }
}

typealias CodePalette = CodeTheme

fun tokenColor(palette: CodePalette, type: TokenType): Color = palette.colorFor(type)

/** The theme a code block takes when its caller leaves theme out. */
val LocalCodeTheme = staticCompositionLocalOf { CodeTheme() }
