/*
 * Fixed English labels; showMore(3), for example, reads "Show 3 more lines".
 */
package strings

/** Labels of the code block's copy button and show-more toggle. */
object CodeBlockStrings {
    fun copy(): String = "Copy"

    fun copied(): String = "Copied"

    fun showMore(hiddenLines: Int): String = "Show $hiddenLines more lines"

    fun showLess(): String = "Show less"
}
