/*
 * Packs one composable call into an object the runtime can invoke later with a Composer and a
 * changed-flags value. A constructor stores two objects, an int and a kind tag, and invoke
 * switches on the kind, casts the stored objects to the types that case needs and calls one
 * composable. Kinds 0–9 forward to library composables and return whatever those return. The other
 * kinds call screens, dialogs and image helpers and return the shared unit value. Kinds 11 and 20
 * build a column layout node inline instead of delegating, and use the int as an index to pick the
 * selected look.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalContext;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaNImpl;
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt;
import androidx.compose.runtime.retain.RetainedValuesStore;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import com.evvovia.aicartoon.MainActivity;
import com.evvovia.aicartoon.R;
import com.evvovia.aicartoon.dialog.OneDayPassDialogCuiKt;
import com.evvovia.aicartoon.dialog.ScoreDialogCuiKt;
import com.evvovia.aicartoon.entry.ConfigAllBeans;
import com.evvovia.aicartoon.entry.TabItem;
import com.evvovia.aicartoon.ext.ComposeUIExtKt;
import com.evvovia.aicartoon.ui.act.AiCartoonCreateAct;
import com.evvovia.aicartoon.ui.act.AllVIFileAct;
import com.evvovia.aicartoon.ui.act.CartoonScriptAct;
import com.evvovia.aicartoon.ui.act.ChooseVoicerAct;
import com.evvovia.aicartoon.ui.act.CoreEpisodeAct;
import com.evvovia.aicartoon.ui.act.CoreRoleAct;
import com.evvovia.aicartoon.ui.act.EpisodeScriptMDAct;
import com.evvovia.aicartoon.ui.act.MarkDownResultAct;
import com.evvovia.aicartoon.ui.act.MgcResultAct;
import com.evvovia.aicartoon.ui.act.ReportAct;
import com.evvovia.aicartoon.ui.act.RmWaterAct;
import com.evvovia.aicartoon.ui.vm.AiCartoonCreateActVM;
import com.evvovia.aicartoon.ui.vm.AllAudiosFileActVM;
import com.evvovia.aicartoon.ui.vm.CartoonScriptActVM;
import com.evvovia.aicartoon.ui.vm.ChatResultActVM;
import com.evvovia.aicartoon.ui.vm.ChooseVoicerActVM;
import com.evvovia.aicartoon.ui.vm.CoreEpisodeActVM;
import com.evvovia.aicartoon.ui.vm.CoreRoleActVM;
import com.evvovia.aicartoon.ui.vm.EpisodeScriptMDActVM;
import com.evvovia.aicartoon.ui.vm.MainVM;
import com.evvovia.aicartoon.ui.vm.MgcResultActVM;
import com.evvovia.aicartoon.ui.vm.ReportVM;
import com.evvovia.aicartoon.ui.vm.RmWaterActVM;

import common.UnitValue;

public final class n implements functions.ComposableFunction {
    // Selects which composable body invoke runs.
    public final int kind;
    /**
     * Main receiver of the call. Each case casts it to its own type (an activity, a PagerState, a
     * String, a Modifier and so on), so its type must match the kind or invoke throws
     * ClassCastException.
     */
    public final Object target;
    /**
     * Kinds 0–9 hand this unchanged to the library call. Most later kinds set bit 0 and pass it
     * through updateChangedFlags as the callee's flags. Kinds 11 and 20 instead compare it with
     * the current page or selected index to decide whether this item is drawn as selected.
     */
    public final int arg;
    /**
     * Second object for the call, cast per case just like target. Kind 15 passes it on uncast as
     * the image source, so any object is accepted there.
     */
    public final Object extra;

    /**
     * Stores the parts as given and checks nothing, so a kind whose casts don't match target or
     * extra fails only when invoke runs.
     */
    public n(Object target, int arg, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object composer, Object anyChanged) {
        // Locals mirror the final fields. Unit is what every case except 0–9 returns, since those
        // return the callee's own result.
        int kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        int arg = this.arg;
        Object extra = this.extra;
        Object target = this.target;
        // Any kind outside 0–28, including negative values, falls to the default branch, which
        // treats the stored objects as an RmWaterAct and its view model.
        switch (kind) {
            case 0:
                // Kinds 0–9 pass arg and the incoming flags straight through, without setting bit
                // 0, and return the library function's result.
                return Transition.a((Transition) target, extra, arg, (Composer) composer, (Integer) anyChanged);
            case 1:
                return CanvasKt.c((Modifier) target, (functions.ComposeLambda1) extra, arg, (Composer) composer, (Integer) anyChanged);
            case 2:
                return ContextMenuScope.b((ContextMenuScope) target, (ContextMenuColors) extra, arg, (Composer) composer, (Integer) anyChanged);
            case 3:
                return LazyLayoutItemContentFactoryKt.b((LazyLayoutItemProvider) target, arg, extra, (Composer) composer, (Integer) anyChanged);
            case 4:
                // Kinds 4, 5 and 6 differ only in what supplies the composition locals: a single
                // ProvidedValue, an array of them, or a CompositionLocalContext. Each runs extra
                // as the content.
                return CompositionLocalKt.a((ProvidedValue) target, (functions.ComposableFunction) extra, arg, (Composer) composer, (Integer) anyChanged);
            case 5:
                return CompositionLocalKt.c((ProvidedValue[]) target, (functions.ComposableFunction) extra, arg, (Composer) composer, (Integer) anyChanged);
            case 6:
                return CompositionLocalKt.b((CompositionLocalContext) target, (functions.ComposableFunction) extra, arg, (Composer) composer, (Integer) anyChanged);
            case 7:
                return ComposableLambdaImpl.o((ComposableLambdaImpl) target, extra, arg, (Composer) composer, (Integer) anyChanged);
            case 8:
                // Kind 8 reverses the roles used by kind 7: the Object array is in target and the
                // ComposableLambdaNImpl is in extra.
                return ComposableLambdaNImpl.a((Object[]) target, arg, (ComposableLambdaNImpl) extra, (Composer) composer, (Integer) anyChanged);
            case 9:
                return LocalRetainedValuesStoreKt.a((RetainedValuesStore) target, (functions.ComposableFunction) extra, arg, (Composer) composer, (Integer) anyChanged);
            case 10:
                MainActivity mainActivity = (MainActivity) target;
                MainVM mainVm = (MainVM) extra;
                ((Integer) anyChanged).getClass();
                // arg | 1 sets bit 0, the same bit the shouldExecute checks in kinds 11 and 20
                // pass as their second argument. For example, arg 0 becomes 1 before
                // updateChangedFlags and MainPage receive it.
                mainActivity.MainPage(mainVm, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(arg | 1));
                return unit;
            case 11:
                PagerState pagerState = (PagerState) target;
                TabItem tabItem = (TabItem) extra;
                Composer tabComposer = (Composer) composer;
                int tabChanged = (Integer) anyChanged;
                // Only a value of 2 in the low two bits passes false to shouldExecute. For changed
                // 2 (binary 10) it gets false, while 0, 1 or 3 give true. Bit 0 is passed through
                // either way, and the composer makes the final decision.
                if ((tabChanged & 3) == 2 ? tabComposer.shouldExecute(false, tabChanged & 1) : tabComposer.shouldExecute(true, tabChanged & 1)) {
                    // Tracing is bracketed: traceEventEnd below runs under the same
                    // isTraceInProgress check, so start and end stay paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1106213390, tabChanged, -1, "com.evvovia.aicartoon.MainActivity.MainPage.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:145)");
                    }

                    // The same plain Modifier serves as the column's modifier and as the base of
                    // the icon's size modifier.
                    Modifier tabModifier = Modifier.Companion_2;
                    // Column layout: children stack from the top and align to the start edge.
                    MeasurePolicy tabPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion_2.getStart(), tabComposer, 0);
                    // Folds the 64-bit composite key hash into an int, which goes with the node
                    // and updater into the setter chain below.
                    int tabKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(tabComposer, 0));
                    CompositionLocalMap tabLocalMap = tabComposer.getCurrentCompositionLocalMap();
                    Modifier tabMaterialized = ComposedModifierKt.materializeModifier(tabComposer, tabModifier);
                    ComposeUiNode.Companion tabNode = ComposeUiNode.Companion_2;
                    functions.ComposeAction tabConstructor = tabNode.getConstructor();
                    // A null applier is reported through invalidApplier before any node is created
                    // or reused.
                    if (tabComposer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }

                    // Opens the layout node. Every path that gets here reaches the one endNode
                    // call after the children, which keeps node starts and ends paired.
                    tabComposer.startReusableNode();
                    // While the composer is inserting, a fresh node is built from the constructor.
                    // On recomposition the existing node is reused instead.
                    if (tabComposer.getInserting()) {
                        tabComposer.createNode(tabConstructor);
                    } else {
                        tabComposer.useNode();
                    }

                    // Node properties are written through this updater, so it must come after
                    // createNode or useNode has put the node in place.
                    Composer tabUpdater = Updater.constructor_impl(tabComposer);
                    androidx.activity.result.d.x(tabNode, tabUpdater, tabPolicy, tabUpdater, tabLocalMap);
                    Updater.set_impl_2(tabUpdater, tabMaterialized, androidx.activity.result.d.h(tabNode, tabUpdater, tabKeyHash, tabUpdater));
                    ColumnScopeInstance tabColumn = ColumnScopeInstance.INSTANCE;
                    // Picks the icon by comparing the page index with arg. With arg 2 and current
                    // page 2, getIcons is used; any other page gives getIconn, so only the tab for
                    // the visible page shows the first icon.
                    Painter tabPainter = PainterResources_androidKt.painterResource(pagerState.getCurrentPage() == arg ? tabItem.getIcons() : tabItem.getIconn(), tabComposer, 0);
                    String tabName = tabItem.getName();
                    // The icon is drawn 22 dp square, with the tab name as its content
                    // description.
                    ImageKt.Image(tabPainter, tabName, SizeKt.size_3ABfNKs(tabModifier, Dp.constructor_impl((float)22)), (Alignment)null, (ContentScale)null, 0.0F, (ColorFilter)null, tabComposer, Painter.$stable | 384, 120);
                    ComposeUIExtKt.DefaultVerticalSpace((Modifier)null, tabComposer, 6);
                    // The label is the tab name at 10 sp, so the name appears both as text and as
                    // the icon's description.
                    TextKt.Text__4IGK_g(tabItem.getName(), null, 0L, TextUnitKt.getSp(10), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, tabComposer, 3072, 0, 131062);
                    // A fixed 10 dp gap under the label is the column's last child.
                    ComposeUIExtKt.VerticalSpace(Dp.constructor_impl((float)10), (Modifier)null, tabComposer, 6);
                    tabComposer.endNode();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When the body is skipped, the whole group, node included, stays as it was
                    // last composed.
                    tabComposer.skipToGroupEnd();
                }
                // Returns unit directly, as kind 10 does. The later cases break out and reach the
                // shared return at the end.
                return unit;
            // Kinds 12–28 follow one pattern: cast target and extra, unbox the flags only so a
            // null fails, and call the composable with arg | 1 passed through updateChangedFlags.
            case 12:
                {
                    functions.ComposeAction payCallback = (functions.ComposeAction) target;
                    functions.ComposeAction cancelCallback = (functions.ComposeAction) extra;
                    Composer composer1 = (Composer) composer;
                    ((Integer) anyChanged).intValue();
                    OneDayPassDialogCuiKt.OneDayPassDialogCui(payCallback, cancelCallback, composer1, RecomposeScopeImplKt.updateChangedFlags(arg | 1));
                    break;
                }
            case 13:
                {
                    // Here extra is a MutableState, so ScoreItem receives the state holder itself
                    // rather than a plain value.
                    ConfigAllBeans.VipType.Config configBean = (ConfigAllBeans.VipType.Config) target;
                    MutableState selected = (MutableState) extra;
                    Composer composer2 = (Composer) composer;
                    ((Integer) anyChanged).intValue();
                    ScoreDialogCuiKt.ScoreItem(configBean, selected, composer2, RecomposeScopeImplKt.updateChangedFlags(arg | 1));
                    break;
                }
            case 14:
                {
                    Painter painter = (Painter) target;
                    Modifier modifier = (Modifier) extra;
                    ((Integer) anyChanged).intValue();
                    ComposeUIExtKt.FillImage(painter, modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(arg | 1));
                    break;
                }
            case 15:
                {
                    // Kind 15 reverses the usual roles: target holds the Modifier and extra the
                    // image source, which matches the constructor that fixes kind 15.
                    // FillAsyncImage takes the source first.
                    Modifier modifier = (Modifier) target;
                    Object source = extra;
                    ((Integer) anyChanged).intValue();
                    ComposeUIExtKt.FillAsyncImage(source, modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(arg | 1));
                    break;
                }
            case 16:
                {
                    // Kinds 16 and 27 take a String as extra rather than a view model.
                    AiCartoonCreateAct act = (AiCartoonCreateAct) target;
                    String text = (String) extra;
                    ((Integer) anyChanged).intValue();
                    act.GetCartoonDetail(text, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(arg | 1));
                    break;
                }
            case 17:
                {
                    AiCartoonCreateAct act = (AiCartoonCreateAct) target;
                    AiCartoonCreateActVM vm = (AiCartoonCreateActVM) extra;
                    ((Integer) anyChanged).intValue();
                    act.AiCartoonCreatePage(vm, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(arg | 1));
                    break;
                }
            case 18:
                {
                    AllVIFileAct act = (AllVIFileAct) target;
                    AllAudiosFileActVM vm = (AllAudiosFileActVM) extra;
                    ((Integer) anyChanged).intValue();
                    act.AllAudiosFilePage(vm, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(arg | 1));
                    break;
                }
            case 19:
                {
                    CartoonScriptAct act = (CartoonScriptAct) target;
                    CartoonScriptActVM vm = (CartoonScriptActVM) extra;
                    ((Integer) anyChanged).intValue();
                    act.ComicsPage(vm, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(arg | 1));
                    break;
                }
            case 20:
                {
                    // Kind 20 draws one header tab inline: title text, an 8 dp gap, then an
                    // underline box, with arg as this tab's index.
                    String title = (String) target;
                    MutableIntState selectedIndex = (MutableIntState) extra;
                    Composer voicerComposer = (Composer) composer;
                    int voicerChanged = (Integer) anyChanged;
                    int defaultPage = ChooseVoicerAct.DEFAULT_PAGE;
                    // Same skip rule as kind 11: only a low-bits value of 2 passes false to
                    // shouldExecute.
                    if ((voicerChanged & 3) == 2 ? voicerComposer.shouldExecute(false, voicerChanged & 1) : voicerComposer.shouldExecute(true, voicerChanged & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1367613898, voicerChanged, -1, "com.evvovia.aicartoon.ui.act.ChooseVoicerAct.ChooseVoicerPage.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ChooseVoicerAct.kt:129)");
                        }

                        Alignment.Horizontal centerHorizontally = Alignment.Companion_2.getCenterHorizontally();
                        Modifier baseModifier = Modifier.Companion_2;
                        // Unlike kind 11, children are centred horizontally rather than aligned to
                        // the start edge.
                        MeasurePolicy policy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, voicerComposer, 48);
                        int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(voicerComposer, 0));
                        CompositionLocalMap localMap = voicerComposer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(voicerComposer, baseModifier);
                        ComposeUiNode.Companion node = ComposeUiNode.Companion_2;
                        functions.ComposeAction constructor = node.getConstructor();
                        if (voicerComposer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }

                        // Node handling mirrors kind 11: start the node, create or reuse it, write
                        // its properties, then close it with endNode.
                        voicerComposer.startReusableNode();
                        if (voicerComposer.getInserting()) {
                            voicerComposer.createNode(constructor);
                        } else {
                            voicerComposer.useNode();
                        }

                        Composer updater = Updater.constructor_impl(voicerComposer);
                        androidx.activity.result.d.x(node, updater, policy, updater, localMap);
                        Updater.set_impl_2(updater, materialized, androidx.activity.result.d.h(node, updater, keyHash, updater));
                        ColumnScopeInstance column = ColumnScopeInstance.INSTANCE;
                        // The title is given no explicit font size, unlike the 10 sp label in kind
                        // 11.
                        TextKt.Text__4IGK_g(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, voicerComposer, 0, 0, 131070);
                        ComposeUIExtKt.VerticalSpace(Dp.constructor_impl((float)8), (Modifier)null, voicerComposer, 6);
                        // Underline whose colour marks the selected tab.
                        Modifier indicator = androidx.compose.ui.autofill.a_2.d(1, SizeKt.size_VpY3zN4(baseModifier, Dp.constructor_impl(title.length() * 15), Dp.constructor_impl((float)2)), ColorResources_androidKt.colorResource(selectedIndex.getValue() == arg ? R.color.main_color : R.color.trans, voicerComposer, 0));
                        // The underline is a Box with no children, placed after the title inside
                        // the column node.
                        BoxKt.Box(indicator, voicerComposer, 0);
                        voicerComposer.endNode();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        // When the body is skipped, the header tab keeps its last composed node
                        // and underline.
                        voicerComposer.skipToGroupEnd();
                    }
                    break;
                }
            case 21:
                {
                    ChooseVoicerAct act = (ChooseVoicerAct) target;
                    ChooseVoicerActVM vm = (ChooseVoicerActVM) extra;
                    ((Integer) anyChanged).intValue();
                    act.ChooseVoicerPage(vm, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(arg | 1));
                    break;
                }
            case 22:
                {
                    CoreEpisodeAct act = (CoreEpisodeAct) target;
                    CoreEpisodeActVM vm = (CoreEpisodeActVM) extra;
                    ((Integer) anyChanged).intValue();
                    act.CoreEpisodePage(vm, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(arg | 1));
                    break;
                }
            case 23:
                {
                    CoreRoleAct act = (CoreRoleAct) target;
                    CoreRoleActVM vm = (CoreRoleActVM) extra;
                    ((Integer) anyChanged).intValue();
                    act.CoreRolePage(vm, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(arg | 1));
                    break;
                }
            case 24:
                {
                    EpisodeScriptMDAct act = (EpisodeScriptMDAct) target;
                    EpisodeScriptMDActVM vm = (EpisodeScriptMDActVM) extra;
                    ((Integer) anyChanged).intValue();
                    act.EpisodeScriptMDPage(vm, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(arg | 1));
                    break;
                }
            case 25:
                {
                    MarkDownResultAct act = (MarkDownResultAct) target;
                    ChatResultActVM vm = (ChatResultActVM) extra;
                    ((Integer) anyChanged).intValue();
                    act.MarkDownResultPage(vm, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(arg | 1));
                    break;
                }
            case 26:
                {
                    MgcResultAct act = (MgcResultAct) target;
                    MgcResultActVM vm = (MgcResultActVM) extra;
                    ((Integer) anyChanged).intValue();
                    act.MgcResultPage(vm, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(arg | 1));
                    break;
                }
            case 27:
                {
                    // Kinds 27 and 28 both use ReportAct as the receiver. One passes a String and
                    // the other a ReportVM, with the same flag handling.
                    ReportAct act = (ReportAct) target;
                    String text = (String) extra;
                    ((Integer) anyChanged).intValue();
                    act.CreatePayRecordRequest(text, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(arg | 1));
                    break;
                }
            case 28:
                {
                    ReportAct act = (ReportAct) target;
                    ReportVM vm = (ReportVM) extra;
                    ((Integer) anyChanged).intValue();
                    act.ReportPage(vm, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(arg | 1));
                    break;
                }
            // Catch-all for kind 29 and any other value not listed. Objects of the wrong type make
            // the casts here throw ClassCastException.
            default:
                {
                    RmWaterAct act = (RmWaterAct) target;
                    RmWaterActVM vm = (RmWaterActVM) extra;
                    ((Integer) anyChanged).intValue();
                    act.RmWaterActPage(vm, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(arg | 1));
                }
        }

        // Shared exit for the cases that break out of the switch, all of which return unit.
        return unit;
    }

    /**
     * Fixes kind 15 and stores the Modifier in target and the image source in extra. The Modifier
     * parameter type then matches the cast that kind 15 makes.
     */
    public n(Object extra, Modifier target, int arg) {
        this.kind = 15;
        this.extra = extra;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Same fields as the first constructor, with extra and arg in swapped parameter order. Kind is
     * taken as given.
     */
    public n(Object target, Object extra, int arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.arg = arg;
    }
}
