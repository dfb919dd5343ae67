/*
 * Returns a value from one of six no-argument factories, chosen by kind, through
 * ComposeAction.invoke; the kind is the only state the class holds.
 */
package androidx.activity.compose;

import functions.ComposeAction;

public final class h
implements ComposeAction {
    // selects which default value invoke() returns
    public final int a;

    public h(int kind) {
        this.a = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 1 to 4 use the explicit cases, and kind 0 leaves the switch and reaches
        // ComposeBackHandler.a. Any other value, such as 5, reaches ReportDrawnKt.e.
        switch (this.a) {
            default: {
                return ReportDrawnKt.e();
            }
            case 4: {
                return LocalOnBackPressedDispatcherOwner.a();
            }
            case 3: {
                return LocalFullyDrawnReporterOwner.a();
            }
            case 2: {
                return LocalActivityResultRegistryOwner.a();
            }
            case 1: {
                return ActivityResultRegistryKt.c();
            }
            case 0: 
        }
        return ComposeBackHandler.a();
    }
}
