/*
 * Handles the two kinds of video library clicks for one LibItemBean. Mode 0 plays the item full
 * screen. Any other mode opens the video-to-audio screen, but only for logged-in users.
 */
package com.evvovia.aicartoon.ui.page;

import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.evvovia.aicartoon.App;
import com.evvovia.aicartoon.ui.act.Video2AudioAct;
import com.evvovia.aicartoon.ui.act.VideoFullAct;
import com.evvovia.aicartoon.util.MMKVUtil;

import data.LibItemBean;
import kotlin.Unit;

public final class VideoNavigationLambda implements kotlin.jvm.functions.Function0<Object> {
    public final int mode;
    public final LibItemBean item;

    public VideoNavigationLambda(LibItemBean libItemBean, int mode) {
        this.mode = mode;
        this.item = libItemBean;
    }

    @Override  // Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        LibItemBean libItemBean = this.item;
        switch (this.mode) {
            case 0:
                // Passes the item's real file path as the URL to play.
                ActivityUtils.startActivity(new Intent(ActivityUtils.getTopActivity(), VideoFullAct.class).putExtra("VIDEO_PLAY_URL", libItemBean.getFileRealPath()));
                return unit;
            default:
                // Video2AudioAct receives only the item's uid and looks the item up from that.
                // Users who are not logged in are sent to login instead.
                if (MMKVUtil.User.INSTANCE.isLogin()) {
                    ActivityUtils.startActivity(new Intent(ActivityUtils.getTopActivity(), Video2AudioAct.class).putExtra("LIB_ITEM_ID", libItemBean.getUid()));
                } else {
                    App.instance.startLogin();
                }
                return unit;
        }
    }
}
