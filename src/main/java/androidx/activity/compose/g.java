/*
 * Holds the arguments of a composable back-handler call so that the call can run again when a
 * Composer and an int are supplied through ComposableFunction.invoke. Kind 0 forwards to
 * BackHandlerKt.c with a ComposeAction callback. Any other kind forwards to
 * PredictiveBackHandlerKt.d with a ComposableFunction callback. In both cases the captured flag,
 * the callback and the two ints c and d come before the composer and the int given to invoke.
 */
package androidx.activity.compose;

import androidx.compose.runtime.Composer;

import core.LambdaFunction;
import functions.ComposableFunction;
import functions.ComposeAction;

public final class g
implements ComposableFunction {
    // selects which wrapped call invoke() makes
    public final int a;
    public final boolean b;
    public final LambdaFunction e;
    /**
     * The two ints c and d are passed on in that order; this class never reads or changes them.
     */
    public final int c;
    public final int d;

    public g(boolean enabled, LambdaFunction callback, int changed, int changed2, int kind) {
        this.a = kind;
        this.b = enabled;
        this.e = callback;
        this.c = changed;
        this.d = changed2;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int n2;
        // Kind 0 leaves the switch and reaches the back-handler call at the end; every other kind
        // returns from the default branch.
        switch (this.a) {
            default: {
                ComposableFunction composableFunction = (ComposableFunction)this.e;
                Composer composer = (Composer)composerObject;
                // The second invoke argument must be a boxed Integer, and a null value fails with
                // a NullPointerException when it is unboxed.
                n2 = (Integer)changedObject;
                return PredictiveBackHandlerKt.d(this.b, composableFunction, this.c, this.d, composer, n2);
            }
            case 0: 
        }
        ComposeAction composeAction = (ComposeAction)this.e;
        Composer composer = (Composer)composerObject;
        n2 = (Integer)changedObject;
        return BackHandlerKt.c(this.b, composeAction, this.c, this.d, composer, n2);
    }
}
