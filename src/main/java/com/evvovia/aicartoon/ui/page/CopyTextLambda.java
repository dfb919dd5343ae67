/*
 * Copies the current user's id to the clipboard. Mode 0 copies silently; any other mode also shows
 * a success toast.
 */
package com.evvovia.aicartoon.ui.page;

import com.blankj.utilcode.util.ClipboardUtils;
import com.evvovia.aicartoon.ext.ToastUtils;
import com.evvovia.aicartoon.ui.vm.MyVM;

import kotlin.Unit;

public final class CopyTextLambda implements kotlin.jvm.functions.Function0<Object> {
    public final int mode;
    public final MyVM vm;

    public CopyTextLambda(MyVM myVM, int mode) {
        this.mode = mode;
        this.vm = myVM;
    }

    @Override  // Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MyVM myVM = this.vm;
        switch (this.mode) {
            case 0:
                ClipboardUtils.copyText(myVM.getUserInfo().getUserId());
                return unit;
            default:
                ClipboardUtils.copyText(myVM.getUserInfo().getUserId());
                ToastUtils.INSTANCE.showToast("复制成功");
                return unit;
        }
    }
}
