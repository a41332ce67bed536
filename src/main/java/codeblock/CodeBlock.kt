package codeblock

import K.v
import Z.P
import Z.aB
import Z.aY
import Z.bE
import Z.bM_2
import Z.bT
import Z.n
import Z.o_2
import aA.q
import ar.m_2
import ar.u
import be.ac
import h.ar_2
import h.p
import highlight.SyntaxHighlighter
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.U
import o.aC_2
import o.aI
import o.aK
import o.ao
import o.r
import strings.CodeBlockStrings
import theme.CodeTheme
import theme.LocalCodeTheme
import token.HighlightResult
import token.Token
import token.TokenType

/**
 * Code block renderer with:
 * - Header row (title, language label and copy button)
 * - Horizontally scrollable lines with diff markers
 * - Optional line numbers (toggle via [showLineNumbers])
 * - Show-more toggle when [maxVisibleLines] hides part of the code
 *
 * [changed], [changed1] and [default] are the composer's change and default-argument masks.
 */
fun renderCodeBlock(
  code: String,
  language: String?,
  title: String?,
  modifier: u?,
  isStreaming: Boolean,
  theme: CodeTheme?,
  showLineNumbers: Boolean,
  startLine: Int,
  highlightedLines: Set<Int>?,
  showCopyButton: Boolean,
  maxVisibleLines: Int?,
  onTokenClick: ((Token) -> Unit)?,
  parentComposer: n,
  changed: Int,
  changed1: Int,
  default: Int,
) {
  var language = language
  var title = title
  var modifier = modifier
  var isStreaming = isStreaming
  var theme = theme
  var showLineNumbers = showLineNumbers
  var startLine = startLine
  var highlightedLines = highlightedLines
  var showCopyButton = showCopyButton
  var maxVisibleLines = maxVisibleLines
  var onTokenClick = onTokenClick
  val composer = parentComposer.c(-596644265)
  o_2.a(composer, "C(CodeBlock)N(code,language,title,modifier,isStreaming,theme,showLineNumbers,startLine,highlightedLines,showCopyButton,maxVisibleLines,onTokenClick)71@2680L47,73@2751L34,84@3229L77,85@3332L306,94@3670L260,102@4046L7,105@4178L313,114@4518L211,123@4735L6016:CodeBlock.kt#hawx3e")
  var dirty = changed
  var dirty1 = changed1
  if (changed and 6 == 0) {
    dirty = dirty or if (composer.b(code)) 4 else 2
  }
  // Default bits: 2 for language, 4 for title, 8 for modifier, 0x10 for isStreaming, 0x20 for
  // theme, 0x40 for showLineNumbers, 0x80 for startLine, 0x100 for highlightedLines, 0x200 for
  // showCopyButton, 0x400 for maxVisibleLines and 0x800 for onTokenClick. code has no default.
  if (default and 2 != 0) {
    dirty = dirty or 0x30
  } else if (changed and 0x30 == 0) {
    dirty = dirty or if (composer.b(language)) 32 else 16
  }
  if (default and 4 != 0) {
    dirty = dirty or 0x180
  } else if (changed and 0x180 == 0) {
    dirty = dirty or if (composer.b(title)) 256 else 128
  }
  if (default and 8 != 0) {
    dirty = dirty or 0xc00
  } else if (changed and 0xc00 == 0) {
    dirty = dirty or if (composer.b(modifier)) 2048 else 1024
  }
  if (default and 0x10 != 0) {
    dirty = dirty or 0x6000
  } else if (changed and 0x6000 == 0) {
    dirty = dirty or if (composer.b(isStreaming)) 16384 else 8192
  }
  if (changed and 0x30000 == 0) {
    // The theme slot is filled even when theme is defaulted, in which case it is written as 65536.
    // Bit 0x40000 picks composer.c over composer.b for the comparison.
    dirty = dirty or if (default and 0x20 == 0 && (if (changed and 0x40000 == 0) composer.b(theme) else composer.c(theme))) 131072 else 65536
  }
  if (default and 0x40 != 0) {
    dirty = dirty or 0x180000
  } else if (changed and 0x180000 == 0) {
    dirty = dirty or if (composer.b(showLineNumbers)) 1048576 else 524288
  }
  if (default and 0x80 != 0) {
    dirty = dirty or 0xc00000
  } else if (changed and 0xc00000 == 0) {
    dirty = dirty or if (composer.e(startLine)) 8388608 else 4194304
  }
  if (default and 0x100 != 0) {
    dirty = dirty or 0x6000000
  } else if (changed and 0x6000000 == 0) {
    dirty = dirty or if (composer.c(highlightedLines)) 67108864 else 33554432
  }
  if (default and 0x200 != 0) {
    dirty = dirty or 0x30000000
  } else if (changed and 0x30000000 == 0) {
    dirty = dirty or if (composer.b(showCopyButton)) 536870912 else 268435456
  }
  if (default and 0x400 != 0) {
    dirty1 = dirty1 or 6
  } else if (changed1 and 6 == 0) {
    dirty1 = dirty1 or if (composer.b(maxVisibleLines)) 4 else 2
  }
  // Each parameter owns a bit slot in dirty: code at bits 1–2, language at 4–5, and so on up to
  // showCopyButton at 28–29, with maxVisibleLines at bits 1–2 of dirty1. The body is skipped only
  // when every masked slot reads its "2" pattern (2, 16, 128, …) and bit 0 of dirty is clear.
  if (composer.a(dirty and 0x12492493 != 306783378 || dirty1 and 3 != 2, dirty and 1)) {
    composer.k()
    o_2.a(composer, "63@2420L7")
    if (changed and 1 != 0 && !composer.d()) {
      composer.o()
      if (default and 0x20 != 0) {
        // On this path the defaults block is skipped, but a defaulted theme still has its slot
        // cleared. This keeps the theme tests consistent with the first pass.
        dirty = dirty and 0x70000.inv()
      }
    } else {
      if (default and 2 != 0) {
        language = ""
      }
      if (default and 4 != 0) {
        title = ""
      }
      if (default and 8 != 0) {
        modifier = u.b
      }
      if (default and 0x10 != 0) {
        isStreaming = false
      }
      if (default and 0x20 != 0) {
        val themeLocal = LocalCodeTheme
        o_2.a(composer, 2023513938, "CC(<get-current>):CompositionLocal.kt#9igjgp")
        val currentTheme = composer.a(themeLocal)
        o_2.a(composer)
        theme = currentTheme as CodeTheme
        // Clearing the theme slot sends the later theme checks down the composer.b(codeTheme)
        // path. Without this, a theme read from LocalCodeTheme would be treated by the slot tests
        // as if it had not changed.
        dirty = dirty and 0x70000.inv()
      }
      if (default and 0x40 != 0) {
        showLineNumbers = false
      }
      if (default and 0x80 != 0) {
        startLine = 1
      }
      if (default and 0x100 != 0) {
        highlightedLines = emptySet()
      }
      if (default and 0x200 != 0) {
        showCopyButton = true
      }
      if (default and 0x400 != 0) {
        maxVisibleLines = null
      }
      if (default and 0x800 != 0) {
        onTokenClick = null
      }
    }
    composer.l()
    if (o_2.b()) {
      o_2.a(-596644265, dirty, dirty1, "com.example.codehigh.renderer.CodeBlock (CodeBlock.kt:70)")
    }
    // theme is non-null from here on. The default fills it from LocalCodeTheme. An explicit null
    // passed with default bit 0x20 clear throws.
    val codeTheme = theme!!

    // Highlighter is recreated when the language changes
    o_2.a(composer, -2144473818, "CC(remember):CodeBlock.kt#9igjgp")
    val cachedHighlighter = composer.v()
    val highlighter: SyntaxHighlighter
    if (dirty and 0x70 != 32 && cachedHighlighter !== n.a.a()) {
      highlighter = cachedHighlighter as SyntaxHighlighter
    } else {
      highlighter = SyntaxHighlighter()
      composer.a(highlighter)
    }
    o_2.a(composer)

    // Expand/collapse state for long code blocks
    o_2.a(composer, -2144471559, "CC(remember):CodeBlock.kt#9igjgp")
    val cachedExpanded = composer.v()
    val expanded: aB<Boolean>
    if (cachedExpanded === n.a.a()) {
      val state = bE.a(false, null, 2, null) as aB<Boolean>
      composer.a(state)
      expanded = state
    } else {
      expanded = cachedExpanded as aB<Boolean>
    }
    o_2.a(composer)

    // The code is split on "\n" only. Empty code still yields one empty line. A trailing newline
    // adds a final empty line, and that line counts toward totalLines.
    val lines = code.split("\n")
    val totalLines = lines.size
    val limit = maxVisibleLines
    val isTruncated = limit != null && totalLines > limit
    // Lines past maxVisibleLines stay hidden until expanded
    val visibleCount = if (isTruncated && !isWrapped(expanded)) limit!! else totalLines
    val visibleLines = lines.take(visibleCount)
    val visibleText = visibleLines.joinToString("\n")

    o_2.a(composer, -2144456220, "CC(remember):CodeBlock.kt#9igjgp")
    // Highlighting covers only the visible text. Expanding the block changes visibleText and
    // re-runs highlight over the longer text.
    val highlightInvalid = composer.b(visibleText) or (dirty and 0x70 == 32)
    val cachedResult = composer.v()
    val result: HighlightResult
    if (!highlightInvalid && cachedResult !== n.a.a()) {
      result = cachedResult as HighlightResult
    } else {
      result = highlighter.highlight(visibleText, language!!)
      composer.a(result)
    }
    o_2.a(composer)

    o_2.a(composer, -2144452695, "CC(remember):CodeBlock.kt#9igjgp")
    val linesInvalid = composer.b(result) or
      ((dirty and 0x70000 xor 0x30000) > 131072 && composer.b(codeTheme) || dirty and 0x30000 == 131072) or
      (dirty and 0x70 == 32) or composer.b(highlightedLines) or composer.e(visibleCount)
    val cachedLines = composer.v()
    val lineTokens: List<LineToken>
    if (!linesInvalid && cachedLines !== n.a.a()) {
      lineTokens = cachedLines as List<LineToken>
    } else {
      // highlightedLines is non-null after defaults, which fill it with an empty set.
      lineTokens = layoutLines(visibleLines, result.tokens, codeTheme, language!!, highlightedLines!!)
      composer.a(lineTokens)
    }
    o_2.a(composer)

    // Falls back to plain lines when highlighting produced no usable tokens
    o_2.a(composer, -2144441925, "CC(remember):CodeBlock.kt#9igjgp")
    val fallbackInvalid = composer.b(lineTokens) or composer.b(visibleLines)
    val cachedFallback = composer.v()
    val usePlainLines: Boolean
    if (!fallbackInvalid && cachedFallback !== n.a.a()) {
      usePlainLines = cachedFallback as Boolean
    } else {
      // Plain lines are used when layoutLines returned fewer lines than are visible, or when every
      // returned line is blank. Example: 5 visible lines with 3 token lines gives plain output. An
      // empty visibleLines, reachable only with a limit of 0, keeps lineTokens.
      val fallback = if (visibleLines.isNotEmpty()) {
        if (lineTokens.isNotEmpty() && lineTokens.size >= visibleLines.size) {
          lineTokens.all { it.text.b().isBlank() }
        } else {
          true
        }
      } else {
        false
      }
      composer.a(fallback as Any)
      usePlainLines = fallback
    }
    o_2.a(composer)

    // title and language default to "". An explicit null for either, passed without its default
    // bit, throws at this point. The header shows when there is any non-blank title, any non-blank
    // language, or a copy button.
    val hasHeader = title!!.isNotBlank() || language!!.isNotBlank() || showCopyButton

    val densityLocal = aU.k_2.e()
    o_2.a(composer, 2023513938, "CC(<get-current>):CompositionLocal.kt#9igjgp")
    val density = composer.a(densityLocal) as bl.c
    o_2.a(composer)
    val lineHeightSp = bl.u.a(20)
    // Every line row is given this fixed height, derived from 20 sp. This keeps the gutter
    // separator and the code aligned row by row.
    val lineHeight = density.e_(lineHeightSp)

    o_2.a(composer, -2144425616, "CC(remember):CodeBlock.kt#9igjgp")
    // The line-number style depends only on the theme. Its color is the theme's comment color, at
    // half alpha. Its line height is the same 20 sp as the code rows.
    val numberStyleInvalid = (dirty and 0x70000 xor 0x30000) > 131072 && composer.b(codeTheme) || dirty and 0x30000 == 131072
    val cachedNumberStyle = composer.v()
    val lineNumberStyle: ac
    if (!numberStyleInvalid && cachedNumberStyle !== n.a.a()) {
      lineNumberStyle = cachedNumberStyle as ac
    } else {
      val style = ac(aA.o_2.a(codeTheme.colorFor(TokenType.COMMENT), 0.5f, 0f, 0f, 0f, 14, null), bl.u.a(13), null, null, null,
        bf.f_2.a.d(), null, 0L, null, null, null, 0L, null, null, null, bk.i.a.f(), 0, lineHeightSp, null, null, null, 0, 0, null,
        16613340, null)
      composer.a(style)
      lineNumberStyle = style
    }
    o_2.a(composer)

    o_2.a(composer, -2144414838, "CC(remember):CodeBlock.kt#9igjgp")
    val codeStyleInvalid = (dirty and 0x70000 xor 0x30000) > 131072 && composer.b(codeTheme) || dirty and 0x30000 == 131072
    val cachedCodeStyle = composer.v()
    val codeStyle: ac
    if (!codeStyleInvalid && cachedCodeStyle !== n.a.a()) {
      codeStyle = cachedCodeStyle as ac
    } else {
      val style = ac(0L, bl.u.a(13), bf.u.a.i(), null, null, bf.f_2.a.d(), null, 0L, null, null, null, 0L, null, null, null, 0, 0,
        lineHeightSp, null, null, null, 0, 0, null, 16646105, null)
      composer.a(style)
      codeStyle = style
    }
    o_2.a(composer)

    // Outer column
    val containerModifier = aI.a(h.c.a(modifier, codeTheme.background, null, 2, null), 0f, 1, null)
    o_2.a(composer, 1341605231, "CC(Column)N(modifier,verticalArrangement,horizontalAlignment,content)87@4443L61,88@4509L134:Column.kt#2w3rfo")
    val containerPolicy = r.a(o.e.a.c(), ar.e.a.m(), composer, 0)
    o_2.a(composer, -1159599143, "CC(Layout)N(content,modifier,measurePolicy)81@3355L27,84@3521L416:Layout.kt#80mrfh")
    val containerKey = Z.i.d(composer, 0).hashCode()
    val containerLocals = composer.w()
    val containerMaterialized = m_2.a(composer, containerModifier)
    val containerFactory = aT.h_2.a.a()
    o_2.a(composer, -553112988, "CC(ReusableComposeNode)N(factory,update,content)399@15590L9:Composables.kt#9igjgp")
    if (composer.a() !is Z.c) {
      Z.i.a()
    }
    composer.q()
    if (composer.b()) {
      composer.a(containerFactory)
    } else {
      composer.r()
    }
    val containerUpdater = bT.c(composer)
    bT.a(containerUpdater, containerPolicy, aT.h_2.a.e())
    bT.a(containerUpdater, containerLocals, aT.h_2.a.d())
    bT.b(containerUpdater, containerKey, aT.h_2.a.f())
    bT.a(containerUpdater, aT.h_2.a.g())
    bT.a(containerUpdater, containerMaterialized, aT.h_2.a.c())
    o_2.a(composer, 2093002350, "C89@4557L9:Column.kt#2w3rfo")
    o_2.a(composer, -1281220094, "C151@5711L21,152@5741L4337:CodeBlock.kt#hawx3e")

    // Header: title, language label and copy button
    if (hasHeader) {
      composer.b(-1281362075)
      o_2.a(composer, "129@4905L723,129@4888L740")
      v.a(al.g.a(-1985023691, true, { innerComposer: n, innerChanged: Int ->
        renderHeaderRow(title!!, language!!, codeTheme, showCopyButton, code, innerComposer, innerChanged)
      }, composer, 54), composer, 6)
      composer.i()
    } else {
      composer.b(-1280627871)
      composer.i()
    }

    // Horizontally scrollable row holding the lines
    val scrollState = ar_2.a(0, composer, 0, 1)
    // One scroll state covers all lines, so long lines scroll horizontally together.
    val scrollModifier = ar_2.b(aI.a(u.b, 0f, 1, null), scrollState, false, null, false, 14, null)
    o_2.a(composer, 844473419, "CC(Row)N(modifier,horizontalArrangement,verticalAlignment,content)99@5125L58,100@5188L131:Row.kt#2w3rfo")
    val scrollPolicy = aC_2.a(o.e.a.a(), ar.e.a.j(), composer, 0)
    o_2.a(composer, -1159599143, "CC(Layout)N(content,modifier,measurePolicy)81@3355L27,84@3521L416:Layout.kt#80mrfh")
    val scrollKey = Z.i.d(composer, 0).hashCode()
    val scrollLocals = composer.w()
    val scrollMaterialized = m_2.a(composer, scrollModifier)
    val scrollFactory = aT.h_2.a.a()
    o_2.a(composer, -553112988, "CC(ReusableComposeNode)N(factory,update,content)399@15590L9:Composables.kt#9igjgp")
    if (composer.a() !is Z.c) {
      Z.i.a()
    }
    composer.q()
    if (composer.b()) {
      composer.a(scrollFactory)
    } else {
      composer.r()
    }
    val scrollUpdater = bT.c(composer)
    bT.a(scrollUpdater, scrollPolicy, aT.h_2.a.e())
    bT.a(scrollUpdater, scrollLocals, aT.h_2.a.d())
    bT.b(scrollUpdater, scrollKey, aT.h_2.a.f())
    bT.a(scrollUpdater, aT.h_2.a.g())
    bT.a(scrollUpdater, scrollMaterialized, aT.h_2.a.c())
    o_2.a(composer, 1456264949, "C101@5233L9:Row.kt#2w3rfo")
    o_2.a(composer, 2092537781, "C157@5891L4177:CodeBlock.kt#hawx3e")

    // Column of lines
    val linesModifier = ao.a(u.b, 0f, bl.f_2.d(8), 1, null)
    o_2.a(composer, 1341605231, "CC(Column)N(modifier,verticalArrangement,horizontalAlignment,content)87@4443L61,88@4509L134:Column.kt#2w3rfo")
    val linesPolicy = r.a(o.e.a.c(), ar.e.a.m(), composer, 0)
    o_2.a(composer, -1159599143, "CC(Layout)N(content,modifier,measurePolicy)81@3355L27,84@3521L416:Layout.kt#80mrfh")
    val linesKey = Z.i.d(composer, 0).hashCode()
    val linesLocals = composer.w()
    val linesMaterialized = m_2.a(composer, linesModifier)
    val linesFactory = aT.h_2.a.a()
    o_2.a(composer, -553112988, "CC(ReusableComposeNode)N(factory,update,content)399@15590L9:Composables.kt#9igjgp")
    if (composer.a() !is Z.c) {
      Z.i.a()
    }
    composer.q()
    if (composer.b()) {
      composer.a(linesFactory)
    } else {
      composer.r()
    }
    val linesUpdater = bT.c(composer)
    bT.a(linesUpdater, linesPolicy, aT.h_2.a.e())
    bT.a(linesUpdater, linesLocals, aT.h_2.a.d())
    bT.b(linesUpdater, linesKey, aT.h_2.a.f())
    bT.a(linesUpdater, aT.h_2.a.g())
    bT.a(linesUpdater, linesMaterialized, aT.h_2.a.c())
    o_2.a(composer, 2093002350, "C89@4557L9:Column.kt#2w3rfo")
    o_2.a(composer, -598425666, "C:CodeBlock.kt#hawx3e")

    val displayLines = if (usePlainLines) {
      // Plain lines carry LineType.NORMAL, so they get no diff prefix and no diff background.
      visibleLines.map { LineToken(be.a(it, null, 2, null), LineType.NORMAL) }
    } else {
      lineTokens
    }
    composer.b(-1266217488)
    o_2.a(composer, "")
    displayLines.forEachIndexed { index, line ->
      composer.a(-653370780, index as Any)
      o_2.a(composer, "180@6977L3037")
      // Only the last displayed line gets the streaming cursor. When the block is collapsed, this
      // is the last visible line, not the end of the code.
      val isLast = index == displayLines.lastIndex
      val prefix = diffPrefix(line.type)
      val sourceLine = visibleLines.getOrElse(index) { "" }
      // If a token line came out empty while its source line has text, the raw source text is
      // shown instead, so no content is lost. getOrElse covers display lines beyond visibleLines.
      val lineText = if (line.text.b().isEmpty() && sourceLine.isNotEmpty()) be.a(sourceLine, null, 2, null) else line.text

      // Row for one line: optional gutter, then the code
      val rowModifier = aI.b(u.b, lineHeight)
      val rowAlignment = ar.e.a.k()
      o_2.a(composer, 844473419, "CC(Row)N(modifier,horizontalArrangement,verticalAlignment,content)99@5125L58,100@5188L131:Row.kt#2w3rfo")
      val rowPolicy = aC_2.a(o.e.a.a(), rowAlignment, composer, 48)
      o_2.a(composer, -1159599143, "CC(Layout)N(content,modifier,measurePolicy)81@3355L27,84@3521L416:Layout.kt#80mrfh")
      val rowKey = Z.i.d(composer, 0).hashCode()
      val rowLocals = composer.w()
      val rowMaterialized = m_2.a(composer, rowModifier)
      val rowFactory = aT.h_2.a.a()
      o_2.a(composer, -553112988, "CC(ReusableComposeNode)N(factory,update,content)399@15590L9:Composables.kt#9igjgp")
      if (composer.a() !is Z.c) {
        Z.i.a()
      }
      composer.q()
      if (composer.b()) {
        composer.a(rowFactory)
      } else {
        composer.r()
      }
      val rowUpdater = bT.c(composer)
      bT.a(rowUpdater, rowPolicy, aT.h_2.a.e())
      bT.a(rowUpdater, rowLocals, aT.h_2.a.d())
      bT.b(rowUpdater, rowKey, aT.h_2.a.f())
      bT.a(rowUpdater, aT.h_2.a.g())
      bT.a(rowUpdater, rowMaterialized, aT.h_2.a.c())
      o_2.a(composer, 1456264949, "C101@5233L9:Row.kt#2w3rfo")
      o_2.a(composer, -1008953510, "C206@8343L1645:CodeBlock.kt#hawx3e")

      // Line number column
      if (showLineNumbers) {
        composer.b(-1008985255)
        o_2.a(composer, "185@7259L1024,185@7242L1041")
        v.a(al.g.a(1265536900, true, { innerComposer: n, innerChanged: Int ->
          renderLineNumber(startLine, index, lineNumberStyle, lineHeight, codeTheme, innerComposer, innerChanged)
        }, composer, 54), composer, 6)
        composer.i()
      } else {
        composer.b(-1007923350)
        composer.i()
      }

      // Diff marker + text
      val textRowModifier = ao.a(h.c.a(u.b, colorFor(codeTheme, line.type), null, 2, null), bl.f_2.d(12), 0f, 2, null)
      val textAlignment = ar.e.a.l()
      o_2.a(composer, 844473419, "CC(Row)N(modifier,horizontalArrangement,verticalAlignment,content)99@5125L58,100@5188L131:Row.kt#2w3rfo")
      val textPolicy = aC_2.a(o.e.a.a(), textAlignment, composer, 48)
      o_2.a(composer, -1159599143, "CC(Layout)N(content,modifier,measurePolicy)81@3355L27,84@3521L416:Layout.kt#80mrfh")
      val textKey = Z.i.d(composer, 0).hashCode()
      val textLocals = composer.w()
      val textMaterialized = m_2.a(composer, textRowModifier)
      val textFactory = aT.h_2.a.a()
      o_2.a(composer, -553112988, "CC(ReusableComposeNode)N(factory,update,content)399@15590L9:Composables.kt#9igjgp")
      if (composer.a() !is Z.c) {
        Z.i.a()
      }
      composer.q()
      if (composer.b()) {
        composer.a(textFactory)
      } else {
        composer.r()
      }
      val textUpdater = bT.c(composer)
      bT.a(textUpdater, textPolicy, aT.h_2.a.e())
      bT.a(textUpdater, textLocals, aT.h_2.a.d())
      bT.b(textUpdater, textKey, aT.h_2.a.f())
      bT.a(textUpdater, aT.h_2.a.g())
      bT.a(textUpdater, textMaterialized, aT.h_2.a.c())
      o_2.a(composer, 1456264949, "C101@5233L9:Row.kt#2w3rfo")
      o_2.a(composer, -200812686, "C224@9452L184:CodeBlock.kt#hawx3e")

      // Diff prefix marker (+ / - / ⋯ / @)
      if (prefix != null) {
        composer.b(-200806332)
        o_2.a(composer, "213@8751L558,222@9346L39")
        val prefixStyle = ac.a(codeStyle, diffTextColor(codeTheme, line.type), 0L, null, null, null, null, null, 0L, null, null, null,
          0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null)
        val prefixModifier = h.c.a(u.b, diffBackgroundColor(codeTheme, line.type), null, 2, null)
        z.f_2.a(prefix, ao.a(prefixModifier, bl.f_2.d(6), 0f, 2, null), prefixStyle, null, 0, false, 0, 0, null, null, composer, 0,
          1016)
        // Thin gap
        aK.a(aI.a(u.b, bl.f_2.d(8)), composer, 6)
        composer.i()
      } else {
        composer.b(-200127866)
        composer.i()
      }

      // Code content with color
      z.f_2.a(lineText, null, diffTextStyle(codeTheme, line.type), null, 0, false, 0, 0, null, null, null, composer, 0, 0, 2042)

      // Streaming cursor after the last line
      if (isLast) {
        composer.b(-199855531)
        o_2.a(composer, "229@9723L201")
        // Shifting dirty right by 12 moves isStreaming's slot (bits 13–15) to bits 1–3. The 0xe
        // mask then keeps only those bits. For example, 16384 shifted right by 12 gives 4.
        renderStreamingCursor(isStreaming, codeTheme.colorFor(TokenType.PLAIN), null, composer, 0xe and (dirty shr 12), 4)
        composer.i()
      } else {
        composer.b(-199593178)
        composer.i()
      }
      o_2.a(composer)
      o_2.a(composer)
      composer.s()
      o_2.a(composer)
      o_2.a(composer)
      o_2.a(composer)
      o_2.a(composer)
      o_2.a(composer)
      composer.s()
      o_2.a(composer)
      o_2.a(composer)
      o_2.a(composer)
      composer.j()
    }
    composer.i()
    o_2.a(composer)
    o_2.a(composer)
    composer.s()
    o_2.a(composer)
    o_2.a(composer)
    o_2.a(composer)
    o_2.a(composer)
    o_2.a(composer)
    composer.s()
    o_2.a(composer)
    o_2.a(composer)
    o_2.a(composer)

    // Expand/collapse button for long code
    if (isTruncated) {
      composer.b(-1276156586)
      o_2.a(composer, "243@10157L578,243@10140L595")
      v.a(al.g.a(224820766, true, { innerComposer: n, innerChanged: Int ->
        renderExpandLabel(totalLines, visibleCount, codeTheme, expanded, innerComposer, innerChanged)
      }, composer, 54), composer, 6)
      composer.i()
    } else {
      composer.b(-1275561727)
      composer.i()
    }
    o_2.a(composer)
    o_2.a(composer)
    composer.s()
    o_2.a(composer)
    o_2.a(composer)
    o_2.a(composer)
    if (o_2.b()) {
      o_2.c()
    }
  } else {
    composer.o()
  }
  val scope = composer.m()
  if (scope != null) {
    // The restart lambda captures the local vars, so it re-invokes with the values after defaults
    // were filled. It also passes the original masks.
    scope.a { innerComposer: n, _: Int ->
      renderCodeBlockWrapper(code, language, title, modifier, isStreaming, theme, showLineNumbers, startLine, highlightedLines,
        showCopyButton, maxVisibleLines, onTokenClick, changed, changed1, default, innerComposer)
    }
  }
}

