/*
 * Runs a ReportDrawn composable again with its captured action and flags when a Composer and an
 * int are supplied. Kind 0 forwards to ReportDrawnKt.f and any other kind to ReportDrawnKt.a. Both
 * take the arguments in the same order: action, captured int, composer, then the int given to
 * invoke.
 */
package androidx.activity.compose;

import androidx.compose.runtime.Composer;

import functions.ComposableFunction;
import functions.ComposeAction;

public final class k
implements ComposableFunction {
    // selects which wrapped call invoke() makes
    public final int a;
    public final ComposeAction b;
    public final int c;

    /**
     * The captured int comes first in the parameter list and the kind second, the reverse of how
     * they are stored in a and c.
     */
    public k(int changed, int kind, ComposeAction composeAction) {
        this.a = kind;
        this.b = composeAction;
        this.c = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int n;
        // Unlike the sibling classes, case 0 returns directly inside the switch, so there is no
        // fall-through path; each branch unboxes the int given to invoke, which must not be null.
        int n2 = this.a;
        switch (n2) {
            default: {
                Composer composer = (Composer)composerObject;
                n = (Integer)changedObject;
                return ReportDrawnKt.a(this.b, this.c, composer, n);
            }
            case 0: {
                Composer composer = (Composer)composerObject;
                n = (Integer)changedObject;
                return ReportDrawnKt.f(this.b, this.c, composer, n);
            }
        }
    }
}
