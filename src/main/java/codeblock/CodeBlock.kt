/*
 * Renders a themed, syntax-highlighted code block by driving the Compose Composer directly.
 * renderCodeBlock first fills in defaulted arguments from the default mask and builds
 * per-parameter change flags. It skips its whole body when nothing is marked changed. Otherwise it
 * splits the code into lines, trims them to maxVisibleLines unless expanded, highlights the
 * visible text and turns it into per-line tokens, caching each stage in remembered slots keyed on
 * what it depends on. It then emits a column holding an optional header (label plus copy button),
 * a horizontally scrolling column of fixed-height line rows (optional line-number gutter, diff
 * marker, code text, and a streaming cursor after the last line) and a show more/less toggle. The
 * expand state and the copy feedback are remembered MutableState booleans, and a launched effect
 * resets the copy feedback after two seconds.
 */
@file:OptIn(InternalComposeApi::class)

package codeblock

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import compiled.Compose
import compiled.compose
import highlight.SyntaxHighlighter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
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
  modifier: Modifier?,
  isStreaming: Boolean,
  theme: CodeTheme?,
  showLineNumbers: Boolean,
  startLine: Int,
  highlightedLines: Set<Int>?,
  showCopyButton: Boolean,
  maxVisibleLines: Int?,
  onTokenClick: ((Token) -> Unit)?,
  parentComposer: Composer,
  changed: Int,
  changed1: Int,
  default: Int,
) {
  // Parameters are copied into vars so that defaults can be filled in below. The restart lambda at
  // the end captures these vars, so a rerun receives the values they held when this call finished,
  // including defaults resolved here.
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
  // Opens the restart group that endRestartGroup closes at the bottom. Every group, marker and
  // node opened in between must be closed in reverse order before that call.
  val composer = parentComposer.startRestartGroup(-596644265)
  sourceInformation(composer, "C(CodeBlock)N(code,language,title,modifier,isStreaming,theme,showLineNumbers,startLine,highlightedLines,showCopyButton,maxVisibleLines,onTokenClick)71@2680L47,73@2751L34,84@3229L77,85@3332L306,94@3670L260,102@4046L7,105@4178L313,114@4518L211,123@4735L6016:CodeBlock.kt#hawx3e")
  // Each parameter gets its own slot of flag bits in dirty, and maxVisibleLines gets one in
  // dirty1. Within a slot, the lower flag means "same as last composition" and the higher flag
  // means "changed". For example, code writes 2 or 4, language 16 or 32 and title 256 or 128. A
  // slot the caller already filled in changed is kept as passed, without a comparison.
  var dirty = changed
  var dirty1 = changed1
  if (changed and 6 == 0) {
    dirty = dirty or if (composer.changed(code)) 4 else 2
  }
  // A defaulted parameter gets both flags of its slot (0x30 for language) without any comparison.
  // Its low flag is set, so it counts as unchanged in the skip test below.
  if (default and 2 != 0) {
    dirty = dirty or 0x30
  } else if (changed and 0x30 == 0) {
    dirty = dirty or if (composer.changed(language)) 32 else 16
  }
  if (default and 4 != 0) {
    dirty = dirty or 0x180
  } else if (changed and 0x180 == 0) {
    dirty = dirty or if (composer.changed(title)) 256 else 128
  }
  if (default and 8 != 0) {
    dirty = dirty or 0xc00
  } else if (changed and 0xc00 == 0) {
    dirty = dirty or if (composer.changed(modifier)) 2048 else 1024
  }
  if (default and 0x10 != 0) {
    dirty = dirty or 0x6000
  } else if (changed and 0x6000 == 0) {
    dirty = dirty or if (composer.changed(isStreaming)) 16384 else 8192
  }
  if (changed and 0x30000 == 0) {
    // The theme slot is filled even when theme is defaulted, in which case it is written as 65536.
    // Bit 0x40000 picks composer.changedInstance over composer.changed for the comparison.
    dirty = dirty or if (default and 0x20 == 0 && (if (changed and 0x40000 == 0) composer.changed(theme) else composer.changedInstance(theme))) 131072 else 65536
  }
  if (default and 0x40 != 0) {
    dirty = dirty or 0x180000
  } else if (changed and 0x180000 == 0) {
    dirty = dirty or if (composer.changed(showLineNumbers)) 1048576 else 524288
  }
  if (default and 0x80 != 0) {
    dirty = dirty or 0xc00000
  } else if (changed and 0xc00000 == 0) {
    dirty = dirty or if (composer.changed(startLine)) 8388608 else 4194304
  }
  if (default and 0x100 != 0) {
    dirty = dirty or 0x6000000
  } else if (changed and 0x6000000 == 0) {
    // highlightedLines is compared with changedInstance, which uses reference identity. A new set
    // with the same contents therefore marks the slot as changed.
    dirty = dirty or if (composer.changedInstance(highlightedLines)) 67108864 else 33554432
  }
  if (default and 0x200 != 0) {
    dirty = dirty or 0x30000000
  } else if (changed and 0x30000000 == 0) {
    dirty = dirty or if (composer.changed(showCopyButton)) 536870912 else 268435456
  }
  if (default and 0x400 != 0) {
    dirty1 = dirty1 or 6
  } else if (changed1 and 6 == 0) {
    dirty1 = dirty1 or if (composer.changed(maxVisibleLines)) 4 else 2
  }
  // 306783378 is 0x12492492, which is the mask with bit 0 cleared, so the comparison holds only
  // when every masked low flag is set. Unchanged code writes 2, which survives the mask, while
  // changed code writes 4, which masks to 0 and makes the first argument true. dirty1 and 3 != 2
  // applies the same test to maxVisibleLines, and dirty and 1 is handed over as the second
  // argument.
  if (composer.shouldExecute(dirty and 0x12492493 != 306783378 || dirty1 and 3 != 2, dirty and 1)) {
    // startDefaults and endDefaults bracket the default resolution so the composer can report
    // defaultsInvalid on a later rerun.
    composer.startDefaults()
    sourceInformation(composer, "63@2420L7")
    // On a rerun with bit 0 set while the defaults are still valid, the default section is
    // skipped. The vars then keep the values passed back in by the restart lambda.
    if (changed and 1 != 0 && !composer.defaultsInvalid) {
      composer.skipToGroupEnd()
      // A defaulted theme has its slot cleared on this path as well, so the style and layout
      // caches below still compare the theme object directly.
      if (default and 0x20 != 0) {
        dirty = dirty and 0x70000.inv()
      }
    } else {
      // Defaults: language and title become empty strings (which the header label hides),
      // showLineNumbers becomes false, startLine 1, and showCopyButton true. With no arguments
      // besides code, the header therefore still appears, holding only the copy button.
      if (default and 2 != 0) {
        language = ""
      }
      if (default and 4 != 0) {
        title = ""
      }
      if (default and 8 != 0) {
        modifier = Modifier
      }
      if (default and 0x10 != 0) {
        isStreaming = false
      }
      if (default and 0x20 != 0) {
        // Reading the CompositionLocal through the composer ties this call to the LocalCodeTheme
        // provider, so a different provided theme recomposes it.
        val themeLocal = LocalCodeTheme
        sourceInformationMarkerStart(composer, 2023513938, "CC(<get-current>):CompositionLocal.kt#9igjgp")
        val currentTheme = composer.consume(themeLocal)
        sourceInformationMarkerEnd(composer)
        theme = currentTheme
        // Clearing the theme slot sends the later theme checks down the composer.changed(codeTheme)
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
    composer.endDefaults()
    if (isTraceInProgress()) {
      traceEventStart(-596644265, dirty, dirty1, "com.example.codehigh.renderer.CodeBlock (CodeBlock.kt:70)")
    }
    // theme is now either the caller's value or the one read from LocalCodeTheme. An explicit null
    // with the default bit clear throws a NullPointerException here.
    val codeTheme = theme!!

    // Highlighter is recreated when the language changes
    sourceInformationMarkerStart(composer, -2144473818, "CC(remember):CodeBlock.kt#9igjgp")
    // Remembered values are read back in the order they were written. The remember blocks below
    // must therefore run in the same order on every composition, and each block reads exactly one
    // slot.
    val cachedHighlighter = composer.rememberedValue()
    val highlighter: SyntaxHighlighter
    // Language changed: dirty and 0x70 equals 32, so a new SyntaxHighlighter is created and
    // stored. Language defaulted: the slot holds 0x30, so the cached highlighter is reused.
    if (dirty and 0x70 != 32 && cachedHighlighter !== Composer.Empty) {
      highlighter = cachedHighlighter as SyntaxHighlighter
    } else {
      highlighter = SyntaxHighlighter()
      composer.updateRememberedValue(highlighter)
    }
    sourceInformationMarkerEnd(composer)

    // Expand/collapse state for long code blocks
    sourceInformationMarkerStart(composer, -2144471559, "CC(remember):CodeBlock.kt#9igjgp")
    val cachedExpanded = composer.rememberedValue()
    val expanded: MutableState<Boolean>
    // The expand flag is created once as false, with no key, so it survives changes to the code
    // and the block starts out collapsed.
    if (cachedExpanded === Composer.Empty) {
      val state = mutableStateOf(false)
      composer.updateRememberedValue(state)
      expanded = state
    } else {
      expanded = cachedExpanded as MutableState<Boolean>
    }
    sourceInformationMarkerEnd(composer)

    // split always yields at least one element. An empty string gives one empty line, and "a\n"
    // gives two lines, the second one empty.
    val lines = code.split("\n")
    val totalLines = lines.size
    val limit = maxVisibleLines
    // Example: with 50 lines and maxVisibleLines 20, the block is truncated and visibleCount is 20
    // while collapsed and 50 once expanded. A null limit, or one of at least totalLines, never
    // truncates. A limit of 0 on non-empty code leaves no visible lines.
    val isTruncated = limit != null && totalLines > limit
    // Lines past maxVisibleLines stay hidden until expanded
    val visibleCount = if (isTruncated && !isExpanded(expanded)) limit!! else totalLines
    val visibleLines = lines.take(visibleCount)
    // Only the shown lines are rejoined, so hidden lines are never highlighted. Toggling the
    // expand state changes visibleText, which triggers a fresh highlight.
    val visibleText = visibleLines.joinToString("\n")

    sourceInformationMarkerStart(composer, -2144456220, "CC(remember):CodeBlock.kt#9igjgp")
    // The non-short-circuit or makes sure composer.changed(visibleText) runs every time. That call
    // also writes its slot, and skipping it would shift every slot read afterwards.
    val highlightInvalid = composer.changed(visibleText) or (dirty and 0x70 == 32)
    val cachedResult = composer.rememberedValue()
    val result: HighlightResult
    if (!highlightInvalid && cachedResult !== Composer.Empty) {
      result = cachedResult as HighlightResult
    } else {
      // The result is recomputed when the visible text differs by equals or the language slot
      // reports a change. Otherwise the stored HighlightResult is returned unchanged.
      result = highlighter.highlight(visibleText, language!!)
      composer.updateRememberedValue(result)
    }
    sourceInformationMarkerEnd(composer)

    sourceInformationMarkerStart(composer, -2144452695, "CC(remember):CodeBlock.kt#9igjgp")
    // The line layout is rebuilt when any input differs. Theme example: a cleared slot gives 0 xor
    // 0x30000 = 196608, which is above 131072, so composer.changed(codeTheme) decides. A slot of
    // 65536 gives 131072 and is not above it, and it also fails the second test, so the cache is
    // kept. A slot of 131072 passes the second test, so the layout is rebuilt.
    val linesInvalid = composer.changed(result) or
      ((dirty and 0x70000 xor 0x30000) > 131072 && composer.changed(codeTheme) || dirty and 0x30000 == 131072) or
      (dirty and 0x70 == 32) or composer.changed(highlightedLines) or composer.changed(visibleCount)
    val cachedLines = composer.rememberedValue()
    val lineTokens: List<LineToken>
    if (!linesInvalid && cachedLines !== Composer.Empty) {
      lineTokens = cachedLines as List<LineToken>
    } else {
      // layoutLines receives the visible lines and the full token list. Its output is read below
      // as one entry per displayed line, each with an AnnotatedString text and a LineType.
      lineTokens = layoutLines(visibleLines, result.tokens, codeTheme, language!!, highlightedLines!!)
      composer.updateRememberedValue(lineTokens)
    }
    sourceInformationMarkerEnd(composer)

    // Falls back to plain lines when highlighting produced no usable tokens
    sourceInformationMarkerStart(composer, -2144441925, "CC(remember):CodeBlock.kt#9igjgp")
    // Both lists are compared by equals, so an equal but newly built token list keeps the cached
    // decision.
    val fallbackInvalid = composer.changed(lineTokens) or composer.changed(visibleLines)
    val cachedFallback = composer.rememberedValue()
    val usePlainLines: Boolean
    if (!fallbackInvalid && cachedFallback !== Composer.Empty) {
      usePlainLines = cachedFallback as Boolean
    } else {
      // Worked cases: 3 visible lines with only 2 line tokens gives plain lines. 3 lines with 3
      // tokens that are all blank gives plain lines. Any non-blank token keeps the highlighted
      // lines. No visible lines at all (limit 0) gives false.
      val fallback = if (visibleLines.isNotEmpty()) {
        if (lineTokens.isNotEmpty() && lineTokens.size >= visibleLines.size) {
          lineTokens.all { it.text.text.isBlank() }
        } else {
          true
        }
      } else {
        false
      }
      composer.updateRememberedValue(fallback)
      usePlainLines = fallback
    }
    sourceInformationMarkerEnd(composer)

    // Example: title "", language "kotlin" and showCopyButton false still show a header. The
    // header is dropped only when both strings are blank and the copy button is off.
    val hasHeader = title!!.isNotBlank() || language!!.isNotBlank() || showCopyButton

    val densityLocal = LocalDensity
    sourceInformationMarkerStart(composer, 2023513938, "CC(<get-current>):CompositionLocal.kt#9igjgp")
    val density = composer.consume(densityLocal)
    sourceInformationMarkerEnd(composer)
    val lineHeightSp = 20.sp
    // 20.sp is converted with the current density and font scale. At font scale 1.5 each row
    // becomes 30.dp tall, which keeps the row height and the gutter separator in step with the
    // text's line height.
    val lineHeight = with(density) { lineHeightSp.toDp() }

    sourceInformationMarkerStart(composer, -2144425616, "CC(remember):CodeBlock.kt#9igjgp")
    // Uses the same theme test as the layout cache. The number style uses the theme's comment
    // color at half alpha, right-aligned inside the gutter.
    val numberStyleInvalid = (dirty and 0x70000 xor 0x30000) > 131072 && composer.changed(codeTheme) || dirty and 0x30000 == 131072
    val cachedNumberStyle = composer.rememberedValue()
    val lineNumberStyle: TextStyle
    if (!numberStyleInvalid && cachedNumberStyle !== Composer.Empty) {
      lineNumberStyle = cachedNumberStyle as TextStyle
    } else {
      val style = TextStyle(color = codeTheme.colorFor(TokenType.COMMENT).copy(alpha = 0.5f), fontSize = 13.sp,
        fontFamily = FontFamily.Monospace, textAlign = TextAlign.End, lineHeight = lineHeightSp)
      composer.updateRememberedValue(style)
      lineNumberStyle = style
    }
    sourceInformationMarkerEnd(composer)

    sourceInformationMarkerStart(composer, -2144414838, "CC(remember):CodeBlock.kt#9igjgp")
    val codeStyleInvalid = (dirty and 0x70000 xor 0x30000) > 131072 && composer.changed(codeTheme) || dirty and 0x30000 == 131072
    val cachedCodeStyle = composer.rememberedValue()
    val codeStyle: TextStyle
    if (!codeStyleInvalid && cachedCodeStyle !== Composer.Empty) {
      codeStyle = cachedCodeStyle as TextStyle
    } else {
      // The code style carries no color. It is used only for the diff prefix marker, which copies
      // its color in per line.
      val style = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace, lineHeight = lineHeightSp)
      composer.updateRememberedValue(style)
      codeStyle = style
    }
    sourceInformationMarkerEnd(composer)

    // Outer column
    val containerModifier = modifier!!.background(codeTheme.background).fillMaxWidth()
    sourceInformationMarkerStart(composer, 1341605231, "CC(Column)N(modifier,verticalArrangement,horizontalAlignment,content)87@4443L61,88@4509L134:Column.kt#2w3rfo")
    // Each layout below is emitted by hand. A measure policy is built, a reusable node is created
    // when inserting or reused otherwise, and the policy, composition locals, key hash and
    // modifier are pushed through Updater. set writes only when inserting or when the value
    // differs, and init runs only when the node is created.
    val containerPolicy = Compose.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
    sourceInformationMarkerStart(composer, -1159599143, "CC(Layout)N(content,modifier,measurePolicy)81@3355L27,84@3521L416:Layout.kt#80mrfh")
    val containerKey = Compose.currentCompositeKeyHashCode(composer, 0).hashCode()
    val containerLocals = composer.currentCompositionLocalMap
    val containerMaterialized = Compose.materializeModifier(composer, containerModifier)
    val containerFactory = Compose.Constructor()
    sourceInformationMarkerStart(composer, -553112988, "CC(ReusableComposeNode)N(factory,update,content)399@15590L9:Composables.kt#9igjgp")
    if (composer.applier !is Applier<*>) {
      Compose.invalidApplier()
    }
    // startReusableNode must be matched by the endNode near the end of this function, after the
    // expand label.
    composer.startReusableNode()
    if (composer.inserting) {
      composer.createNode(containerFactory)
    } else {
      composer.useNode()
    }
    val containerUpdater = Updater<Any?>(composer)
    containerUpdater.set(containerPolicy, Compose.SetMeasurePolicy())
    containerUpdater.set(containerLocals, Compose.SetResolvedCompositionLocals())
    containerUpdater.set(containerKey, Compose.SetCompositeKeyHash())
    containerUpdater.init(Compose.ApplyOnDeactivatedNodeAssertion())
    containerUpdater.set(containerMaterialized, Compose.SetModifier())
    sourceInformationMarkerStart(composer, 2093002350, "C89@4557L9:Column.kt#2w3rfo")
    sourceInformationMarkerStart(composer, -1281220094, "C151@5711L21,152@5741L4337:CodeBlock.kt#hawx3e")

    // Header: title, language label and copy button
    if (hasHeader) {
      // The two branches open replace groups with different keys. Toggling hasHeader then swaps
      // that group's contents without shifting the slots read after it, and the same pattern is
      // used for every conditional below.
      composer.startReplaceGroup(-1281362075)
      sourceInformation(composer, "129@4905L723,129@4888L740")
      // The header sits inside DisableSelection. rememberComposableLambda keeps one lambda
      // instance under this key, and that lambda reads title, language, theme and code from this
      // call.
      Compose.DisableSelection(Compose.rememberComposableLambda(-1985023691, true, { innerComposer: Composer, innerChanged: Int ->
        renderHeaderRow(title!!, language!!, codeTheme, showCopyButton, code, innerComposer, innerChanged)
      }, composer, 54), composer, 6)
      composer.endReplaceGroup()
    } else {
      composer.startReplaceGroup(-1280627871)
      composer.endReplaceGroup()
    }

    // Horizontally scrollable row holding the lines
    val scrollState = Compose.rememberScrollState(0, composer, 0, 1)
    val scrollModifier = Modifier.fillMaxWidth().horizontalScroll(scrollState)
    sourceInformationMarkerStart(composer, 844473419, "CC(Row)N(modifier,horizontalArrangement,verticalAlignment,content)99@5125L58,100@5188L131:Row.kt#2w3rfo")
    val scrollPolicy = Compose.rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
    sourceInformationMarkerStart(composer, -1159599143, "CC(Layout)N(content,modifier,measurePolicy)81@3355L27,84@3521L416:Layout.kt#80mrfh")
    val scrollKey = Compose.currentCompositeKeyHashCode(composer, 0).hashCode()
    val scrollLocals = composer.currentCompositionLocalMap
    val scrollMaterialized = Compose.materializeModifier(composer, scrollModifier)
    val scrollFactory = Compose.Constructor()
    sourceInformationMarkerStart(composer, -553112988, "CC(ReusableComposeNode)N(factory,update,content)399@15590L9:Composables.kt#9igjgp")
    if (composer.applier !is Applier<*>) {
      Compose.invalidApplier()
    }
    composer.startReusableNode()
    if (composer.inserting) {
      composer.createNode(scrollFactory)
    } else {
      composer.useNode()
    }
    val scrollUpdater = Updater<Any?>(composer)
    scrollUpdater.set(scrollPolicy, Compose.SetMeasurePolicy())
    scrollUpdater.set(scrollLocals, Compose.SetResolvedCompositionLocals())
    scrollUpdater.set(scrollKey, Compose.SetCompositeKeyHash())
    scrollUpdater.init(Compose.ApplyOnDeactivatedNodeAssertion())
    scrollUpdater.set(scrollMaterialized, Compose.SetModifier())
    sourceInformationMarkerStart(composer, 1456264949, "C101@5233L9:Row.kt#2w3rfo")
    sourceInformationMarkerStart(composer, 2092537781, "C157@5891L4177:CodeBlock.kt#hawx3e")

    // Column of lines
    val linesModifier = Modifier.padding(vertical = 8.dp)
    sourceInformationMarkerStart(composer, 1341605231, "CC(Column)N(modifier,verticalArrangement,horizontalAlignment,content)87@4443L61,88@4509L134:Column.kt#2w3rfo")
    val linesPolicy = Compose.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
    sourceInformationMarkerStart(composer, -1159599143, "CC(Layout)N(content,modifier,measurePolicy)81@3355L27,84@3521L416:Layout.kt#80mrfh")
    val linesKey = Compose.currentCompositeKeyHashCode(composer, 0).hashCode()
    val linesLocals = composer.currentCompositionLocalMap
    val linesMaterialized = Compose.materializeModifier(composer, linesModifier)
    val linesFactory = Compose.Constructor()
    sourceInformationMarkerStart(composer, -553112988, "CC(ReusableComposeNode)N(factory,update,content)399@15590L9:Composables.kt#9igjgp")
    if (composer.applier !is Applier<*>) {
      Compose.invalidApplier()
    }
    composer.startReusableNode()
    if (composer.inserting) {
      composer.createNode(linesFactory)
    } else {
      composer.useNode()
    }
    val linesUpdater = Updater<Any?>(composer)
    linesUpdater.set(linesPolicy, Compose.SetMeasurePolicy())
    linesUpdater.set(linesLocals, Compose.SetResolvedCompositionLocals())
    linesUpdater.set(linesKey, Compose.SetCompositeKeyHash())
    linesUpdater.init(Compose.ApplyOnDeactivatedNodeAssertion())
    linesUpdater.set(linesMaterialized, Compose.SetModifier())
    sourceInformationMarkerStart(composer, 2093002350, "C89@4557L9:Column.kt#2w3rfo")
    sourceInformationMarkerStart(composer, -598425666, "C:CodeBlock.kt#hawx3e")

    // Plain lines wrap each raw source line with LineType.NORMAL, so they get no diff prefix and
    // no diff styling.
    val displayLines = if (usePlainLines) {
      visibleLines.map { LineToken(AnnotatedString(it), LineType.NORMAL) }
    } else {
      lineTokens
    }
    composer.startReplaceGroup(-1266217488)
    sourceInformation(composer, "")
    displayLines.forEachIndexed { index, line ->
      composer.startMovableGroup(-653370780, index)
      sourceInformation(composer, "180@6977L3037")
      val isLast = index == displayLines.lastIndex
      val prefix = diffPrefix(line.type)
      // getOrElse covers layouts that return more entries than there are visible lines. Those
      // extra rows pair with an empty source line.
      val sourceLine = visibleLines.getOrElse(index) { "" }
      // When a token line has empty text but the source line does not, the raw source is shown
      // unstyled so the line is never rendered blank.
      val lineText = if (line.text.text.isEmpty() && sourceLine.isNotEmpty()) AnnotatedString(sourceLine) else line.text

      // Row for one line: optional gutter, then the code
      val rowModifier = Modifier.height(lineHeight)
      val rowAlignment = Alignment.CenterVertically
      sourceInformationMarkerStart(composer, 844473419, "CC(Row)N(modifier,horizontalArrangement,verticalAlignment,content)99@5125L58,100@5188L131:Row.kt#2w3rfo")
      // Line rows center their children vertically within the fixed height, so the gutter and the
      // text row line up.
      val rowPolicy = Compose.rowMeasurePolicy(Arrangement.Start, rowAlignment, composer, 48)
      sourceInformationMarkerStart(composer, -1159599143, "CC(Layout)N(content,modifier,measurePolicy)81@3355L27,84@3521L416:Layout.kt#80mrfh")
      val rowKey = Compose.currentCompositeKeyHashCode(composer, 0).hashCode()
      val rowLocals = composer.currentCompositionLocalMap
      val rowMaterialized = Compose.materializeModifier(composer, rowModifier)
      val rowFactory = Compose.Constructor()
      sourceInformationMarkerStart(composer, -553112988, "CC(ReusableComposeNode)N(factory,update,content)399@15590L9:Composables.kt#9igjgp")
      if (composer.applier !is Applier<*>) {
        Compose.invalidApplier()
      }
      composer.startReusableNode()
      if (composer.inserting) {
        composer.createNode(rowFactory)
      } else {
        composer.useNode()
      }
      val rowUpdater = Updater<Any?>(composer)
      rowUpdater.set(rowPolicy, Compose.SetMeasurePolicy())
      rowUpdater.set(rowLocals, Compose.SetResolvedCompositionLocals())
      rowUpdater.set(rowKey, Compose.SetCompositeKeyHash())
      rowUpdater.init(Compose.ApplyOnDeactivatedNodeAssertion())
      rowUpdater.set(rowMaterialized, Compose.SetModifier())
      sourceInformationMarkerStart(composer, 1456264949, "C101@5233L9:Row.kt#2w3rfo")
      sourceInformationMarkerStart(composer, -1008953510, "C206@8343L1645:CodeBlock.kt#hawx3e")

      // Line number column
      if (showLineNumbers) {
        composer.startReplaceGroup(-1008985255)
        sourceInformation(composer, "185@7259L1024,185@7242L1041")
        Compose.DisableSelection(Compose.rememberComposableLambda(1265536900, true, { innerComposer: Composer, innerChanged: Int ->
          renderLineNumber(startLine, index, lineNumberStyle, lineHeight, codeTheme, innerComposer, innerChanged)
        }, composer, 54), composer, 6)
        composer.endReplaceGroup()
      } else {
        composer.startReplaceGroup(-1007923350)
        composer.endReplaceGroup()
      }

      // Diff marker + text
      val textRowModifier = Modifier.background(colorFor(codeTheme, line.type)).padding(horizontal = 12.dp)
      val textAlignment = Alignment.Bottom
      sourceInformationMarkerStart(composer, 844473419, "CC(Row)N(modifier,horizontalArrangement,verticalAlignment,content)99@5125L58,100@5188L131:Row.kt#2w3rfo")
      val textPolicy = Compose.rowMeasurePolicy(Arrangement.Start, textAlignment, composer, 48)
      sourceInformationMarkerStart(composer, -1159599143, "CC(Layout)N(content,modifier,measurePolicy)81@3355L27,84@3521L416:Layout.kt#80mrfh")
      val textKey = Compose.currentCompositeKeyHashCode(composer, 0).hashCode()
      val textLocals = composer.currentCompositionLocalMap
      val textMaterialized = Compose.materializeModifier(composer, textRowModifier)
      val textFactory = Compose.Constructor()
      sourceInformationMarkerStart(composer, -553112988, "CC(ReusableComposeNode)N(factory,update,content)399@15590L9:Composables.kt#9igjgp")
      if (composer.applier !is Applier<*>) {
        Compose.invalidApplier()
      }
      composer.startReusableNode()
      if (composer.inserting) {
        composer.createNode(textFactory)
      } else {
        composer.useNode()
      }
      val textUpdater = Updater<Any?>(composer)
      textUpdater.set(textPolicy, Compose.SetMeasurePolicy())
      textUpdater.set(textLocals, Compose.SetResolvedCompositionLocals())
      textUpdater.set(textKey, Compose.SetCompositeKeyHash())
      textUpdater.init(Compose.ApplyOnDeactivatedNodeAssertion())
      textUpdater.set(textMaterialized, Compose.SetModifier())
      sourceInformationMarkerStart(composer, 1456264949, "C101@5233L9:Row.kt#2w3rfo")
      sourceInformationMarkerStart(composer, -200812686, "C224@9452L184:CodeBlock.kt#hawx3e")

      // Diff prefix marker (+ / - / ⋯ / @)
      if (prefix != null) {
        composer.startReplaceGroup(-200806332)
        sourceInformation(composer, "213@8751L558,222@9346L39")
        // The marker takes the bold code style with the diff text color, on the diff background
        // color. Both colors switch on theme.isDark.
        val prefixStyle = codeStyle.copy(color = diffTextColor(codeTheme, line.type))
        val prefixModifier = Modifier.background(diffBackgroundColor(codeTheme, line.type))
        composer.compose { BasicText(prefix, prefixModifier.padding(horizontal = 6.dp), prefixStyle) }
        // Thin gap
        Compose.Spacer(Modifier.width(8.dp), composer, 6)
        composer.endReplaceGroup()
      } else {
        composer.startReplaceGroup(-200127866)
        composer.endReplaceGroup()
      }

      // Code content with color
      composer.compose { BasicText(lineText, style = diffTextStyle(codeTheme, line.type)) }

      // Streaming cursor after the last line
      if (isLast) {
        composer.startReplaceGroup(-199855531)
        sourceInformation(composer, "229@9723L201")
        // dirty shr 12 moves isStreaming's slot down to the low bits, and the 0xe mask keeps only
        // its flags. The cursor call can then reuse this comparison for its first parameter.
        renderStreamingCursor(isStreaming, codeTheme.colorFor(TokenType.PLAIN), null, composer, 0xe and (dirty shr 12), 4)
        composer.endReplaceGroup()
      } else {
        composer.startReplaceGroup(-199593178)
        composer.endReplaceGroup()
      }
      // These closes mirror the opens inside the line loop: first the text row's markers and node,
      // then the line row's markers and node, then the movable group.
      sourceInformationMarkerEnd(composer)
      sourceInformationMarkerEnd(composer)
      composer.endNode()
      sourceInformationMarkerEnd(composer)
      sourceInformationMarkerEnd(composer)
      sourceInformationMarkerEnd(composer)
      sourceInformationMarkerEnd(composer)
      sourceInformationMarkerEnd(composer)
      composer.endNode()
      sourceInformationMarkerEnd(composer)
      sourceInformationMarkerEnd(composer)
      sourceInformationMarkerEnd(composer)
      composer.endMovableGroup()
    }
    // Closes the replace group around the loop, then the lines column node and the scroll row
    // node, each preceded by its own markers.
    composer.endReplaceGroup()
    sourceInformationMarkerEnd(composer)
    sourceInformationMarkerEnd(composer)
    composer.endNode()
    sourceInformationMarkerEnd(composer)
    sourceInformationMarkerEnd(composer)
    sourceInformationMarkerEnd(composer)
    sourceInformationMarkerEnd(composer)
    sourceInformationMarkerEnd(composer)
    composer.endNode()
    sourceInformationMarkerEnd(composer)
    sourceInformationMarkerEnd(composer)
    sourceInformationMarkerEnd(composer)

    // Expand/collapse button for long code
    if (isTruncated) {
      composer.startReplaceGroup(-1276156586)
      sourceInformation(composer, "243@10157L578,243@10140L595")
      // The toggle stays visible after expanding because isTruncated depends only on totalLines
      // and the limit, not on the expand state.
      Compose.DisableSelection(Compose.rememberComposableLambda(224820766, true, { innerComposer: Composer, innerChanged: Int ->
        renderExpandLabel(totalLines, visibleCount, codeTheme, expanded, innerComposer, innerChanged)
      }, composer, 54), composer, 6)
      composer.endReplaceGroup()
    } else {
      composer.startReplaceGroup(-1275561727)
      composer.endReplaceGroup()
    }
    // Closes the outer column's markers and node; this endNode pairs with the startReusableNode of
    // the outer column.
    sourceInformationMarkerEnd(composer)
    sourceInformationMarkerEnd(composer)
    composer.endNode()
    sourceInformationMarkerEnd(composer)
    sourceInformationMarkerEnd(composer)
    sourceInformationMarkerEnd(composer)
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  } else {
    composer.skipToGroupEnd()
  }
  // When a scope is returned, updateScope tells it how to rerun this function on invalidation. The
  // rerun goes through renderCodeBlockWrapper with the same default mask.
  val scope = composer.endRestartGroup()
  if (scope != null) {
    scope.updateScope { innerComposer: Composer, _: Int ->
      renderCodeBlockWrapper(code, language, title, modifier, isStreaming, theme, showLineNumbers, startLine, highlightedLines,
        showCopyButton, maxVisibleLines, onTokenClick, changed, changed1, default, innerComposer)
    }
  }
}

// ── Diff styling helpers ────────────────────────────────────────────────

private fun diffPrefix(type: LineType): String? = when (type) {
  // Only the four diff line types get a marker. Every other type returns null, so no marker and no
  // spacer are emitted.
  LineType.DIFF_ADDED -> "+"
  LineType.DIFF_REMOVED -> "-"
  LineType.DIFF_META_HEADER -> "⋯"
  LineType.DIFF_META_HUNK -> "@"
  else -> null
}

/**
 * Each diff type has a separate dark and light color. Non-diff lines use Color.Unspecified as their
 * background.
 */
private fun diffBackgroundColor(theme: CodeTheme, type: LineType): Color = when (type) {
  // Each diff type has a dark and a light background, chosen by theme.isDark.
  LineType.DIFF_ADDED -> if (theme.isDark) Color(0xFF224D35) else Color(0xFFD9F5E0)
  LineType.DIFF_REMOVED -> if (theme.isDark) Color(0xFF5A2730) else Color(0xFFFADADD)
  LineType.DIFF_META_HEADER -> if (theme.isDark) Color(0xFF374151) else Color(0xFFE5E7EB)
  LineType.DIFF_META_HUNK -> if (theme.isDark) Color(0xFF1F4B70) else Color(0xFFDCEEFF)
  else -> Color.Unspecified
}

/**
 * These colors are used only for the prefix marker's text, not for the line's code text.
 */
private fun diffTextColor(theme: CodeTheme, type: LineType): Color = when (type) {
  LineType.DIFF_ADDED -> if (theme.isDark) Color(0xFF9BE9A8) else Color(0xFF1F7A38)
  LineType.DIFF_REMOVED -> if (theme.isDark) Color(0xFFFFA8B5) else Color(0xFFB42318)
  LineType.DIFF_META_HEADER -> if (theme.isDark) Color(0xFFD1D5DB) else Color(0xFF4B5563)
  LineType.DIFF_META_HUNK -> if (theme.isDark) Color(0xFF9CDCFE) else Color(0xFF0958D9)
  else -> theme.colorFor(TokenType.PLAIN)
}

/**
 * Header and hunk lines get their own text color. Every other type falls back to the theme's plain
 * color.
 */
private fun diffMetaColor(theme: CodeTheme, type: LineType): Color = when (type) {
  LineType.DIFF_META_HEADER -> if (theme.isDark) Color(0xFFE5E7EB) else Color(0xFF374151)
  LineType.DIFF_META_HUNK -> if (theme.isDark) Color(0xFFBFE3FF) else Color(0xFF0B4F8A)
  else -> theme.colorFor(TokenType.PLAIN)
}

/**
 * Header and hunk lines are semi-bold, and all other lines use normal weight.
 */
private fun diffFontWeight(theme: CodeTheme, type: LineType): FontWeight = when (type) {
  LineType.DIFF_META_HEADER, LineType.DIFF_META_HUNK -> FontWeight.SemiBold
  else -> FontWeight.Normal
}

/**
 * Both branches take their color from diffMetaColor. Added and removed lines therefore show their
 * code in the theme's plain color and are set apart only by the marker and the row background.
 */
private fun diffTextStyle(theme: CodeTheme, type: LineType): TextStyle {
  return when (type) {
    LineType.DIFF_META_HEADER, LineType.DIFF_META_HUNK -> TextStyle(color = diffMetaColor(theme, type), fontSize = 13.sp,
      fontWeight = diffFontWeight(theme, type), fontFamily = FontFamily.Monospace, lineHeight = 20.sp)
    else -> TextStyle(color = diffMetaColor(theme, type), fontSize = 13.sp, fontFamily = FontFamily.Monospace,
      lineHeight = 20.sp)
  }
}

// ── Copy button ─────────────────────────────────────────────────────────

fun RenderCopyButton(code: String, theme: CodeTheme, parentComposer: Composer, changed: Int) {
  // The restart group for the copy button, which is closed by endRestartGroup before the scope is
  // registered.
  val composer = parentComposer.startRestartGroup(1165978540)
  sourceInformation(composer, "C(CopyButton)N(code,theme)321@13757L7,322@13783L34,324@13846L90,324@13823L113,331@13959L578,331@13942L595:CodeBlock.kt#hawx3e")
  var dirty = changed
  // Slot flags work as in renderCodeBlock: code writes 4 when changed and 2 when unchanged, and
  // theme writes 32 or 16.
  if (changed and 6 == 0) {
    dirty = dirty or if (composer.changed(code)) 4 else 2
  }
  if (changed and 0x30 == 0) {
    // Bit 0x40 of changed selects composer.changedInstance over composer.changed for the theme comparison.
    dirty = dirty or if (if (changed and 0x40 == 0) composer.changed(theme) else composer.changedInstance(theme)) 32 else 16
  }
  // 0x13 keeps code's low flags and theme's low flag, and 18 is their unchanged pattern (2 + 16).
  // Changed code writes 4, which masks to 16, so the body runs.
  if (composer.shouldExecute(dirty and 0x13 != 18, dirty and 1)) {
    if (isTraceInProgress()) {
      traceEventStart(1165978540, dirty, -1, "com.example.codehigh.renderer.CopyButton (CodeBlock.kt:319)")
    }
    val clipboardLocal = LocalClipboardManager
    sourceInformationMarkerStart(composer, 2023513938, "CC(<get-current>):CompositionLocal.kt#9igjgp")
    // The clipboard manager is read during composition and then captured by the copy click lambda.
    val clipboard = composer.consume(clipboardLocal)
    sourceInformationMarkerEnd(composer)

    sourceInformationMarkerStart(composer, -481082066, "CC(remember):CodeBlock.kt#9igjgp")
    val cachedCopied = composer.rememberedValue()
    val copiedState: MutableState<Boolean>
    // The copied flag is created once, as false, and is shared by the label, the reset effect and
    // the click handler.
    if (cachedCopied === Composer.Empty) {
      val state = mutableStateOf(false)
      composer.updateRememberedValue(state)
      copiedState = state
    } else {
      copiedState = cachedCopied as MutableState<Boolean>
    }
    sourceInformationMarkerEnd(composer)
    val copied = isCopied(copiedState)

    // Resets the "copied" label two seconds after a copy
    sourceInformationMarkerStart(composer, -481079994, "CC(remember):CodeBlock.kt#9igjgp")
    val cachedEffect = composer.rememberedValue()
    val effect: Function2<*, *, *>
    if (cachedEffect === Composer.Empty) {
      // The reset block is remembered without keys and reads the same remembered state object on
      // every run.
      val resetCopied: suspend CoroutineScope.() -> Unit = {
        if (isCopied(copiedState)) {
          delay(2000L)
          setCopied(copiedState, false)
        }
      }
      effect = resetCopied as Function2<*, *, *>
      composer.updateRememberedValue(effect)
    } else {
      effect = cachedEffect as Function2<*, *, *>
    }
    sourceInformationMarkerEnd(composer)
    // LaunchedEffect restarts whenever copied changes. Going true starts a coroutine that waits
    // 2000 ms and then clears the flag, and going false runs a coroutine that finds the flag unset
    // and ends. A second click while the flag is still true leaves the key unchanged, so the label
    // resets two seconds after the first click.
    Compose.LaunchedEffect(copied, effect, composer, 0)
    // The clickable label is wrapped in DisableSelection, and its lambda is kept under a stable
    // key.
    Compose.DisableSelection(Compose.rememberComposableLambda(-1888164549, true, { innerComposer: Composer, innerChanged: Int ->
      copyButtonContent(theme, clipboard, code, copiedState, innerComposer, innerChanged)
    }, composer, 54), composer, 6)
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  } else {
    composer.skipToGroupEnd()
  }
  val scope = composer.endRestartGroup()
  if (scope != null) {
    // A rerun goes through renderCopyButtonWrapper, which sets bit 0 on changed.
    scope.updateScope { innerComposer: Composer, _: Int -> renderCopyButtonWrapper(code, theme, changed, innerComposer) }
  }
}

/**
 * Body of the remembered gutter lambda. It runs unless its caller marks it unchanged (changed and
 * 3 equal to 2).
 */
private fun renderLineNumber(
  startLine: Int,
  index: Int,
  lineNumberStyle: TextStyle,
  lineHeight: Dp,
  theme: CodeTheme,
  composer: Composer,
  changed: Int,
) {
  sourceInformation(composer, "C186@7297L429,194@7763L486:CodeBlock.kt#hawx3e")
  if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
    if (isTraceInProgress()) {
      traceEventStart(1265536900, changed, -1,
        "com.example.codehigh.renderer.CodeBlock.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CodeBlock.kt:186)")
    }
    // The number is startLine + index. For example, a startLine of 0 numbers lines from "0", and
    // negative starts give negative numbers.
    val number = (startLine + index).toString()
    val numberModifier = Modifier.width(40.dp)
    // The gutter is 40.dp wide including 8.dp of end padding, and the number is limited to one
    // line and aligned to the end by the style.
    composer.compose { BasicText(number, numberModifier.padding(end = 8.dp), lineNumberStyle, maxLines = 1) }
    // Vertical separator line
    Compose.Box(Modifier.width(1.dp).height(lineHeight).background(theme.colorFor(TokenType.COMMENT).copy(alpha = 0.3f)), composer, 0)
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  } else {
    composer.skipToGroupEnd()
  }
}

