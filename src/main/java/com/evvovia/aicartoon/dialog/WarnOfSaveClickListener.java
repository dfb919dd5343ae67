/*
 * Click handler for WarnOfSaveDialog with three roles chosen by type. Type 0 opens WebUrlAct
 * titled with the user agreement, type 1 opens it titled with the service terms, and any other
 * value dismisses the dialog and forwards the tap to its knownClickListener.
 */
package com.evvovia.aicartoon.dialog;

import android.content.Intent;
import android.view.View;

import com.evvovia.aicartoon.R;
import com.evvovia.aicartoon.ui.act.WebUrlAct;

public final class WarnOfSaveClickListener implements View.OnClickListener{
    public final int type;

    public final WarnOfSaveDialog dialog;

    public WarnOfSaveClickListener(WarnOfSaveDialog dialog, int type){
        this.type = type;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view){
        if(type == DEFAULT_TYPE){
            // The page goes under WEB_URL and its heading under TITLE_TEXT; the two link types
            // pass the same page and differ only in the title.
            Intent intent = new Intent(dialog.getContext(), WebUrlAct.class);
            intent.putExtra("WEB_URL", "https://assets.example/agreement/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html");
            intent.putExtra("TITLE_TEXT", "用户协议");
            dialog.getContext().startActivity(intent);
        }

        else if (type == GET_FUN_OF_URL_TYPE) {
            Intent intent = new Intent(dialog.getContext(), WebUrlAct.class);
            intent.putExtra("WEB_URL", "https://assets.example/agreement/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html");
            intent.putExtra("TITLE_TEXT", "短视频处理服务专项条款");
            dialog.getContext().startActivity(intent);
        }

        else {
            // The dialog is dismissed before the forwarded handler runs, and if knownClickListener
            // is null the tap only dismisses.
            dialog.dismiss();
            ActionClickListener listener = dialog.knownClickListener;
            if (listener != null) {
                // ActionClickListener ignores the view it is given, so the lookup only fills the
                // parameter and the listener's own type decides the effect. For example, a type
                // other than 0, 1 or 2 over a VideoFullAct calls putDalyShowWarnDialog and
                // requests storage permission.
                listener.onClick(dialog.findViewById(R.id.tvIKnown));
            }
        }

    }

    public final static int DEFAULT_TYPE = 0;
    public final static int GET_FUN_OF_URL_TYPE = 1;
    public final static int GET_FUN_OF_I_KNOWN_TYPE = 2;
}
