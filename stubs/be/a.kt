// Stub: `be.a`, a real Compose AnnotatedString under its short name, with `be.a.b()` making its Builder.
package be

import androidx.compose.ui.text.AnnotatedString

class a(val text: AnnotatedString) {
    constructor(text: String) : this(AnnotatedString(text))

    /** The compiled form's AnnotatedString(text, annotations): mask bit 2 leaves the annotations empty. */
    constructor(text: String, annotations: List<AnnotatedString.Range<out AnnotatedString.Annotation>>?, mask: Int, marker: Any?) :
        this(if (mask and 2 != 0) AnnotatedString(text) else AnnotatedString(text, annotations!!))

    val length: Int get() = text.length

    fun b(): String = text.text

    fun a(start: Int, end: Int): a = a(text.subSequence(start, end))

    companion object {
        fun b() = Builder()
    }

    class Builder {
        private val builder = AnnotatedString.Builder()

        fun a(style: L): Int = builder.pushStyle(style.style)
        fun a(text: String) = builder.append(text)
        fun b() = builder.pop()
        fun c(): be.a = a(builder.toAnnotatedString())
    }
}