/**
 * Writing the flag invalidates everything that read it: renderCodeBlock, which recomputes
 * visibleCount, and the expand label, which swaps its text.
 */
private fun toggleExpanded(state: MutableState<Boolean>) {
  setExpanded(state, !isExpanded(state))
}

/**
 * Body of the remembered header lambda. SpaceBetween places the label at the start and the copy
 * button at the end of the full-width row.
 */
private fun renderHeaderRow(
  title: String,
  language: String,
  theme: CodeTheme,
  showCopyButton: Boolean,
  code: String,
  composer: Composer,
  changed: Int,
) {
  sourceInformation(composer, "C130@4923L691:CodeBlock.kt#hawx3e")
  if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
    if (isTraceInProgress()) {
      traceEventStart(-1985023691, changed, -1, "com.example.codehigh.renderer.CodeBlock.<anonymous>.<anonymous> (CodeBlock.kt:130)")
    }
    val headerModifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp)
    val arrangement = Arrangement.SpaceBetween
    val alignment = Alignment.CenterVertically
    sourceInformationMarkerStart(composer, 844473419, "CC(Row)N(modifier,horizontalArrangement,verticalAlignment,content)99@5125L58,100@5188L131:Row.kt#2w3rfo")
    val headerPolicy = Compose.rowMeasurePolicy(arrangement, alignment, composer, 54)
    sourceInformationMarkerStart(composer, -1159599143, "CC(Layout)N(content,modifier,measurePolicy)81@3355L27,84@3521L416:Layout.kt#80mrfh")
    val headerKey = Compose.currentCompositeKeyHashCode(composer, 0).hashCode()
    val headerLocals = composer.currentCompositionLocalMap
    val headerMaterialized = Compose.materializeModifier(composer, headerModifier)
    val headerFactory = Compose.Constructor()
    sourceInformationMarkerStart(composer, -553112988, "CC(ReusableComposeNode)N(factory,update,content)399@15590L9:Composables.kt#9igjgp")
    if (composer.applier !is Applier<*>) {
      Compose.invalidApplier()
    }
    composer.startReusableNode()
    if (composer.inserting) {
      composer.createNode(headerFactory)
    } else {
      composer.useNode()
    }
    val headerUpdater = Updater<Any?>(composer)
    headerUpdater.set(headerPolicy, Compose.SetMeasurePolicy())
    headerUpdater.set(headerLocals, Compose.SetResolvedCompositionLocals())
    headerUpdater.set(headerKey, Compose.SetCompositeKeyHash())
    headerUpdater.init(Compose.ApplyOnDeactivatedNodeAssertion())
    headerUpdater.set(headerMaterialized, Compose.SetModifier())
    sourceInformationMarkerStart(composer, 1456264949, "C101@5233L9:Row.kt#2w3rfo")
    sourceInformationMarkerStart(composer, -495096148, "C137@5238L231:CodeBlock.kt#hawx3e")
    // 3072 is 0xc00, which fills the modifier slot so the callee does not compare it. A default of
    // 0 means the padding modifier is used as given.
    renderHeaderLabel(title, language, theme, Modifier.padding(end = 8.dp), composer, 3072, 0)
    if (showCopyButton) {
      composer.startReplaceGroup(-494834757)
      sourceInformation(composer, "144@5536L38")
      // Passing 0 makes the copy button compare code and theme itself.
      RenderCopyButton(code, theme, composer, 0)
      composer.endReplaceGroup()
    } else {
      composer.startReplaceGroup(-494752111)
      composer.endReplaceGroup()
    }
    sourceInformationMarkerEnd(composer)
    sourceInformationMarkerEnd(composer)
    composer.endNode()
    sourceInformationMarkerEnd(composer)
    sourceInformationMarkerEnd(composer)
    sourceInformationMarkerEnd(composer)
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  } else {
    composer.skipToGroupEnd()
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
  modifier: Modifier?,
  parentComposer: Composer,
  changed: Int,
  default: Int,
) {
  // modifier is a var so the default can be applied inside the execute branch and then captured by
  // the restart lambda.
  var modifier = modifier
  val composer = parentComposer.startRestartGroup(-1733294640)
  sourceInformation(composer, "C(HeaderLabel)N(title,language,theme,modifier):CodeBlock.kt#hawx3e")
  var dirty = changed
  if (changed and 6 == 0) {
    dirty = dirty or if (composer.changed(title)) 4 else 2
  }
  if (changed and 0x30 == 0) {
    dirty = dirty or if (composer.changed(language)) 32 else 16
  }
  if (changed and 0x180 == 0) {
    dirty = dirty or if (composer.changed(theme)) 256 else 128
  }
  if (default and 8 != 0) {
    dirty = dirty or 0xc00
  } else if (changed and 0xc00 == 0) {
    dirty = dirty or if (composer.changed(modifier)) 2048 else 1024
  }
  // 0x493 keeps the low flags of title (0x2), language (0x10), theme (0x80) and modifier (0x400),
  // and 0x492 is their unchanged pattern. The 0xc00 passed by the header row sets 0x400, so the
  // modifier never forces a rerun.
  if (composer.shouldExecute(dirty and 0x493 != 0x492, dirty and 1)) {
    if (default and 8 != 0) {
      modifier = Modifier
    }
    if (isTraceInProgress()) {
      traceEventStart(-1733294640, dirty, -1, "com.example.codehigh.renderer.HeaderLabel (CodeBlock.kt:160)")
    }
    sourceInformationMarkerStart(composer, 844473419, "CC(Row)N(modifier,horizontalArrangement,verticalAlignment,content)99@5125L58,100@5188L131:Row.kt#2w3rfo")
    val labelPolicy = Compose.rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
    sourceInformationMarkerStart(composer, -1159599143, "CC(Layout)N(content,modifier,measurePolicy)81@3355L27,84@3521L416:Layout.kt#80mrfh")
    val labelKey = Compose.currentCompositeKeyHashCode(composer, 0).hashCode()
    val labelLocals = composer.currentCompositionLocalMap
    val labelMaterialized = Compose.materializeModifier(composer, modifier!!)
    val labelFactory = Compose.Constructor()
    sourceInformationMarkerStart(composer, -553112988, "CC(ReusableComposeNode)N(factory,update,content)399@15590L9:Composables.kt#9igjgp")
    if (composer.applier !is Applier<*>) {
      Compose.invalidApplier()
    }
    composer.startReusableNode()
    if (composer.inserting) {
      composer.createNode(labelFactory)
    } else {
      composer.useNode()
    }
    val labelUpdater = Updater<Any?>(composer)
    labelUpdater.set(labelPolicy, Compose.SetMeasurePolicy())
    labelUpdater.set(labelLocals, Compose.SetResolvedCompositionLocals())
    labelUpdater.set(labelKey, Compose.SetCompositeKeyHash())
    labelUpdater.init(Compose.ApplyOnDeactivatedNodeAssertion())
    labelUpdater.set(labelMaterialized, Compose.SetModifier())
    sourceInformationMarkerStart(composer, 1456264949, "C101@5233L9:Row.kt#2w3rfo")
    sourceInformationMarkerStart(composer, 1027311570, "C:CodeBlock.kt#hawx3e")
    // A title made only of spaces counts as blank and emits nothing, and the same applies to the
    // language label below.
    if (title.isNotBlank()) {
      composer.startReplaceGroup(1027315022)
      sourceInformation(composer, "163@6120L160")
      val titleStyle = TextStyle(color = theme.colorFor(TokenType.PLAIN), fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
      composer.compose { BasicText(title, style = titleStyle, maxLines = 1) }
      composer.endReplaceGroup()
    } else {
      composer.startReplaceGroup(1027532806)
      composer.endReplaceGroup()
    }
    // The language label keeps 8 dp from a title before it.
    if (language.isNotBlank()) {
      composer.startReplaceGroup(1027642318)
      sourceInformation(composer, "170@6390L230")
      val languageStyle = TextStyle(color = theme.colorFor(TokenType.COMMENT), fontSize = 12.sp, fontFamily = FontFamily.Monospace)
      val languageModifier = if (title.isNotBlank()) Modifier.padding(start = 8.dp) else Modifier
      composer.compose { BasicText(language, languageModifier, languageStyle, maxLines = 1) }
      composer.endReplaceGroup()
    } else {
      composer.startReplaceGroup(1027904134)
      composer.endReplaceGroup()
    }
    sourceInformationMarkerEnd(composer)
    sourceInformationMarkerEnd(composer)
    composer.endNode()
    sourceInformationMarkerEnd(composer)
    sourceInformationMarkerEnd(composer)
    sourceInformationMarkerEnd(composer)
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  } else {
    composer.skipToGroupEnd()
  }
  val scope = composer.endRestartGroup()
  if (scope != null) {
    scope.updateScope { innerComposer: Composer, _: Int ->
      renderHeaderLabel(title, language, theme, modifier, innerComposer, Compose.updateChangedFlags(changed or 1), default)
    }
  }
}

/**
 * Body of the remembered expand-label lambda. It reads expanded, so toggling the flag recomposes
 * the label.
 */
private fun renderExpandLabel(
  totalLines: Int,
  visibleLines: Int,
  theme: CodeTheme,
  expanded: MutableState<Boolean>,
  composer: Composer,
  changed: Int,
) {
  sourceInformation(composer, "C253@10675L28,244@10175L546:CodeBlock.kt#hawx3e")
  if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
    if (isTraceInProgress()) {
      traceEventStart(224820766, changed, -1, "com.example.codehigh.renderer.CodeBlock.<anonymous>.<anonymous> (CodeBlock.kt:244)")
    }
    // Collapsed example: 50 total lines and 20 visible gives showMore(30). Once expanded, showLess
    // is used and the difference is not read.
    val labelText = if (isExpanded(expanded)) {
      CodeBlockStrings.showLess()
    } else {
      CodeBlockStrings.showMore(totalLines - visibleLines)
    }
    val labelStyle = TextStyle(color = theme.colorFor(TokenType.PUNCTUATION), fontSize = 12.sp, fontFamily = FontFamily.Monospace)
    val labelModifier = Modifier.padding(12.dp, 4.dp)
    sourceInformationMarkerStart(composer, 1304407930, "CC(remember):CodeBlock.kt#9igjgp")
    val cachedToggle = composer.rememberedValue()
    val onToggle: Function0<Unit>
    if (cachedToggle === Composer.Empty) {
      // The toggle is remembered without keys. It captures the expand state object remembered by
      // renderCodeBlock, which stays the same across compositions.
      val toggle = { toggleExpanded(expanded) }
      composer.updateRememberedValue(toggle)
      onToggle = toggle
    } else {
      onToggle = cachedToggle as Function0<Unit>
    }
    sourceInformationMarkerEnd(composer)
    composer.compose { BasicText(labelText, labelModifier.clickable(onClick = onToggle), labelStyle) }
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  } else {
    composer.skipToGroupEnd()
  }
}

