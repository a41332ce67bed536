// Stub: `h.p`, Compose's clickable modifier in its compiled call form (set mask bits take the defaults).
package h

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.semantics.Role
import ar.u

object p {
    fun a(
        modifier: u,
        enabled: Boolean,
        onClickLabel: String?,
        role: Role?,
        interactionSource: MutableInteractionSource?,
        onClick: () -> Unit,
        mask: Int,
        marker: Any?,
    ): u = u(
        modifier.modifier.clickable(
            enabled = mask and 1 != 0 || enabled,
            onClickLabel = if (mask and 2 != 0) null else onClickLabel,
            role = if (mask and 4 != 0) null else role,
            interactionSource = if (mask and 8 != 0) null else interactionSource,
            onClick = onClick,
        ),
    )
}
