// Stub: `aT.h_2`, ComposeUiNode's node factory and setters (reachable from Java only).
package aT;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;

public final class h_2 {
    public static final Companion a = new Companion();

    private h_2() {
    }

    public static final class Companion {
        private Companion() {
        }

        @SuppressWarnings("unchecked")
        public Function0<Object> a() {
            return (Function0<Object>) (Function0<?>) ComposeUiNode.Companion.getConstructor();
        }

        public Object c() {
            return ComposeUiNode.Companion.getSetModifier();
        }

        public Object d() {
            return ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        }

        public Object e() {
            return ComposeUiNode.Companion.getSetMeasurePolicy();
        }

        public Object f() {
            return ComposeUiNode.Companion.getSetCompositeKeyHash();
        }

        public Object g() {
            return ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
        }
    }
}