// ── Diff styling helpers ────────────────────────────────────────────────

private fun diffPrefix(type: LineType): String? = when (type) {
  LineType.DIFF_ADDED -> "+"
  LineType.DIFF_REMOVED -> "-"
  LineType.DIFF_META_HEADER -> "⋯"
  LineType.DIFF_META_HUNK -> "@"
  else -> null
}

/**
 * Each diff type has a separate dark and light color. Non-diff lines use aA.o_2.a.k() as their
 * background.
 */
private fun diffBackgroundColor(theme: CodeTheme, type: LineType): Long = when (type) {
  LineType.DIFF_ADDED -> if (theme.isDark) q.a(0xFF224D35) else q.a(0xFFD9F5E0)
  LineType.DIFF_REMOVED -> if (theme.isDark) q.a(0xFF5A2730) else q.a(0xFFFADADD)
  LineType.DIFF_META_HEADER -> if (theme.isDark) q.a(0xFF374151) else q.a(0xFFE5E7EB)
  LineType.DIFF_META_HUNK -> if (theme.isDark) q.a(0xFF1F4B70) else q.a(0xFFDCEEFF)
  else -> aA.o_2.a.k()
}

/**
 * The prefix marker's text color follows the line type. NORMAL lines use the theme's plain color.
 */