/**
 * Reading value during composition subscribes the reading scope to later writes.
 */
private fun isExpanded(state: MutableState<Boolean>): Boolean = state.value

private fun setExpanded(state: MutableState<Boolean>, value: Boolean) {
  state.value = value
}

/**
 * Entry point used by the restart scope. It forwards every argument unchanged, including the
 * default mask.
 */
private fun renderCodeBlockWrapper(
  code: String,
  language: String?,
  title: String?,
  modifier: Modifier?,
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
  composer: Composer,
) {
  // changed gets bit 0, which forces the body to run and lets renderCodeBlock skip default
  // resolution while defaults are valid. changed1 is passed through without that bit.
  renderCodeBlock(code, language, title, modifier, isStreaming, theme, showLineNumbers, startLine, highlightedLines, showCopyButton, maxVisibleLines, onTokenClick, composer, Compose.updateChangedFlags(changed or 1), Compose.updateChangedFlags(changed1), default)
}

/**
 * Sets the clipboard text and then raises the copied flag. That swaps the label and restarts the
 * reset effect.
 */
private fun copyToClipboard(
  clipboard: ClipboardManager,
  code: String,
  copiedState: MutableState<Boolean>,
) {
  clipboard.setText(AnnotatedString(code))
  setCopied(copiedState, true)
}

