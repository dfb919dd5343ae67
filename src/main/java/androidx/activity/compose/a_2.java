/*
 * Adapts one of three six-argument static calls to the one-argument ComposeLambda1 interface. The
 * constructor captures the first five arguments and the kind, and invoke supplies the sixth. Every
 * field is final, so an instance always makes the same call with the same captured values. Kind 0
 * pairs a launcher holder, a registry, a String, a contract and a state with a
 * DisposableEffectScope. Kind 1 pairs cursor and text-field state with a ContentDrawScope. Every
 * other kind pairs a text-field value, an adapter, IME options and two lambdas with a
 * LegacyTextInputMethodRequest.
 */
package androidx.activity.compose;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.TextFieldCursorKt;
import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter;
import androidx.compose.foundation.text.input.internal.CursorAnimationState;
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.text.input.ImeOptions;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;

import functions.ComposeLambda1;

public final class a_2
implements ComposeLambda1 {
    // selects which wrapped call invoke() makes
    public final int a;
    /**
     * The captured values b through f are passed by position, and the types they must have depend
     * on the kind; a mismatch shows up only as a ClassCastException when invoke casts them.
     */
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;

    /**
     * The kind comes last in the parameter list but is stored in a, while the five objects go into
     * b through f in the order given.
     */
    public a_2(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.a = kind;
        this.b = first;
        this.c = second;
        this.d = third;
        this.e = fourth;
        this.f = fifth;
    }

    @Override
    public final Object invoke(Object object) {
        // Any kind other than 0 or 1 takes the default branch, so kind 2 and kind 7 both reach the
        // text-input adapter call.
        switch (this.a) {
            case 0: {
                // The object passed to invoke is cast to DisposableEffectScope and goes last,
                // after the five captured values.
                return ActivityResultRegistryKt.b((ActivityResultLauncherHolder)this.b, (ActivityResultRegistry)this.c, (String)this.d, (ActivityResultContract)this.e, (State)this.f, (DisposableEffectScope)object);
            }
            case 1: {
                // The sixth argument, cast to ContentDrawScope, comes from the caller of invoke;
                // the other five are the captured values cast to cursor and text-field types.
                return TextFieldCursorKt.a((CursorAnimationState)this.b, (OffsetMapping)this.c, (TextFieldValue)this.d, (LegacyTextFieldState)this.e, (Brush)this.f, (ContentDrawScope)object);
            }
            default: {
                // In this branch both e and f must be ComposeLambda1 instances, and the request
                // passed to invoke becomes the last argument.
                return AndroidLegacyPlatformTextInputServiceAdapter.a((TextFieldValue)this.b, (AndroidLegacyPlatformTextInputServiceAdapter)this.c, (ImeOptions)this.d, (ComposeLambda1)this.e, (ComposeLambda1)this.f, (LegacyTextInputMethodRequest)object);
            }
        }
    }
}
