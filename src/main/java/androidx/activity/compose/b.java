/*
 * Implements many single-method callback interfaces from media, UI, persistence and JSON libraries
 * in one class. Each callback forwards to a static method, or to an instance call, on the single
 * captured object b. Only accept, construct, onActivityResult and run read the kind field a to
 * choose between two targets. Every other method ignores the kind and assumes b already has the
 * right type. A caller must therefore match each kind with both the object it passes and the
 * interface it calls the instance through, because a wrong match appears only as a
 * ClassCastException on the first callback.
 */
package androidx.activity.compose;

import android.content.Intent;
import android.graphics.Canvas;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.compose.runtime.State;
import androidx.core.os.CancellationSignal;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.fragment.app.SpecialEffectsController;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.ReorderingBufferQueue;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleExtractor;
import androidx.room.rxjava3.RxRoom;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.common.collect.ImmutableList;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.evvovia.aicartoon.base.BaseActivity;

import callbacks.ScriptActionHandler;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.v_2;
import okhttp3.w_2;

public final class b
implements ActivityResultCallback,
CancellationSignal.OnCancelListener,
ListenerSet.IterationFinishedEvent,
DefaultTrackSelector.TrackInfo.Factory,
TrackSelectionUtil.AdaptiveTrackSelectionFactory,
BinarySearchSeeker.SeekTimestampConverter,
ReorderingBufferQueue.OutputConsumer,
Consumer,
ScriptActionHandler,
AccessibilityViewCommand,
MaterialShapeDrawable.OnCornerSizeChangeListener,
CanvasCompat.CanvasOperation,
ObjectConstructor,
v_2 {
    // selects which wrapped call a shared callback method makes
    public final int a;
    /**
     * This single captured target must have the runtime type that the invoked callback expects,
     * for example a Callable for subscribe or a FlacStreamMetadata for timeUsToTargetTime.
     */
    public final Object b;

    /**
     * Despite its name, the first parameter is the general target stored in b, and n becomes the
     * kind.
     */
    public b(Object deferredResultSource, int n) {
        this.a = n;
        this.b = deferredResultSource;
    }

    @Override
    public final void subscribe(io.reactivex.rxjava3.internal.operators.single.a_2 emitter) {
        // Passes the captured Callable and the emitter to RxRoom.d without checking the kind.
        RxRoom.d((Callable)this.b, emitter);
    }

    @Override
    public final void accept(Object object) {
        // The default branch runs for every kind except 7; case 7 is an empty label at the end of
        // the switch, so it leaves the switch and reaches the statement below.
        switch (this.a) {
            default: {
                ((ImmutableList.Builder)this.b).add((CuesWithTiming)object);
                return;
            }
            case 7: 
        }
        // For kind 7, b must be a SubtitleExtractor; for any other kind, b is an
        // ImmutableList.Builder and each cue is appended to it.
        SubtitleExtractor.a((SubtitleExtractor)this.b, (CuesWithTiming)object);
    }

    @Override
    public final Object construct() {
        // This follows the same layout as accept: only kind 14 skips the default return and
        // reaches the Constructor-based call below, while every other kind expects b to be a
        // Class.
        switch (this.a) {
            default: {
                return ConstructorConstructor.e((Class)this.b);
            }
            case 14: 
        }
        return ConstructorConstructor.s((Constructor)this.b);
    }

    @Override
    public final void consume(long timeUs, ParsableByteArray parsableByteArray) {
        // The timestamp and the byte buffer pass through unchanged, with the captured extractor as
        // the first argument.
        FragmentedMp4Extractor.c((FragmentedMp4Extractor)this.b, timeUs, parsableByteArray);
    }

    @Override
    public final w_2 create(okhttp3.i call) {
        // Returns the same captured w_2 and ignores the call argument, so every call shares one
        // instance.
        return (w_2)this.b;
    }

    @Override
    public final List create(int index, TrackGroup trackGroup, int[] support) {
        // The index, track group and support array pass through unchanged, with the captured
        // Parameters placed first.
        return DefaultTrackSelector.b((DefaultTrackSelector.Parameters)this.b, index, trackGroup, support);
    }

    @Override
    public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        // The definition is passed along with the captured RandomTrackSelection.Factory.
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory)this.b, definition);
    }

    @Override
    public final void invoke(Object object, FlagSet flagSet) {
        // The listener comes in untyped and is cast to Player.Listener; the flag set is passed
        // through.
        SimpleBasePlayer.s((SimpleBasePlayer)this.b, (Player.Listener)object, flagSet);
    }

    @Override
    public final void onActivityResult(Object object) {
        // Kind 0 leaves the switch and reaches the State-based call below; every other kind treats
        // b as a BaseActivity and the result as an Intent.
        switch (this.a) {
            default: {
                BaseActivity activity = (BaseActivity)this.b;
                Intent result = (Intent)object;
                // Both codes default to -1, so a null Intent, or one missing either extra, reaches
                // the activity as -1. For example, an Intent that carries only a REQUEST_CODE of 5
                // yields (5, -1).
                int request_code = -1;
                int result_code = -1;
                if (result != null) {
                    request_code = result.getIntExtra("REQUEST_CODE", -1);
                    result_code = result.getIntExtra("RESULT_CODE", -1);
                }
                // The Intent is passed on even when it is null, so the activity's handler receives
                // null when no Intent came back.
                activity.onActivityResultHandled(request_code, result_code, result);
                return;
            }
            case 0: 
        }
        // For kind 0, the raw result object is passed untyped together with the captured State.
        ActivityResultRegistryKt.a((State)this.b, object);
    }

    @Override
    public final void onCancel() {
        SpecialEffectsController.Operation.a((SpecialEffectsController.Operation)this.b);
    }

    @Override
    public final void onCornerSizeChange(float cornerSize) {
        MaterialButton.b((MaterialButton)this.b, cornerSize);
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        return BottomSheetDragHandleView.a((BottomSheetDragHandleView)this.b, view, commandArguments);
    }

    @Override
    public final void run(Canvas canvas) {
        // Kind 12 leaves the switch and draws through MaskableFrameLayout.b; every other kind
        // treats b as a NavigationView.
        switch (this.a) {
            default: {
                NavigationView.a((NavigationView)this.b, canvas);
                return;
            }
            case 12: 
        }
        MaskableFrameLayout.b((MaskableFrameLayout)this.b, canvas);
    }

    @Override
    public final long timeUsToTargetTime(long timeUs) {
        // The value returned is a sample number from getSampleNumber, not a time, even though the
        // input is in microseconds.
        return ((FlacStreamMetadata)this.b).getSampleNumber(timeUs);
    }
}
