// Stub: `aU.i`, a real Compose ClipboardManager under its short name.
package aU

import androidx.compose.ui.platform.ClipboardManager

class i(private val clipboard: ClipboardManager) {
    fun a(text: be.a) = clipboard.setText(text.text)
}
