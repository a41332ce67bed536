package theme

import aA.q
import androidx.compose.runtime.staticCompositionLocalOf
import highlight.TokenType

/**
 * Colours of a code block, packed as Long like every colour in CodeBlock.kt. The defaults form a dark theme.
 * layoutLines reads the line backgrounds from it under the name [CodePalette].
 */
class CodeTheme(
    val isDark: Boolean = true,
    val background: Long = q.a(0xFF1E1E1E),
    private val plain: Long = q.a(0xFFD4D4D4),
    private val keyword: Long = q.a(0xFF569CD6),
    private val comment: Long = q.a(0xFF6A9955),
    private val punctuation: Long = q.a(0xFFBBBBBB),
    val highlightedLine: Long = q.a(0xFF264F78),
    val diffAdded: Long = q.a(0xFF1B3A26),
    val diffRemoved: Long = q.a(0xFF4A1F25),
    val diffMeta: Long = q.a(0xFF2B3340),
) {
    fun colorFor(type: TokenType): Long = when (type) {
        TokenType.PLAIN -> plain
        TokenType.KEYWORD -> keyword
        TokenType.COMMENT -> comment
        TokenType.PUNCTUATION -> punctuation
    }
}

typealias CodePalette = CodeTheme

fun tokenColor(palette: CodePalette, type: TokenType): Long = palette.colorFor(type)

/** The theme a code block takes when its caller leaves theme out. */
val LocalCodeTheme = staticCompositionLocalOf { CodeTheme() }