private fun diffTextColor(theme: CodeTheme, type: LineType): Long = when (type) {
  LineType.DIFF_ADDED -> if (theme.isDark) q.a(0xFF9BE9A8) else q.a(0xFF1F7A38)
  LineType.DIFF_REMOVED -> if (theme.isDark) q.a(0xFFFFA8B5) else q.a(0xFFB42318)
  LineType.DIFF_META_HEADER -> if (theme.isDark) q.a(0xFFD1D5DB) else q.a(0xFF4B5563)
  LineType.DIFF_META_HUNK -> if (theme.isDark) q.a(0xFF9CDCFE) else q.a(0xFF0958D9)
  else -> theme.colorFor(TokenType.PLAIN)
}

private fun diffMetaColor(theme: CodeTheme, type: LineType): Long = when (type) {
  LineType.DIFF_META_HEADER -> if (theme.isDark) q.a(0xFFE5E7EB) else q.a(0xFF374151)
  LineType.DIFF_META_HUNK -> if (theme.isDark) q.a(0xFFBFE3FF) else q.a(0xFF0B4F8A)
  else -> theme.colorFor(TokenType.PLAIN)
}

private fun diffFontWeight(theme: CodeTheme, type: LineType): bf.u = when (type) {
  LineType.DIFF_META_HEADER, LineType.DIFF_META_HUNK -> bf.u.a.h()
  else -> bf.u.a.f()
}

