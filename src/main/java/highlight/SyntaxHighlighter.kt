/*
 * Splits source text into typed spans for display. highlight picks a Grammar by the lowercased
 * language name, then calls Grammar.next from each token's end to get the next token's type and
 * end. Consecutive tokens of one type merge into one run, and each run becomes a CodeSpan ending
 * where the next one begins. Without a grammar the whole text is one PLAIN span, and empty text
 * gives no spans.
 */
package highlight

import java.util.Locale
import token.HighlightResult

enum class TokenType { PLAIN, KEYWORD, COMMENT, PUNCTUATION }

/** A run of [text] of one [type], at positions [range] of the highlighted text. */
data class CodeSpan(val type: TokenType, val text: String, val range: IntRange)

/**
 * Cuts code into spans that follow each other and together spell the whole text, newlines included.
 * Known languages get keywords, comments and punctuation; the text of string literals stays plain.
 * "diff" and unknown languages give the text as plain.
 */
class SyntaxHighlighter {
    fun highlight(text: String, language: String): HighlightResult {
        val grammar = GRAMMARS[language.lowercase(Locale.ROOT)]
        // Runs as (type, start); a token of the same type as the run before it extends that run.
        val runs = ArrayList<Pair<TokenType, Int>>()
        var pos = 0
        while (pos < text.length) {
            // Every branch of next returns an end past pos, so the loop always advances.
            val (type, end) = if (grammar == null) TokenType.PLAIN to text.length else grammar.next(text, pos)
            // Example: "if x" gives KEYWORD at 0, then PLAIN at 2 for the space, and "x" joins
            // that run, so the runs are (KEYWORD, 0) and (PLAIN, 2).
            if (runs.lastOrNull()?.first != type) runs += type to pos
            pos = end
        }
        val spans = runs.mapIndexed { i, (type, start) ->
            val end = runs.getOrNull(i + 1)?.second ?: text.length
            // start until end makes range.last one less than end, so range.last + 1 is where the
            // next span starts.
            CodeSpan(type, text.substring(start, end), start until end)
        }
        return HighlightResult(spans)
    }
}

private class Grammar(
    val keywords: Set<String>,
    val lineComment: String,
    val blockComment: Pair<String, String>?,
    /** Longest first, so that a triple quote is not read as an empty string. */
    val quotes: List<String>,
) {
    /** The type of the token at [pos] and the position just past it. */
    fun next(text: String, pos: Int): Pair<TokenType, Int> {
        val c = text[pos]
        // Comments are tested before punctuation so that "//" is not split into single characters;
        // the comment stops before the newline, which then lexes as a PLAIN character.
        if (text.startsWith(lineComment, pos)) {
            return TokenType.COMMENT to text.indexOf('\n', pos).let { if (it < 0) text.length else it }
        }
        if (blockComment != null && text.startsWith(blockComment.first, pos)) {
            val close = text.indexOf(blockComment.second, pos + blockComment.first.length)
            return TokenType.COMMENT to if (close < 0) text.length else close + blockComment.second.length
        }
        val quote = quotes.firstOrNull { text.startsWith(it, pos) }
        // A literal, quotes included, is typed PLAIN, so keywords and comment markers inside it
        // are not marked.
        if (quote != null) return TokenType.PLAIN to stringEnd(text, pos + quote.length, quote)
        // Digits count as word characters, so numbers come out as plain words, and a keyword
        // matches only as a whole word: "value" is not "val".
        if (c.isLetterOrDigit() || c == '_') {
            var end = pos
            while (end < text.length && (text[end].isLetterOrDigit() || text[end] == '_')) end++
            return (if (text.substring(pos, end) in keywords) TokenType.KEYWORD else TokenType.PLAIN) to end
        }
        return (if (c in PUNCTUATION) TokenType.PUNCTUATION else TokenType.PLAIN) to pos + 1
    }

    /** Just past the quote that closes a literal opened before [from]; a one-character quote closes at the line end. */
    private fun stringEnd(text: String, from: Int, quote: String): Int {
        var i = from
        while (i < text.length) {
            when {
                // With the step below, a backslash skips itself and the next character, so an
                // escaped quote does not close the literal.
                text[i] == '\\' -> i++
                text.startsWith(quote, i) -> return i + quote.length
                // A one-character quote other than a backtick stops at the newline itself, so the
                // next line is lexed afresh: in "s = \"open\nreturn", "return" is a KEYWORD.
                text[i] == '\n' && quote.length == 1 && quote != "`" -> return i
            }
            i++
        }
        return text.length
    }
}

private const val PUNCTUATION = "{}()[];,.:<>=+-*/%!&|^~?@"

private val C_COMMENTS = "/*" to "*/"

private val KOTLIN = Grammar(
    setOf(
        "as", "break", "class", "continue", "do", "else", "false", "for", "fun", "if", "in", "interface", "is", "null",
        "object", "package", "return", "super", "this", "throw", "true", "try", "typealias", "val", "var", "when",
        "while", "import", "private", "public", "protected", "internal", "override", "open", "abstract", "data",
        "sealed", "enum", "companion", "const", "lateinit", "suspend", "inline", "by", "init", "constructor", "catch",
        "finally",
    ),
    "//", C_COMMENTS, listOf("\"\"\"", "\"", "'"),
)

private val JAVA = Grammar(
    setOf(
        "abstract", "assert", "boolean", "break", "byte", "case", "catch", "char", "class", "continue", "default",
        "do", "double", "else", "enum", "extends", "final", "finally", "float", "for", "if", "implements", "import",
        "instanceof", "int", "interface", "long", "new", "package", "private", "protected", "public", "return",
        "short", "static", "super", "switch", "synchronized", "this", "throw", "throws", "try", "void", "volatile",
        "while", "true", "false", "null", "var", "record",
    ),
    "//", C_COMMENTS, listOf("\"\"\"", "\"", "'"),
)

private val JAVASCRIPT = Grammar(
    setOf(
        "async", "await", "break", "case", "catch", "class", "const", "continue", "default", "delete", "do", "else",
        "export", "extends", "false", "finally", "for", "function", "if", "import", "in", "instanceof", "let", "new",
        "null", "of", "return", "super", "switch", "this", "throw", "true", "try", "typeof", "undefined", "var",
        "void", "while", "yield",
    ),
    "//", C_COMMENTS, listOf("`", "\"", "'"),
)

private val PYTHON = Grammar(
    setOf(
        "False", "None", "True", "and", "as", "assert", "async", "await", "break", "class", "continue", "def", "del",
        "elif", "else", "except", "finally", "for", "from", "global", "if", "import", "in", "is", "lambda",
        "nonlocal", "not", "or", "pass", "raise", "return", "try", "while", "with", "yield",
    ),
    "#", null, listOf("\"\"\"", "'''", "\"", "'"),
)

/**
 * Keys are lowercase because highlight lowercases the name before lookup; a missing key, "diff"
 * included, yields plain text.
 */
private val GRAMMARS = mapOf(
    "kotlin" to KOTLIN, "kt" to KOTLIN,
    "java" to JAVA,
    "javascript" to JAVASCRIPT, "js" to JAVASCRIPT,
    "python" to PYTHON, "py" to PYTHON,
)
