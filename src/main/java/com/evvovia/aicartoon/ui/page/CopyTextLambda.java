package com.evvovia.aicartoon.ui.page;

import com.blankj.utilcode.util.ClipboardUtils;
import com.evvovia.aicartoon.ext.ToastUtils;
import com.evvovia.aicartoon.ui.vm.MyVM;

import stdlib.UnitValue;

public final class CopyTextLambda implements functions.ComposeAction {
    public final int mode;
    public final MyVM vm;

    public CopyTextLambda(MyVM myVM, int mode) {
        this.mode = mode;
        this.vm = myVM;
    }

    @Override  // functions.ComposeAction
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        MyVM myVM = this.vm;
        // Both modes copy the view model's current text. Mode 0 copies silently, and any other
        // mode also shows a toast.
        switch (this.mode) {
            case 0:
                ClipboardUtils.copyText((CharSequence)myVM.textToCopy.getValue());
                return unit;
            default:
                ClipboardUtils.copyText((CharSequence)myVM.textToCopy.getValue());
                ToastUtils.showToast("复制成功");
                return unit;
        }
    }
}
