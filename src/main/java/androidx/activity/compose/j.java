/*
 * A stateless ComposeLambda1 whose kind picks the target. Kind 0 treats the argument as a
 * ComposeAction for ReportDrawnComposition.a, and any other kind treats it as a
 * CompositionLocalAccessorScope for LocalActivityKt.a.
 */
package androidx.activity.compose;

import androidx.compose.runtime.CompositionLocalAccessorScope;

import functions.ComposeAction;
import functions.ComposeLambda1;

public final class j
implements ComposeLambda1 {
    // selects which wrapped call invoke() makes
    public final int a;

    public j(int kind) {
        this.a = kind;
    }

    @Override
    public final Object invoke(Object object) {
        // Only the kind is captured, so every call on an instance with a given kind takes the same
        // path, and only the argument differs.
        switch (this.a) {
            default: {
                return LocalActivityKt.a((CompositionLocalAccessorScope)object);
            }
            case 0: 
        }
        return ReportDrawnComposition.a((ComposeAction)object);
    }
}
