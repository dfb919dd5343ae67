/*
 * Supplies the home screen's tool entries as a Compose snapshot list, so composables reading it
 * recompose when entries change.
 */
package com.evvovia.aicartoon.ui.vm;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.evvovia.aicartoon.base.BaseViewModel;
import com.evvovia.aicartoon.entry.HomeTools;

@StabilityInferred(parameters = 0)
public final class HomeVM extends BaseViewModel {
    /**
     * Seven tools, each built from an icon image URL, a display label and a short key; list order
     * is the order given here, and code handling a tap can tell tools apart by key, such as "md5"
     * or "v2t".
     */
    public final SnapshotStateList tools = SnapshotStateKt.mutableStateListOf(new HomeTools[]{new HomeTools("https://cdn.example/AIcartoon-APP/image/home_tools_video.png", "视频提取", "video"), new HomeTools("https://cdn.example/AIcartoon-APP/image/home_tools_md5.png", "MD5修改", "md5"), new HomeTools("https://cdn.example/AIcartoon-APP/image/home_tools_water.png", "视频去水印", "water"), new HomeTools("https://cdn.example/AIcartoon-APP/image/home_tools_v2a.png", "提取音频", "v2a"), new HomeTools("https://cdn.example/AIcartoon-APP/image/home_tools_v2t.png", "视频文案", "v2t"), new HomeTools("https://cdn.example/AIcartoon-APP/image/home_tools_mgc.png", "敏感词检测", "mgc"), new HomeTools("https://cdn.example/AIcartoon-APP/image/home_tools_t2a.png", "配音", "t2a")});
}
