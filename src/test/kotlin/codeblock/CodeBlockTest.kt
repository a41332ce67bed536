/*
 * UI tests for renderCodeBlock, called with an explicit composer, zero changed flags and a default
 * mask whose bits mark arguments left out, as Example.kt labels them. show always leaves out
 * modifier (0x8) and onTokenClick (0x800) and passes the test theme. Most tests read semantics
 * text nodes, while the background and cursor checks sample the rendered image beside a line's
 * text.
 */
package codeblock

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import theme.CodeTheme

class CodeBlockTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Black background, white plain text, blue keywords, green comments and a red highlight, so
     * each pixel check has one exact colour to expect.
     */
    private val theme = CodeTheme(
        background = Color(0xFF000000), plain = Color(0xFFFFFFFF), keyword = Color(0xFF0000FF), comment = Color(0xFF00FF00),
        highlightedLine = Color(0xFFFF0000),
    )

    /**
     * The arguments of renderCodeBlock as a caller gives them; modifier and onTokenClick are always left out. A
     * caller's call site has one default mask, so each mask gets a group of its own.
     */
    private class Args(
        val code: String,
        val language: String = "",
        val title: String = "",
        val isStreaming: Boolean = false,
        val showLineNumbers: Boolean = false,
        val startLine: Int = 1,
        val highlightedLines: Set<Int> = emptySet(),
        val showCopyButton: Boolean = false,
        val maxVisibleLines: Int? = null,
        val default: Int = 0,
    )

    private fun show(args: () -> Args) = rule.setContent {
        with(args()) {
            key(default) {
                renderCodeBlock(code, language, title, null, isStreaming, theme, showLineNumbers, startLine,
                    highlightedLines, showCopyButton, maxVisibleLines, null, currentComposer, 0, 0, default or 0x8 or 0x800)
            }
        }
    }

    /**
     * Fails unless exactly one node has this exact text and that node holds a single text value.
     */
    private fun styled(text: String): AnnotatedString =
        rule.onNodeWithText(text).fetchSemanticsNode().config[SemanticsProperties.Text].single()

    /** The colour drawn [dx] px beside the text [text] (negative: to its left), halfway down its line. */
    private fun colorBeside(text: String, dx: Float, index: Int = 0): Color {
        val bounds = rule.onAllNodesWithText(text)[index].fetchSemanticsNode().boundsInRoot
        // A negative dx counts from the left edge and a positive one from the right: -6 reads six
        // pixels left of where the text starts.
        val x = if (dx < 0) bounds.left + dx else bounds.right + dx
        return rule.onRoot().captureToImage().toPixelMap()[x.toInt(), bounds.center.y.toInt()]
    }

    @Test
    fun highlightsKeywordsAndCommentsOnEveryLine() {
        show { Args("fun f() {\n  // note\n  val s = \"if\"\n}", "kotlin") }
        listOf("fun f() {", "  // note", "  val s = \"if\"", "}").forEach { rule.onNodeWithText(it).assertExists() }
        val keyword = styled("fun f() {").spanStyles.single { it.start == 0 }.item
        assertEquals(FontWeight.Bold, keyword.fontWeight)
        assertEquals(Color(0xFF0000FF), keyword.color)
        // The comment "// note" runs from 2 to 9, the end of its line.
        val comment = styled("  // note").spanStyles.single { it.end == 9 }.item
        assertEquals(FontStyle.Italic, comment.fontStyle)
        assertEquals(Color(0xFF00FF00), comment.color)
        // The last run, " \"if\"" from 9 to 14, stays PLAIN because a string literal is not
        // searched for keywords.
        val quoted = styled("  val s = \"if\"").spanStyles.single { it.end == 14 }.item
        assertEquals(FontWeight.Normal, quoted.fontWeight)
    }

    @Test
    fun headerShowsTitleAndLanguageAndGoesWhenAllBlank() {
        var blank by mutableStateOf(false)
        // Switching to a mask with language (0x2) and title (0x4) left out also changes the key,
        // so the block is composed anew; afterwards only the code line "x" may keep a text node.
        show { if (blank) Args("x", default = 0x2 or 0x4) else Args("x", "kotlin", "Main.kt") }
        rule.onNodeWithText("Main.kt").assertExists()
        rule.onNodeWithText("kotlin").assertExists()
        blank = true
        rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).assertCountEquals(1)
    }

    @Test
    fun copyPutsWholeCodeOnClipboardAndLabelResets() {
        val copied = mutableListOf<String>()
        val clipboard = object : ClipboardManager {
            override fun setText(annotatedString: AnnotatedString) {
                copied += annotatedString.text
            }

            override fun getText(): AnnotatedString? = copied.lastOrNull()?.let(::AnnotatedString)
        }
        // The clock is held so the label's reset can be timed by hand.
        rule.mainClock.autoAdvance = false
        rule.setContent {
            @Suppress("DEPRECATION")
            CompositionLocalProvider(LocalClipboardManager provides clipboard) {
                // Only showCopyButton (true) and maxVisibleLines (1) are given; the rest, theme
                // included, are left to their defaults.
                renderCodeBlock("a\nb\nc", null, null, null, false, null, false, 1, null, true, 1, null, currentComposer,
                    0, 0, 0x2 or 0x4 or 0x8 or 0x10 or 0x20 or 0x40 or 0x80 or 0x100 or 0x800)
            }
        }
        rule.onNodeWithText("Copy").performClick()
        rule.mainClock.advanceTimeByFrame()
        // The whole code is copied, though only one line is visible.
        assertEquals(listOf("a\nb\nc"), copied)
        rule.onNodeWithText("\u2713 Copied").assertExists()
        // The label is still "Copied" 1500 ms after the click and back to "Copy" by 2100 ms, so
        // the reset falls between the two.
        rule.mainClock.advanceTimeBy(1500)
        rule.onNodeWithText("\u2713 Copied").assertExists()
        rule.mainClock.advanceTimeBy(600)
        rule.onNodeWithText("Copy").assertExists()
    }

    @Test
    fun lineNumbersCountFromStartLine() {
        show { Args("a\nb\nc", showLineNumbers = true, startLine = 7) }
        listOf("7", "8", "9").forEach { rule.onNodeWithText(it).assertExists() }
        rule.onNodeWithText("6").assertDoesNotExist()
        rule.onNodeWithText("10").assertDoesNotExist()
    }

    @Test
    fun highlightedLinesAreOneBasedAndTakeTheThemeBackground() {
        // highlightedLines setOf(2) marks the second line, so only "second" has the red highlight
        // to its left, while "first" shows the black background.
        show { Args("first\nsecond", "kotlin", highlightedLines = setOf(2)) }
        assertEquals(Color.Black, colorBeside("first", -6f))
        assertEquals(Color.Red, colorBeside("second", -6f))
    }

    @Test
    fun diffLinesGetMarkersByKind() {
        val diff = "diff --git a/x b/x\n--- a/x\n+++ b/x\n@@ -1 +1 @@\n-old\n+new\n same"
        show { Args(diff, "diff") }
        // Markers match whole node texts, so code lines such as "-old" are not counted; the three
        // header lines share one marker.
        rule.onAllNodesWithText("\u22ef").assertCountEquals(3)
        rule.onAllNodesWithText("@").assertCountEquals(1)
        rule.onAllNodesWithText("-").assertCountEquals(1)
        rule.onAllNodesWithText("+").assertCountEquals(1)
    }

    @Test
    fun toggleShowsHiddenLinesAndCollapsesAgain() {
        // Five lines with two visible leave three hidden, hence "Show 3 more lines".
        show { Args("1\n2\n3\n4\n5", maxVisibleLines = 2) }
        rule.onNodeWithText("3").assertDoesNotExist()
        rule.onNodeWithText("Show 3 more lines").performClick()
        rule.onNodeWithText("5").assertExists()
        rule.onNodeWithText("Show less").performClick()
        rule.onNodeWithText("3").assertDoesNotExist()
        rule.onNodeWithText("Show 3 more lines").assertExists()
    }

    @Test
    fun streamingCursorFollowsTheLastDisplayedLineOnly() {
        var streaming by mutableStateOf(true)
        rule.mainClock.autoAdvance = false
        // Three lines with two visible: the cursor must follow "end", the last shown line, not
        // "hidden", the last line of the code.
        show { Args("top\nend\nhidden", isStreaming = streaming, maxVisibleLines = 2) }
        // One pixel right of "end" is white, the theme's plain colour, while right of "top" it is
        // the black background.
        assertEquals(Color.White, colorBeside("end", 1f))
        assertEquals(Color.Black, colorBeside("top", 1f))
        streaming = false
        // One frame lets the change to isStreaming recompose before the pixel is read again.
        rule.mainClock.advanceTimeByFrame()
        assertEquals(Color.Black, colorBeside("end", 1f))
    }

    @Test
    fun allBlankHighlightingFallsBackToPlainLines() {
        show { Args("  \n  ", "kotlin", highlightedLines = setOf(1)) }
        assertEquals(Color.Black, colorBeside("  ", -6f))
    }
}
