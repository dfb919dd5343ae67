/*
 * Payment result handler for the score screen. It logs both outcomes, and on success it also
 * updates the view model's selected index.
 */
package com.evvovia.aicartoon.ui.page;

import com.evvovia.aicartoon.ui.vm.MyScoreActVM;
import com.evvovia.aicartoon.util.LogU;
import com.evvovia.aicartoon.util.PayUtils;

public final class PayResultCallback implements PayUtils.IPayUtilCallback {
    public final MyScoreActVM vm;

    public PayResultCallback(MyScoreActVM myScoreActVM) {
        this.vm = myScoreActVM;
    }

    @Override  // com.evvovia.aicartoon.util.PayUtils.IPayUtilCallback
    public final void onPayFailure() {
        LogU.INSTANCE.d("支付失败");
    }

    @Override  // com.evvovia.aicartoon.util.PayUtils.IPayUtilCallback
    public final void onPaySuccess() {
        LogU.INSTANCE.d("支付成功");
        // Writing 999 into the observed selectedIndex state lets anything watching it react to a
        // finished payment.
        this.vm.getSelectedIndex().setValue(999);
    }
}
