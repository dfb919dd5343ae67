/*
 * Runs one of two ReportDrawnKt composables again with a captured ComposeLambda1 and flags when a
 * Composer and an int are supplied. Kind 0 calls ReportDrawnKt.c and any other kind calls
 * ReportDrawnKt.g. Each receives the lambda, the captured int, the composer and the int given to
 * invoke, in that order.
 */
package androidx.activity.compose;

import androidx.compose.runtime.Composer;

import functions.ComposableFunction;
import functions.ComposeLambda1;

public final class m
implements ComposableFunction {
    // selects which wrapped call invoke() makes
    public final int a;
    public final ComposeLambda1 b;
    public final int c;

    /**
     * This matches class k except that the captured callable is a one-argument ComposeLambda1
     * rather than a ComposeAction; the constructor takes the flags first and the kind second.
     */
    public m(int changed, int kind, ComposeLambda1 composeLambda1) {
        this.a = kind;
        this.b = composeLambda1;
        this.c = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int n;
        int n2 = this.a;
        // Both cases return inside the switch, so each branch unboxes the int given to invoke, and
        // a null value throws a NullPointerException there.
        switch (n2) {
            default: {
                Composer composer = (Composer)composerObject;
                n = (Integer)changedObject;
                return ReportDrawnKt.g(this.b, this.c, composer, n);
            }
            case 0: {
                Composer composer = (Composer)composerObject;
                n = (Integer)changedObject;
                return ReportDrawnKt.c(this.b, this.c, composer, n);
            }
        }
    }
}
