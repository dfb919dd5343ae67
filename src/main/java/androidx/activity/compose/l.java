/*
 * Runs one of five composables, chosen by kind, when given a Composer and an int. Kinds 1 to 3 and
 * the default each call an app or UI composable and return UnitValue.INSTANCE. Kind 0 instead
 * forwards the captured int, the composer and the int given to invoke to ReportDrawnKt.d and
 * returns its result.
 */
package androidx.activity.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.evvovia.aicartoon.widget.DisclaimerTexts;
import com.evvovia.aicartoon.widget.HowGetUrlCuiKt;

import core.UnitValue;
import functions.ComposableFunction;
import ui.StaticContent;

public final class l
implements ComposableFunction {
    // selects which composable invoke() calls
    public final int a;
    /**
     * These are the captured changed flags. Every non-zero kind ORs bit 1 into them before passing
     * them to updateChangedFlags; for example, a stored 4 becomes 5.
     */
    public final int b;

    public l(int changed, int kind) {
        this.a = kind;
        this.b = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int n;
        int n2 = this.a;
        // Kinds 1 to 3 have their own cases, kind 0 leaves the switch, and every other value, such
        // as 4, renders StaticContent.Content.
        switch (n2) {
            default: {
                Composer composer = (Composer)composerObject;
                ((Integer)changedObject).intValue();
                // The int given to invoke is unboxed but its value is discarded, and only the
                // stored flags reach the composable; an argument that is not an Integer still
                // throws at the unboxing.
                StaticContent.Content(composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return UnitValue.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer)composerObject;
                ((Integer)changedObject).intValue();
                DisclaimerTexts.DisclaimerPlainText(composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return UnitValue.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer)composerObject;
                ((Integer)changedObject).intValue();
                DisclaimerTexts.DisclaimerLinkText(composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return UnitValue.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer)composerObject;
                ((Integer)changedObject).intValue();
                HowGetUrlCuiKt.HowGetUrlCui(composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return UnitValue.INSTANCE;
            }
            case 0: 
        }
        Composer composer = (Composer)composerObject;
        n = (Integer)changedObject;
        // Only this path uses the int given to invoke and returns the callee's value instead of
        // UnitValue.INSTANCE.
        return ReportDrawnKt.d(this.b, composer, n);
    }
}
