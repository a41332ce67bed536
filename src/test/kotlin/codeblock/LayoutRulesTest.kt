/*
 * Tests the pure steps behind the code block: the highlighter's spans, layoutLines cutting spans
 * into rows, buildAnnotatedText styling, classifyLine choosing a LineKind and colorFor picking a
 * row background. All run on plain values with the default theme and no composition.
 */
package codeblock

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import highlight.CodeSpan
import highlight.SyntaxHighlighter
import highlight.TokenType
import org.junit.Assert.assertEquals
import org.junit.Test
import theme.CodeTheme

class LayoutRulesTest {
    private val theme = CodeTheme()
    private val highlighter = SyntaxHighlighter()

    private fun spans(text: String, language: String) = highlighter.highlight(text, language).tokens

    /**
     * single fails when no span, or more than one span, contains the word, so each word is chosen
     * to land in exactly one.
     */
    private fun typeOf(text: String, language: String, word: String): TokenType =
        spans(text, language).single { word in it.text }.type

    @Test
    fun highlighterSpansSpellTheWholeTextBackToBack() {
        // Mixes a block comment across lines, a string holding "//" and "if", and a "#" line, so
        // each language meets its own comments and other languages' markers.
        val code = "fun f() { /* a\nb */ val s = \"if // no\" }\n# x\n"
        for (language in listOf("kotlin", "python", "diff", "unknown")) {
            var next = 0
            for (span in spans(code, language)) {
                assertEquals(next, span.range.first)
                assertEquals(span.text, code.substring(span.range.first, span.range.last + 1))
                // range is inclusive, so the next span must start at last + 1.
                next = span.range.last + 1
            }
            assertEquals(code.length, next)
        }
        // Even a leading "+" and a keyword stay one PLAIN span under "diff", as under an unknown
        // name.
        assertEquals(listOf(TokenType.PLAIN), spans("+fun x", "diff").map { it.type })
        assertEquals(listOf(TokenType.PLAIN), spans("fun x", "cobol").map { it.type })
    }

    @Test
    fun highlighterFindsKeywordsAndCommentsButNotInsideStrings() {
        // A capitalised name still finds the Kotlin grammar.
        assertEquals(TokenType.KEYWORD, typeOf("val x = 1", "Kotlin", "val"))
        assertEquals(TokenType.PLAIN, typeOf("value = 1", "kotlin", "value"))
        assertEquals(TokenType.COMMENT, typeOf("x // if\ny", "java", "if"))
        assertEquals(TokenType.COMMENT, typeOf("a /* if\nwhile */ b", "js", "while"))
        assertEquals(TokenType.COMMENT, typeOf("x = 1 # def", "python", "def"))
        // The escaped quote inside the literal does not close it, so "for" stays in the string.
        assertEquals(TokenType.PLAIN, typeOf("s = \"if // \\\" for\" + x", "kotlin", "for"))
        // A Python triple quote spans lines, hiding both "def" and "#".
        assertEquals(TokenType.PLAIN, typeOf("s = '''\ndef # x\n'''", "python", "def"))
        // An unclosed one-character quote ends with its line.
        assertEquals(TokenType.KEYWORD, typeOf("s = \"open\nreturn", "kotlin", "return"))
        assertEquals(TokenType.PUNCTUATION, typeOf("f(x)", "kotlin", "("))
    }

    @Test
    fun layoutLinesCutsOffsetSpansIntoRows() {
        val lines = listOf("val a", "fun b", "c")
        val tail = "fun b\nc"
        // Spans of the rows from 1 on, given at their positions in the full text: 6 is where "fun" starts.
        val shifted = spans(tail, "kotlin").map { CodeSpan(it.type, it.text, it.range.first + 6..it.range.last + 6) }
        val rows = layoutLines(lines, shifted, theme, "kotlin", setOf(2), rowOffset = 1, spanOffset = 6)
        assertEquals(listOf("fun b", "c"), rows.map { it.text.text })
        // Highlighted lines are 1-based rows of the full text.
        assertEquals(listOf(LineKind.HIGHLIGHTED, LineKind.NORMAL), rows.map { it.type })
        // A span straddling the offset is trimmed to its part after it.
        val straddling = listOf(CodeSpan(TokenType.PLAIN, "val a\nfun b", 0..10))
        // Index 7 of the straddling span is "u", so its part from spanOffset 7 on is "un b".
        assertEquals(listOf("un b"), layoutLines(listOf("x", "un b"), straddling, theme, "", emptySet(), 1, 7).map { it.text.text })
        // Rows past the end of the spans come out empty.
        assertEquals(listOf("ab", ""), layoutLines(listOf("ab", "cd"), spans("ab", ""), theme, "", emptySet()).map { it.text.text })
        // rowOffset 3 is past the last of the three lines, so no rows come out.
        assertEquals(emptyList<AnnotatedLine>(), layoutLines(lines, shifted, theme, "kotlin", emptySet(), 3, 0))
    }

    @Test
    fun annotatedTextStylesByTokenType() {
        val text = buildAnnotatedText(spans("if x // c", "kotlin"), theme)
        // Keys each style by the text it covers, which needs every styled text to be distinct.
        val styles = text.spanStyles.associate { text.text.substring(it.start, it.end) to it.item }
        assertEquals(FontWeight.Bold, styles.getValue("if").fontWeight)
        assertEquals(theme.colorFor(TokenType.KEYWORD), styles.getValue("if").color)
        assertEquals(FontStyle.Italic, styles.getValue("// c").fontStyle)
        assertEquals(FontWeight.Normal, styles.getValue("// c").fontWeight)
    }

    @Test
    fun classifyLineReadsDiffHeadersBeforeAddedAndRemoved() {
        val kinds = listOf("+++ b/x", "--- a/x", "diff --git", "index 1..2", "@@ -1 +1 @@", "+x", "-x", " x")
            .mapIndexed { i, line -> classifyLine(i, line, "DIFF", setOf(1, 2, 3)) }
        assertEquals(
            listOf(
                LineKind.DIFF_META_HEADER, LineKind.DIFF_META_HEADER, LineKind.DIFF_META_HEADER, LineKind.DIFF_META_HEADER,
                LineKind.DIFF_META_HUNK, LineKind.DIFF_ADDED, LineKind.DIFF_REMOVED, LineKind.NORMAL,
            ),
            kinds,
        )
        // The index is 0-based while the set is 1-based, so index 0 matches 1; outside a diff,
        // "+x" is not an added line.
        assertEquals(LineKind.HIGHLIGHTED, classifyLine(0, "+x", "kotlin", setOf(1)))
        assertEquals(LineKind.NORMAL, classifyLine(1, "+x", "kotlin", setOf(1)))
    }

    @Test
    fun lineBackgroundFollowsTheKind() {
        // A normal row has no colour of its own, only Color.Unspecified.
        assertEquals(Color.Unspecified, colorFor(theme, LineKind.NORMAL))
        assertEquals(theme.highlightedLine, colorFor(theme, LineKind.HIGHLIGHTED))
        assertEquals(theme.diffAdded, colorFor(theme, LineKind.DIFF_ADDED))
        assertEquals(theme.diffRemoved, colorFor(theme, LineKind.DIFF_REMOVED))
        assertEquals(theme.diffMeta, colorFor(theme, LineKind.DIFF_META_HUNK))
    }
}
