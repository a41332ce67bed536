// Stub: `al.g`, rememberComposableLambda; the lambda's composer reaches the files as `Z.n`.
package al;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class g {
    private g() {
    }

    public static ComposableLambda a(int key, boolean tracked, Function2<? super Z.n, ? super Integer, Unit> block,
                                     Z.n composer, int changed) {
        Function2<Composer, Integer, Unit> content = (inner, innerChanged) -> block.invoke(new Z.n(inner), innerChanged);
        return ComposableLambdaKt.rememberComposableLambda(key, tracked, content, composer.getComposer(), changed);
    }
}
