/*
 * Serves two kinds of click handler, chosen by which constructor is used. Mode 0, a pager tab
 * click, records the chosen page and scrolls the pager there in a coroutine. Mode 1, a list item
 * click, raises a boolean flag and stores the clicked list entry on LocalVideoListPageVM. The
 * scope and pagerState fields hold different types in each mode, so invoke casts them back
 * according to mode.
 */
package com.evvovia.aicartoon.ui.act;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import data.LibItemBean;
import com.evvovia.aicartoon.ui.vm.LocalVideoListPageVM;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class PagerPageLambda implements kotlin.jvm.functions.Function0<Unit> {
    public final int mode;
    public final MutableState state;
    public final int page;
    /**
     * In mode 0 this is a CoroutineScope. In mode 1 it is a LocalVideoListPageVM.
     */
    public final Object scope;
    /**
     * In mode 0 this is a PagerState. In mode 1 it is a SnapshotStateList of LibItemBean.
     */
    public final Object pagerState;

    public PagerPageLambda(MutableIntState mutableIntState, int page, CoroutineScope coroutineScope, PagerState pagerState) {
        this.mode = 0;
        this.state = mutableIntState;
        this.page = page;
        this.scope = coroutineScope;
        this.pagerState = pagerState;
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        Object pagerValue = this.pagerState;
        Object scopeValue = this.scope;
        MutableState mutableState = this.state;
        int currentMode = this.mode;
        int targetPage = this.page;
        switch (currentMode) {
            case 0:
                MutableIntState mutableIntState = (MutableIntState) mutableState;
                CoroutineScope coroutineScope = (CoroutineScope) scopeValue;
                PagerState pagerState = (PagerState) pagerValue;
                int defaultPage = ChooseVoicerAct.DEFAULT_PAGE;
                // The selected index is set before the scroll starts, so the selection updates at
                // once while the scroll animation is still running.
                mutableIntState.setValue(targetPage);
                // Scrolling suspends, so it is launched in the scope passed in rather than run
                // inline. The click returns without waiting for it.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> PagerScrollCoroutine2Kt.pagerScrollCoroutine2(pagerState, targetPage, continuation));
                return unit;
            default:
                LocalVideoListPageVM localVideoListPageVM = (LocalVideoListPageVM) scopeValue;
                SnapshotStateList snapshotStateList = (SnapshotStateList) pagerValue;
                mutableState.setValue(Boolean.TRUE);
                // get throws if page is outside the list, so page must be a valid index of the
                // snapshot list.
                localVideoListPageVM.job = (LibItemBean) snapshotStateList.get(targetPage);
                return unit;
        }
    }

    /**
     * Mode 1 constructor. The argument order differs from the mode 0 constructor, and the fields
     * are filled from different types.
     */
    public PagerPageLambda(MutableState mutableState, LocalVideoListPageVM localVideoListPageVM, SnapshotStateList snapshotStateList, int page) {
        this.mode = 1;
        this.state = mutableState;
        this.scope = localVideoListPageVM;
        this.pagerState = snapshotStateList;
        this.page = page;
    }
}