/**
 * Meta lines (header and hunk) use diffFontWeight. All other lines fall back to the theme's plain
 * color through diffMetaColor.
 */
private fun diffTextStyle(theme: CodeTheme, type: LineType): ac {
  return when (type) {
    LineType.DIFF_META_HEADER, LineType.DIFF_META_HUNK -> ac(diffMetaColor(theme, type), bl.u.a(13), diffFontWeight(theme, type), null,
      null, bf.f_2.a.d(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, bl.u.a(20), null, null, null, 0, 0, null, 16646104,
      null)
    else -> ac(diffMetaColor(theme, type), bl.u.a(13), null, null, null, bf.f_2.a.d(), null, 0L, null, null, null, 0L, null, null,
      null, 0, 0, bl.u.a(20), null, null, null, 0, 0, null, 16646108, null)
  }
}

// ── Copy button ─────────────────────────────────────────────────────────

fun RenderCopyButton(code: String, theme: CodeTheme, parentComposer: n, changed: Int) {
  val composer = parentComposer.c(1165978540)
  o_2.a(composer, "C(CopyButton)N(code,theme)321@13757L7,322@13783L34,324@13846L90,324@13823L113,331@13959L578,331@13942L595:CodeBlock.kt#hawx3e")
  var dirty = changed
  if (changed and 6 == 0) {
    dirty = dirty or if (composer.b(code)) 4 else 2
  }
  if (changed and 0x30 == 0) {
    // Bit 0x40 of changed selects composer.c over composer.b for the theme comparison.
    dirty = dirty or if (if (changed and 0x40 == 0) composer.b(theme) else composer.c(theme)) 32 else 16
  }
  // Skipping here requires code's slot to read 2, theme's slot to read 16, and bit 0 to be clear.
  if (composer.a(dirty and 0x13 != 18, dirty and 1)) {
    if (o_2.b()) {
      o_2.a(1165978540, dirty, -1, "com.example.codehigh.renderer.CopyButton (CodeBlock.kt:319)")
    }
    val clipboardLocal = aU.k_2.b()
    o_2.a(composer, 2023513938, "CC(<get-current>):CompositionLocal.kt#9igjgp")
    val clipboard = composer.a(clipboardLocal) as aU.i
    o_2.a(composer)

    o_2.a(composer, -481082066, "CC(remember):CodeBlock.kt#9igjgp")
    val cachedCopied = composer.v()
    val copiedState: aB<Boolean>
    if (cachedCopied === n.a.a()) {
      val state = bE.a(false, null, 2, null) as aB<Boolean>
      composer.a(state)
      copiedState = state
    } else {
      copiedState = cachedCopied as aB<Boolean>
    }
    o_2.a(composer)
    val copied = isCopied(copiedState)

    // Resets the "copied" label two seconds after a copy
    o_2.a(composer, -481079994, "CC(remember):CodeBlock.kt#9igjgp")
    val cachedEffect = composer.v()
    val effect: Function2<*, *, *>
    if (cachedEffect === n.a.a()) {
      // The reset block is remembered without keys. It reads copiedState, which is itself a
      // keyless remembered object, so the capture stays valid.
      val resetCopied: suspend CoroutineScope.() -> Unit = {
        if (isCopied(copiedState)) {
          // The copied flag resets after 2000 ms. If the flag is already false when the block
          // runs, nothing waits.
          suspendCoroutineUninterceptedOrReturn<Unit> { continuation -> U.a(2000L, continuation) }
          setCopied(copiedState, false)
        }
      }
      effect = resetCopied as Function2<*, *, *>
      composer.a(effect as Any)
    } else {
      effect = cachedEffect as Function2<*, *, *>
    }
    o_2.a(composer)
    P.a(copied, effect, composer, 0)
    v.a(al.g.a(-1888164549, true, { innerComposer: n, innerChanged: Int ->
      copyButtonContent(theme, clipboard, code, copiedState, innerComposer, innerChanged)
    }, composer, 54), composer, 6)
    if (o_2.b()) {
      o_2.c()
    }
  } else {
    composer.o()
  }
  val scope = composer.m()
  if (scope != null) {
    scope.a { innerComposer: n, _: Int -> renderCopyButtonWrapper(code, theme, changed, innerComposer) }
  }
}

private fun renderLineNumber(
  startLine: Int,
  index: Int,
  bodyTextStyle: ac,
  lineHeight: Float,
  theme: CodeTheme,
  composer: n,
  changed: Int,
) {
  o_2.a(composer, "C186@7297L429,194@7763L486:CodeBlock.kt#hawx3e")
  if (composer.a(changed and 3 != 2, changed and 1)) {
    if (o_2.b()) {
      o_2.a(1265536900, changed, -1,
        "com.example.codehigh.renderer.CodeBlock.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CodeBlock.kt:186)")
    }
    // Line numbers count from startLine. With startLine 10 and index 4, the label is "14". Only
    // visible lines are numbered, starting again at startLine.
    val number = (startLine + index).toString()
    val numberModifier = aI.a(u.b, bl.f_2.d(40))
    // The line number column is 40 dp wide, including 8 dp of end padding before the separator.
    z.f_2.a(number, ao.a(numberModifier, 0f, 0f, bl.f_2.d(8), 0f, 11, null), bodyTextStyle, null, 0, false, 1, 0, null, null,
      composer, 1572912, 952)
    // Vertical separator line
    o.k_2.a(h.c.a(aI.b(aI.a(u.b, bl.f_2.d(1)), lineHeight),
      aA.o_2.a(theme.colorFor(TokenType.COMMENT), 0.3f, 0f, 0f, 0f, 14, null), null, 2, null), composer, 0)
    if (o_2.b()) {
      o_2.c()
    }
  } else {
    composer.o()
  }
}

private fun toggleFlag(state: aB<Boolean>) {
  // Flips the expanded flag. This switches visibleCount between the limit and totalLines.
  setFlag(state, !isWrapped(state))
}

private fun renderHeaderRow(
  title: String,
  language: String,
  theme: CodeTheme,
  showCopyButton: Boolean,
  code: String,
  composer: n,
  changed: Int,
) {
  o_2.a(composer, "C130@4923L691:CodeBlock.kt#hawx3e")
  if (composer.a(changed and 3 != 2, changed and 1)) {
    if (o_2.b()) {
      o_2.a(-1985023691, changed, -1, "com.example.codehigh.renderer.CodeBlock.<anonymous>.<anonymous> (CodeBlock.kt:130)")
    }
    val headerModifier = ao.a(aI.a(u.b, 0f, 1, null), bl.f_2.d(4), 0f, 2, null)
    val arrangement = o.e.a.g() as o.e.e_2
    val alignment = ar.e.a.k()
    o_2.a(composer, 844473419, "CC(Row)N(modifier,horizontalArrangement,verticalAlignment,content)99@5125L58,100@5188L131:Row.kt#2w3rfo")
    val headerPolicy = aC_2.a(arrangement, alignment, composer, 54)
    o_2.a(composer, -1159599143, "CC(Layout)N(content,modifier,measurePolicy)81@3355L27,84@3521L416:Layout.kt#80mrfh")
    val headerKey = Z.i.d(composer, 0).hashCode()
    val headerLocals = composer.w()
    val headerMaterialized = m_2.a(composer, headerModifier)
    val headerFactory = aT.h_2.a.a()
    o_2.a(composer, -553112988, "CC(ReusableComposeNode)N(factory,update,content)399@15590L9:Composables.kt#9igjgp")
    if (composer.a() !is Z.c) {
      Z.i.a()
    }
    composer.q()
    if (composer.b()) {
      composer.a(headerFactory)
    } else {
      composer.r()
    }
    val headerUpdater = bT.c(composer)
    bT.a(headerUpdater, headerPolicy, aT.h_2.a.e())
    bT.a(headerUpdater, headerLocals, aT.h_2.a.d())
    bT.b(headerUpdater, headerKey, aT.h_2.a.f())
    bT.a(headerUpdater, aT.h_2.a.g())
    bT.a(headerUpdater, headerMaterialized, aT.h_2.a.c())
    o_2.a(composer, 1456264949, "C101@5233L9:Row.kt#2w3rfo")
    o_2.a(composer, -495096148, "C137@5238L231:CodeBlock.kt#hawx3e")
    renderHeaderLabel(title, language, theme, ao.a(u.b, 0f, 0f, bl.f_2.d(8), 0f, 11, null), composer, 3072, 0)
    if (showCopyButton) {
      composer.b(-494834757)
      o_2.a(composer, "144@5536L38")
      RenderCopyButton(code, theme, composer, 0)
      composer.i()
    } else {
      composer.b(-494752111)
      composer.i()
    }
    o_2.a(composer)
    o_2.a(composer)
    composer.s()
    o_2.a(composer)
    o_2.a(composer)
    o_2.a(composer)
    if (o_2.b()) {
      o_2.c()
    }
  } else {
    composer.o()
  }
}

/**
 * Title and language label of the header, each shown only when not blank. Bit 8 of [default] leaves
 * [modifier] to its default.
 */
private fun renderHeaderLabel(
  title: String,
  language: String,
  theme: CodeTheme,
  modifier: u?,
  parentComposer: n,
  changed: Int,
  default: Int,
) {
  var modifier = modifier
  val composer = parentComposer.c(-1733294640)
  o_2.a(composer, "C(HeaderLabel)N(title,language,theme,modifier):CodeBlock.kt#hawx3e")
  var dirty = changed
  if (changed and 6 == 0) {
    dirty = dirty or if (composer.b(title)) 4 else 2
  }
  if (changed and 0x30 == 0) {
    dirty = dirty or if (composer.b(language)) 32 else 16
  }
  if (changed and 0x180 == 0) {
    dirty = dirty or if (composer.b(theme)) 256 else 128
  }
  if (default and 8 != 0) {
    dirty = dirty or 0xc00
  } else if (changed and 0xc00 == 0) {
    dirty = dirty or if (composer.b(modifier)) 2048 else 1024
  }
  if (composer.a(dirty and 0x493 != 0x492, dirty and 1)) {
    if (default and 8 != 0) {
      modifier = u.b
    }
    if (o_2.b()) {
      o_2.a(-1733294640, dirty, -1, "com.example.codehigh.renderer.HeaderLabel (CodeBlock.kt:160)")
    }
    o_2.a(composer, 844473419, "CC(Row)N(modifier,horizontalArrangement,verticalAlignment,content)99@5125L58,100@5188L131:Row.kt#2w3rfo")
    val labelPolicy = aC_2.a(o.e.a.a(), ar.e.a.k(), composer, 48)
    o_2.a(composer, -1159599143, "CC(Layout)N(content,modifier,measurePolicy)81@3355L27,84@3521L416:Layout.kt#80mrfh")
    val labelKey = Z.i.d(composer, 0).hashCode()
    val labelLocals = composer.w()
    val labelMaterialized = m_2.a(composer, modifier!!)
    val labelFactory = aT.h_2.a.a()
    o_2.a(composer, -553112988, "CC(ReusableComposeNode)N(factory,update,content)399@15590L9:Composables.kt#9igjgp")
    if (composer.a() !is Z.c) {
      Z.i.a()
    }
    composer.q()
    if (composer.b()) {
      composer.a(labelFactory)
    } else {
      composer.r()
    }
    val labelUpdater = bT.c(composer)
    bT.a(labelUpdater, labelPolicy, aT.h_2.a.e())
    bT.a(labelUpdater, labelLocals, aT.h_2.a.d())
    bT.b(labelUpdater, labelKey, aT.h_2.a.f())
    bT.a(labelUpdater, aT.h_2.a.g())
    bT.a(labelUpdater, labelMaterialized, aT.h_2.a.c())
    o_2.a(composer, 1456264949, "C101@5233L9:Row.kt#2w3rfo")
    o_2.a(composer, 1027311570, "C:CodeBlock.kt#hawx3e")
    if (title.isNotBlank()) {
      composer.b(1027315022)
      o_2.a(composer, "163@6120L160")
      val titleStyle = ac(theme.colorFor(TokenType.PLAIN), bl.u.a(13), bf.u.a.h(), null, null, null, null, 0L, null, null, null, 0L,
        null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777208, null)
      z.f_2.a(title, null, titleStyle, null, 0, false, 1, 0, null, null, composer, 1572864, 954)
      composer.i()
    } else {
      composer.b(1027532806)
      composer.i()
    }
    // The language label keeps 8 dp from a title before it.
    if (language.isNotBlank()) {
      composer.b(1027642318)
      o_2.a(composer, "170@6390L230")
      val languageStyle = ac(theme.colorFor(TokenType.COMMENT), bl.u.a(12), null, null, null, bf.f_2.a.d(), null, 0L, null, null,
        null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777180, null)
      val languageModifier = if (title.isNotBlank()) ao.a(u.b, bl.f_2.d(8), 0f, 0f, 0f, 14, null) else u.b
      z.f_2.a(language, languageModifier, languageStyle, null, 0, false, 1, 0, null, null, composer, 1572864, 952)
      composer.i()
    } else {
      composer.b(1027904134)
      composer.i()
    }
    o_2.a(composer)
    o_2.a(composer)
    composer.s()
    o_2.a(composer)
    o_2.a(composer)
    o_2.a(composer)
    if (o_2.b()) {
      o_2.c()
    }
  } else {
    composer.o()
  }
  val scope = composer.m()
  if (scope != null) {
    scope.a { innerComposer: n, _: Int ->
      renderHeaderLabel(title, language, theme, modifier, innerComposer, aY.a(changed or 1), default)
    }
  }
}

private fun renderExpandLabel(
  totalLines: Int,
  visibleLines: Int,
  theme: CodeTheme,
  isExpanded: aB<Boolean>,
  composer: n,
  changed: Int,
) {
  o_2.a(composer, "C253@10675L28,244@10175L546:CodeBlock.kt#hawx3e")
  if (composer.a(changed and 3 != 2, changed and 1)) {
    if (o_2.b()) {
      o_2.a(224820766, changed, -1, "com.example.codehigh.renderer.CodeBlock.<anonymous>.<anonymous> (CodeBlock.kt:244)")
    }
    val labelText = if (isWrapped(isExpanded)) {
      CodeBlockStrings.showLess()
    } else {
      // The label shows the count of hidden lines. With 50 total lines and 20 visible, it shows
      // showMore(30).
      CodeBlockStrings.showMore(totalLines - visibleLines)
    }
    val labelStyle = ac(theme.colorFor(TokenType.PUNCTUATION), bl.u.a(12), null, null, null, bf.f_2.a.d(), null, 0L, null, null, null,
      0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777180, null)
    val labelModifier = ao.a(u.b, bl.f_2.d(12), bl.f_2.d(4))
    o_2.a(composer, 1304407930, "CC(remember):CodeBlock.kt#9igjgp")
    val cachedToggle = composer.v()
    val onToggle: Function0<Unit>
    if (cachedToggle === n.a.a()) {
      val toggle = { toggleFlag(isExpanded) }
      composer.a(toggle as Any)
      onToggle = toggle
    } else {
      onToggle = cachedToggle as Function0<Unit>
    }
    o_2.a(composer)
    z.f_2.a(labelText, p.a(labelModifier, false, null, null, null, onToggle, 15, null), labelStyle, null, 0, false, 0, 0, null, null,
      composer, 0, 1016)
    if (o_2.b()) {
      o_2.c()
    }
  } else {
    composer.o()
  }
}

private fun isWrapped(state: aB<Boolean>): Boolean = (state as bM_2<*>).b() as Boolean

private fun setFlag(state: aB<Boolean>, value: Boolean) {
  state.a(value)
}

private fun renderCodeBlockWrapper(
  code: String,
  language: String?,
  title: String?,
  modifier: u?,
  isStreaming: Boolean,
  theme: CodeTheme?,
  showLineNumbers: Boolean,
  startLine: Int,
  highlightedLines: Set<Int>?,
  showCopyButton: Boolean,
  maxVisibleLines: Int?,
  onTokenClick: ((Token) -> Unit)?,
  changed: Int,
  changed1: Int,
  default: Int,
  composer: n,
) {
  // Bit 0 is set on changed before re-invoking, so the defaults block is skipped. dirty then also
  // starts with bit 0 set.
  renderCodeBlock(code, language, title, modifier, isStreaming, theme, showLineNumbers, startLine, highlightedLines, showCopyButton, maxVisibleLines, onTokenClick, composer, aY.a(changed or 0b0000_0000_0000_0000_0000_0000_0000_0001), aY.a(changed1), default)
}

private fun copyToClipboard(
  clipboard: aU.i,
  code: String,
  copiedState: aB<Boolean>,
) {
  // The full code string is copied, including lines hidden by maxVisibleLines.
  clipboard.a(be.a(code, null, 2, null))
  setCopied(copiedState, true)
}

private fun isCopied(state: aB<Boolean>): Boolean = (state as bM_2<*>).b() as Boolean

private fun setCopied(state: aB<Boolean>, value: Boolean) {
  state.a(value)
}

private fun copyButtonContent(
  theme: CodeTheme,
  clipboard: aU.i,
  code: String,
  copiedState: aB<Boolean>,
  composer: n,
  changed: Int,
) {
  o_2.a(composer, "C341@14355L166,332@13969L562:CodeBlock.kt#hawx3e")
  if (composer.a(changed and 3 != 2, changed and 1)) {
    if (o_2.b()) {
      o_2.a(-1888164549, changed, -1, "com.example.codehigh.renderer.CopyButton.<anonymous> (CodeBlock.kt:332)")
    }
    // The copied label is prefixed with a check mark, U+2713, and a space.
    val label = if (isCopied(copiedState)) "\u2713 " + CodeBlockStrings.copied() else CodeBlockStrings.copy()
    val labelStyle = ac(aA.o_2.a(theme.colorFor(TokenType.PUNCTUATION), 0.8f, 0f, 0f, 0f, 14, null), bl.u.a(11), null, null, null,
      bf.f_2.a.d(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777180, null)
    val labelModifier = ao.a(u.b, bl.f_2.d(4))
    o_2.a(composer, -2049919839, "CC(remember):CodeBlock.kt#9igjgp")
    // The click handler is recreated when clipboard or code changes. copiedState is a remembered
    // object, so it is not part of the key.
    val clickInvalid = composer.c(clipboard) or composer.b(code)
    val cachedClick = composer.v()
    val onCopy: Function0<Unit>
    if (!clickInvalid && cachedClick !== n.a.a()) {
      onCopy = cachedClick as Function0<Unit>
    } else {
      val click = { copyToClipboard(clipboard, code, copiedState) }
      composer.a(click as Any)
      onCopy = click
    }
    o_2.a(composer)
    z.f_2.a(label, p.a(labelModifier, false, null, null, null, onCopy, 15, null), labelStyle, null, 0, false, 0, 0, null, null,
      composer, 0, 1016)
    if (o_2.b()) {
      o_2.c()
    }
  } else {
    composer.o()
  }
}

/**
 * Bit 0 is set on changed before re-invoking the copy button.
 */
private fun renderCopyButtonWrapper(code: String, theme: CodeTheme, changed: Int, composer: n) {
  RenderCopyButton(code, theme, composer, aY.a(changed or 1))
}
