/*
 * Warning dialog from dialog_warn_save telling users they need the author's authorisation before
 * saving linked videos. initData builds the notice with two clickable agreement spans, each backed
 * by a WarnOfSaveClickListener, and wires tvIKnown to the third listener type, which dismisses and
 * forwards to knownClickListener.
 */
package com.evvovia.aicartoon.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.blankj.utilcode.util.SpanUtils;
import com.evvovia.aicartoon.R;
import com.evvovia.aicartoon.base.BaseDialog;
import com.evvovia.aicartoon.util.GeneralUtil;

@StabilityInferred(parameters = 0)
public final class WarnOfSaveDialog extends BaseDialog {

    /**
     * Set by the caller. Only the tvIKnown path uses it, so closing by the back key or an outside
     * touch does not call it.
     */
    public ActionClickListener knownClickListener;

    public WarnOfSaveDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_warn_save;
    }

    @Override
    public void initViews() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        setCancelable(true); // 允许返回键取消
        setCanceledOnTouchOutside(true); // 点击外部可取消
    }

    @Override
    public void initData() {
        // Assumes the layout has tvContent; if it is missing, setTextSize throws a
        // NullPointerException.
        TextView tvContent = findViewById(R.id.tvContent);
        // Pixel size is 14 times getScreentPointOfApp(), so a value of 3.0 gives 42 px.
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, GeneralUtil.INSTANCE.getScreentPointOfApp() * 14);

        // The transparent leading text still takes up width, so the visible notice starts indented
        // by two characters.
        SpanUtils.with(tvContent)
                // 透明的占位文字
                .append("空白")
                .setForegroundColor(Color.TRANSPARENT)
                .append("本应用程序为通用的视频处理技术平台，不对通过链接提取的视频内容进行智能编辑或自动化处理（包括水印消除、不突破第三方平台技术防护措施）。您须确保已取得视频原作者的有效授权。未经授权使用导致的侵权后果由用户自行承担。更多内容请查看")
                .append("《用户协议》")
                .setClickSpan(Color.parseColor("#754CFB"), false, new WarnOfSaveClickListener(this, WarnOfSaveClickListener.DEFAULT_TYPE))
                .append("《短视频处理服务专项条款》")
                .setClickSpan(Color.parseColor("#754CFB"), false, new WarnOfSaveClickListener(this, WarnOfSaveClickListener.GET_FUN_OF_URL_TYPE))
                .create();

        findViewById(R.id.tvIKnown).setOnClickListener(new WarnOfSaveClickListener(this, WarnOfSaveClickListener.GET_FUN_OF_I_KNOWN_TYPE));
    }

}