private fun isCopied(state: MutableState<Boolean>): Boolean = state.value

private fun setCopied(state: MutableState<Boolean>, value: Boolean) {
  state.value = value
}

private fun copyButtonContent(
  theme: CodeTheme,
  clipboard: ClipboardManager,
  code: String,
  copiedState: MutableState<Boolean>,
  composer: Composer,
  changed: Int,
) {
  sourceInformation(composer, "C341@14355L166,332@13969L562:CodeBlock.kt#hawx3e")
  if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
    if (isTraceInProgress()) {
      traceEventStart(-1888164549, changed, -1, "com.example.codehigh.renderer.CopyButton.<anonymous> (CodeBlock.kt:332)")
    }
    // While copied is set, the label shows a check mark before the copied text; otherwise it shows
    // the copy text.
    val label = if (isCopied(copiedState)) "\u2713 " + CodeBlockStrings.copied() else CodeBlockStrings.copy()
    val labelStyle = TextStyle(color = theme.colorFor(TokenType.PUNCTUATION).copy(alpha = 0.8f), fontSize = 11.sp, fontFamily = FontFamily.Monospace)
    val labelModifier = Modifier.padding(4.dp)
    sourceInformationMarkerStart(composer, -2049919839, "CC(remember):CodeBlock.kt#9igjgp")
    // The non-short-circuit or makes both comparisons write their slots. The click lambda is
    // rebuilt when the clipboard instance changes or the code differs by equals.
    val clickInvalid = composer.changedInstance(clipboard) or composer.changed(code)
    val cachedClick = composer.rememberedValue()
    val onCopy: Function0<Unit>
    if (!clickInvalid && cachedClick !== Composer.Empty) {
      onCopy = cachedClick as Function0<Unit>
    } else {
      // The lambda captures the current clipboard and code, so a copy always uses the values from
      // the most recent rebuild.
      val click = { copyToClipboard(clipboard, code, copiedState) }
      composer.updateRememberedValue(click)
      onCopy = click
    }
    sourceInformationMarkerEnd(composer)
    composer.compose { BasicText(label, labelModifier.clickable(onClick = onCopy), labelStyle) }
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  } else {
    composer.skipToGroupEnd()
  }
}

/**
 * Restart entry for the copy button. It sets bit 0 so the rerun executes its body even if no
 * argument slot reports a change.
 */
private fun renderCopyButtonWrapper(code: String, theme: CodeTheme, changed: Int, composer: Composer) {
  RenderCopyButton(code, theme, composer, Compose.updateChangedFlags(changed or 1))
}
