/*
 * Holds the text to check and its detection result for an input page; detect starts a request only
 * when text is present.
 */
package com.evvovia.aicartoon.ui.vm;

import android.text.TextUtils;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.ObservableField;

import com.evvovia.aicartoon.base.BaseViewModel;

@StabilityInferred(parameters = 0)
public final class MgcInputPageVM extends BaseViewModel {
    public final ObservableField<String> content = new ObservableField<>("");
    public final ObservableField<String> detectResult = new ObservableField<>("");

    public final void detect() {
        // TextUtils.isEmpty is true for null or zero length, so null content also gets the prompt
        // toast, while whitespace-only text still starts a request.
        if (!TextUtils.isEmpty(this.content.get())) {
            com.evvovia.aicartoon.ext.FlowExtensions.INSTANCE.<String>launchRequest(this, cont -> FetchMarkedTextCoroutineKt.fetchMarkedTextCoroutine(this, cont), new ResultCallback(this, 4), new CallbackDispatcher(10));
        } else {
            com.evvovia.aicartoon.ext.ToastUtils.show("请输入需要检测的内容");
        }
    }
}
