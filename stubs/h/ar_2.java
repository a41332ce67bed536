// Stub: `h.ar_2`, Compose's rememberScrollState and horizontalScroll in their compiled call forms.
package h;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.gestures.FlingBehavior;

public final class ar_2 {
    private ar_2() {
    }

    public static ScrollState a(int initial, Z.n composer, int changed, int mask) {
        return ScrollKt.rememberScrollState(initial, composer.getComposer(), changed, mask);
    }

    public static ar.u b(ar.u modifier, ScrollState state, boolean enabled, FlingBehavior flingBehavior,
                         boolean reverseScrolling, int mask, Object marker) {
        return new ar.u(ScrollKt.horizontalScroll(modifier.getModifier(), state, (mask & 2) != 0 || enabled,
            (mask & 4) != 0 ? null : flingBehavior, (mask & 8) == 0 && reverseScrolling));
    }
}
