/*
 * Handles the result of a PayUtils payment started from CoreRoleAct. On success it logs, shows a
 * fixed toast, and posts an UPDATE_US_INFO RefreshEvent through BaseActivity.postEvent to the
 * screens that handle it.
 */
package com.evvovia.aicartoon.ui.act;

import com.evvovia.aicartoon.base.BaseActivity;
import com.evvovia.aicartoon.base.RefreshEvent;
import com.evvovia.aicartoon.ext.ToastUtils;
import com.evvovia.aicartoon.util.LogU;
import com.evvovia.aicartoon.util.PayUtils;

public final class CoreRolePayCallback implements PayUtils.IPayUtilCallback {
    public final CoreRoleAct coreRoleAct;

    public CoreRolePayCallback(CoreRoleAct coreRoleAct) {
        this.coreRoleAct = coreRoleAct;
    }

    @Override // com.evvovia.aicartoon.util.PayUtils.IPayUtilCallback
    public void onPayFailure() {
        // On failure only a log line is written; there is no toast and no event.
        LogU.INSTANCE.d("\u652f\u4ed8\u5931\u8d25");
    }

    @Override // com.evvovia.aicartoon.util.PayUtils.IPayUtilCallback
    public void onPaySuccess() {
        LogU.INSTANCE.d("\u652f\u4ed8\u6210\u529f");
        ToastUtils.INSTANCE.showToast("\u79ef\u5206\u5145\u503c\u6210\u529f");
        RefreshEvent refreshEvent = new RefreshEvent("UPDATE_US_INFO", "");
        BaseActivity.postEvent(refreshEvent);
    }
}
