/*
 * Builds the settings list once at construction and posts a log-out event on request. The list is
 * a Compose snapshot list, so adding to it triggers recomposition.
 */
package com.evvovia.aicartoon.ui.vm;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.evvovia.aicartoon.base.BaseActivity;
import com.evvovia.aicartoon.base.BaseViewModel;
import com.evvovia.aicartoon.base.RefreshEvent;
import com.evvovia.aicartoon.entry.SettingItem;
import com.evvovia.aicartoon.ui.act.AboutAct;
import com.evvovia.aicartoon.util.GeneralUtil;
import com.evvovia.aicartoon.util.MMKVUtil;

@StabilityInferred(parameters = 0)
public final class SettingVM extends BaseViewModel {

    public final SnapshotStateList<SettingItem> items;

    public SettingVM() {
        // The cache row's subtitle is the disk cache size formatted by GeneralUtil at
        // construction, so it stays at that value unless the list is changed; only the About row
        // carries a target activity class.
        SnapshotStateList<SettingItem> items = SnapshotStateKt.mutableStateListOf(
                new SettingItem("清理缓存", GeneralUtil.INSTANCE.getFileSize(CacheDiskStaticUtils.getCacheSize()), true, false),
                new SettingItem("检查更新", "", true, false),
                new SettingItem("关于我们", "", true, false, AboutAct.class)
        );
        // Login state is read only here: the log-out row is appended after the three fixed rows
        // when the user is logged in as the view model is built.
        if (MMKVUtil.User.INSTANCE.isLogin()) {
            items.add(new SettingItem("注销", "", true, false));
        }
        this.items = items;
    }

    /** Posts the log-out event, which every open screen receives. */
    public void logout() {
        BaseActivity.Companion.postEvent(new RefreshEvent("LOGIN_OUT", null));
    }

}
