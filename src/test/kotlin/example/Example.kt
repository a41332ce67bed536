/*
 * Opens a desktop window with three code blocks in a column: a Kotlin sample, a diff, and a short
 * Python block marked as streaming. Each call passes a default mask that marks which arguments
 * take their defaults.
 */
package example

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.singleWindowApplication
import codeblock.renderCodeBlock

/**
 * ${'$'} puts a literal dollar sign in the text, so the sample shows "$name" rather than
 * interpolating it; trimMargin drops everything up to each "|".
 */
private val KOTLIN = """
    |// Greets everyone on the list
    |fun greet(names: List<String>) {
    |    for (name in names) {
    |        println("Hello, ${'$'}name")
    |    }
    |}
    |
    |fun main() = greet(listOf("Ada", "Linus"))
""".trimMargin()

/**
 * Context lines keep a leading space after the margin bar, as a diff needs.
 */
private val DIFF = """
    |--- a/Greeter.kt
    |+++ b/Greeter.kt
    |@@ -1,3 +1,3 @@
    | fun greet(name: String) {
    |-    println("Hi " + name)
    |+    println("Hello, ${'$'}name")
    | }
""".trimMargin()

/** Shows three code blocks in a window: Kotlin with a toggle, a diff, and one still streaming. */
fun main() = singleWindowApplication(title = "Code blocks") {
    // The first block has eight lines and maxVisibleLines 5, so its toggle hides three.
    Column(Modifier.padding(16.dp), Arrangement.spacedBy(16.dp)) {
        // Left to their defaults: modifier 0x8, isStreaming 0x10, theme 0x20, showCopyButton 0x200, onTokenClick 0x800.
        renderCodeBlock(KOTLIN, "kotlin", "Greeter.kt", null, false, null, true, 10, setOf(4), false, 5, null,
            currentComposer, 0, 0, 0x8 or 0x10 or 0x20 or 0x200 or 0x800)
        // Also left out: title 0x4, line numbers 0x40, startLine 0x80, highlightedLines 0x100, maxVisibleLines 0x400.
        renderCodeBlock(DIFF, "diff", null, null, false, null, false, 1, null, false, null, null,
            currentComposer, 0, 0, 0x4 or 0x8 or 0x10 or 0x20 or 0x40 or 0x80 or 0x100 or 0x200 or 0x400 or 0x800)
        // isStreaming is passed as true and 0x10 is left out of the mask, so the value takes
        // effect.
        renderCodeBlock("def answer():\n    return 4", "python", "Streaming…", null, true, null, false, 1, null, false, null,
            null, currentComposer, 0, 0, 0x8 or 0x20 or 0x40 or 0x80 or 0x100 or 0x200 or 0x400 or 0x800)
    }
}
