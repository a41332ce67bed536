/*
 * Turns source lines and highlighter spans into styled display lines: layoutLines trims spans to
 * an offset, builds one AnnotatedString from them with buildAnnotatedText, cuts it back into one
 * piece per line, and tags each piece with a LineKind from classifyLine. colorFor then maps each
 * kind to a palette color.
 */
package codeblock

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import highlight.CodeSpan
import highlight.TokenType
import java.util.Locale
import theme.CodePalette
import theme.tokenColor

/**
 * 纯函数：将 [CodeSpan] 列表和原始行文本组合成 [AnnotatedLine] 列表。
 *
 * diff 语言走基础层着色，非 diff 语言走强调层覆盖。
 */
fun layoutLines(
    lines: List<String>,
    spans: List<CodeSpan>,
    palette: CodePalette,
    language: String,
    highlightedLines: Set<Int>,
): List<AnnotatedLine> = layoutLines(lines, spans, palette, language, highlightedLines, rowOffset = 0, spanOffset = 0)

fun layoutLines(
    lines: List<String>,
    spans: List<CodeSpan>,
    palette: CodePalette,
    language: String,
    highlightedLines: Set<Int>,
    rowOffset: Int,
    spanOffset: Int,
): List<AnnotatedLine> {
    val sliced = lines.drop(rowOffset)
    if (sliced.isEmpty()) return emptyList()
    // Lines are indexed from rowOffset but the styled text starts at character spanOffset, so each
    // cut below lands on its own line only if spanOffset is where row rowOffset begins.
    val styled = buildAnnotatedText(sliceSpans(spans, spanOffset), palette)
    val kept = ArrayList<AnnotatedString>()
    var start = 0
    for (line in sliced) {
        // Each line takes its own length, then one character is skipped for the separator. For
        // lines "ab" and "cde" over text "ab\ncde", the cuts are 0..2 and 3..6; if the text runs
        // short, end is clamped.
        val end = (start + line.length).coerceAtMost(styled.length)
        // start equal to styled.length still yields an empty slice; past it, an empty string is
        // used so every line gets a piece.
        kept += if (start <= styled.length) styled.subSequence(start, end) else AnnotatedString("")
        // 跳过行末的换行符
        start = end + 1
    }
    val res = ArrayList<AnnotatedLine>(kept.size)
    for ((i, styledLine) in kept.withIndex()) {
        // idx is the absolute row, so highlightedLines keeps the numbering of the full list.
        val idx = rowOffset + i
        val txt = sliced.getOrElse(i) { "" }
        val kind = classifyLine(idx, txt, language, highlightedLines)
        res += AnnotatedLine(styledLine, kind)
    }
    return res
}

/**
 * Drops spans that end before start, trims the one that straddles it, and shifts ranges so start
 * becomes 0. With start 5, span 3..7 "hello" becomes 0..2 "llo", and span 8..9 becomes 3..4.
 */
private fun sliceSpans(spans: List<CodeSpan>, start: Int): List<CodeSpan> {
    if (start <= 0) return spans
    val out = ArrayList<CodeSpan>(spans.size)
    for (s in spans) {
        if (s.range.last < start) continue
        val localStart = (start - s.range.first).coerceAtLeast(0)
        val text = s.text.drop(localStart)
        if (text.isEmpty()) continue
        val newStart = (s.range.first - start).coerceAtLeast(0)
        out += CodeSpan(s.type, text, IntRange(newStart, newStart + text.length - 1))
    }
    return out
}

fun buildAnnotatedText(spans: List<CodeSpan>, palette: CodePalette): AnnotatedString {
    val builder = AnnotatedString.Builder()
    for (s in spans) {
        // Each span pushes, appends and pops its own style, so styles never nest. Keywords are
        // bold and comments italic.
        builder.pushStyle(
            SpanStyle(
                color = tokenColor(palette, s.type),
                fontWeight = if (s.type == TokenType.KEYWORD) FontWeight.Bold else FontWeight.Normal,
                fontStyle = if (s.type == TokenType.COMMENT) FontStyle.Italic else FontStyle.Normal,
            ),
        )
        builder.append(s.text)
        builder.pop()
    }
    return builder.toAnnotatedString()
}

fun classifyLine(
    lineIndex: Int,
    line: String,
    language: String,
    highlightedLines: Set<Int>,
): LineKind {
    val lang = language.lowercase(Locale.ROOT)
    // For diff, highlightedLines is ignored. "+++" and "---" are tested before "+" and "-", so
    // file headers are not read as added or removed lines.
    if (lang == "diff") {
        return when {
            line.startsWith("@@") -> LineKind.DIFF_META_HUNK
            line.startsWith("diff ") || line.startsWith("index ") ||
                line.startsWith("+++") || line.startsWith("---") -> LineKind.DIFF_META_HEADER
            line.startsWith("+") -> LineKind.DIFF_ADDED
            line.startsWith("-") -> LineKind.DIFF_REMOVED
            else -> LineKind.NORMAL
        }
    }
    // highlightedLines holds 1-based numbers: index 0 matches 1.
    if (highlightedLines.contains(lineIndex + 1)) return LineKind.HIGHLIGHTED
    return LineKind.NORMAL
}

fun colorFor(palette: CodePalette, kind: LineKind): Color = when (kind) {
    // Unspecified leaves normal lines without a color of their own.
    LineKind.NORMAL -> Color.Unspecified
    LineKind.HIGHLIGHTED -> palette.highlightedLine
    LineKind.DIFF_ADDED -> palette.diffAdded
    LineKind.DIFF_REMOVED -> palette.diffRemoved
    LineKind.DIFF_META_HEADER, LineKind.DIFF_META_HUNK -> palette.diffMeta
}

/** One display line: its styled text and its kind. CodeBlock.kt calls it [LineToken]. */
data class AnnotatedLine(val text: AnnotatedString, val type: LineKind)

typealias LineToken = AnnotatedLine

enum class LineKind { NORMAL, HIGHLIGHTED, DIFF_ADDED, DIFF_REMOVED, DIFF_META_HEADER, DIFF_META_HUNK }

typealias LineType = LineKind
