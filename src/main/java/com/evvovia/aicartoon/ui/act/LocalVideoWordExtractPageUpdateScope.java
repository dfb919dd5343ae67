/*
 * Re-runs one of thirteen composables with the two arguments stored when this scope was built,
 * choosing the composable by classId. invoke gets the Composer as p1 and an Integer as p2; p2 is
 * only type-checked, so anything other than a non-null Integer throws, and its value is ignored.
 * Each branch ORs 1 into the stored changed bits and passes the result through
 * RecomposeScopeImplKt.updateChangedFlags. It then forwards both stored arguments, the Composer
 * and those flags to the target and returns u4.y_2.a. Because firstArg and secondArg are untyped,
 * each classId relies on its creator storing exactly the types that branch casts to.
 */
package com.evvovia.aicartoon.ui.act;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.evvovia.aicartoon.entry.ConfigAllBeans;
import com.evvovia.aicartoon.entry.MyActFunListItemBean;
import com.evvovia.aicartoon.ui.page.ExtractVideoWordPageKt;
import com.evvovia.aicartoon.ui.page.LocalVideoListPageKt;
import com.evvovia.aicartoon.ui.page.LocalVideoMd5PageKt;
import com.evvovia.aicartoon.ui.page.MD5UrlChangePageKt;
import com.evvovia.aicartoon.ui.page.MD5UrlChangePageVM;
import com.evvovia.aicartoon.ui.page.MyPageKt;
import com.evvovia.aicartoon.ui.page.MyScorePageKt;
import com.evvovia.aicartoon.ui.page.RmVideoTagPageKt;
import com.evvovia.aicartoon.ui.page.Video2AudioUrlPageKt;
import com.evvovia.aicartoon.ui.vm.ExtractVideoWordActVM;
import com.evvovia.aicartoon.ui.vm.LocalVideoListPageVM;
import com.evvovia.aicartoon.ui.vm.LocalVideoMd5VM;
import com.evvovia.aicartoon.ui.vm.MyScoreActVM;
import com.evvovia.aicartoon.ui.vm.MyVM;
import com.evvovia.aicartoon.ui.vm.RmVideoTagVM;
import com.evvovia.aicartoon.ui.vm.SettingVM;
import com.evvovia.aicartoon.ui.vm.Video2AudioUrlPageVM;
import com.evvovia.aicartoon.widget.OptionListKt;
import com.evvovia.aicartoon.widget.StepProgressKt;

import java.util.List;

import data.TaskModel;

public final class LocalVideoWordExtractPageUpdateScope implements h5.e {
    /**
     * Its type depends on classId, for example a TaskModel for 1 or a Modifier for 7; for 0 it is
     * the SettingAct that receives the call rather than an argument.
     */
    public final Object firstArg;
    /**
     * Usually a view model or an h5.a_2, but a List for 11 and an h5.c for the default branch.
     */
    public final Object secondArg;
    /**
     * Bits captured at creation; invoke never changes them and sets bit 0 only on the copy it
     * passes on.
     */
    public final int changed;
    // Selects which composable invoke() re-runs.
    public final int classId;

    public LocalVideoWordExtractPageUpdateScope(Object firstArg, Object secondArg, int changed, int classId) {
        this.classId = classId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.classId) {
            case 0: {
                ((Integer) p2).getClass();
                // changed | 1 always sets the lowest bit; for example, a stored 6 (0b110) becomes
                // 7 (0b111) before updateChangedFlags sees it. In this branch the SettingAct is
                // the receiver of SettingPage and the SettingVM is its only argument, unlike the
                // top-level composables in the other branches.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int stable = SettingAct.$stable;
                ((SettingAct) this.firstArg).SettingPage((SettingVM) this.secondArg, (Composer) p1, flags);
                return u4.y_2.a;
            }
            case 1: {
                ((Integer) p2).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TaskModel taskModel = (TaskModel) this.firstArg;
                h5.a_2 callback = (h5.a_2) this.secondArg;
                Composer composer = (Composer) p1;
                LocalVideoListPageKt.TaskItem(taskModel, callback, composer, flags);
                return u4.y_2.a;
            }
            case 2: {
                ((Integer) p2).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Cases 2 to 5, 9 and 10 share one shape: a page view model in firstArg and an
                // h5.a_2 in secondArg, forwarded in that order.
                LocalVideoListPageVM localVideoListPageVM = (LocalVideoListPageVM) this.firstArg;
                h5.a_2 callback = (h5.a_2) this.secondArg;
                Composer composer = (Composer) p1;
                LocalVideoListPageKt.LocalVideoListPage(localVideoListPageVM, callback, composer, flags);
                return u4.y_2.a;
            }
            case 3: {
                ((Integer) p2).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ExtractVideoWordActVM extractVideoWordActVM = (ExtractVideoWordActVM) this.firstArg;
                h5.a_2 callback = (h5.a_2) this.secondArg;
                Composer composer = (Composer) p1;
                ExtractVideoWordPageKt.ExtractVideoWordPage(extractVideoWordActVM, callback, composer, flags);
                return u4.y_2.a;
            }
            case 4: {
                ((Integer) p2).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MD5UrlChangePageVM md5UrlChangePageVM = (MD5UrlChangePageVM) this.firstArg;
                h5.a_2 callback = (h5.a_2) this.secondArg;
                Composer composer = (Composer) p1;
                MD5UrlChangePageKt.MD5UrlChangePage(md5UrlChangePageVM, callback, composer, flags);
                return u4.y_2.a;
            }
            case 5: {
                ((Integer) p2).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LocalVideoMd5VM localVideoMd5VM = (LocalVideoMd5VM) this.firstArg;
                h5.a_2 callback = (h5.a_2) this.secondArg;
                Composer composer = (Composer) p1;
                LocalVideoMd5PageKt.LocalVideoMd5Page(localVideoMd5VM, callback, composer, flags);
                return u4.y_2.a;
            }
            case 6: {
                ((Integer) p2).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Here the view model sits in secondArg, after the list item bean, in the order
                // MyActFunListItem takes them.
                MyActFunListItemBean myActFunListItemBean = (MyActFunListItemBean) this.firstArg;
                MyVM myVM = (MyVM) this.secondArg;
                Composer composer = (Composer) p1;
                MyPageKt.MyActFunListItem(myActFunListItemBean, myVM, composer, flags);
                return u4.y_2.a;
            }
            case 7: {
                ((Integer) p2).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // For MyScorePage the Modifier comes first and the MyScoreActVM second. Case 8
                // stores the MyScoreActVM first instead, so slot order cannot be inferred from the
                // types involved.
                Modifier modifier = (Modifier) this.firstArg;
                MyScoreActVM myScoreActVM = (MyScoreActVM) this.secondArg;
                Composer composer = (Composer) p1;
                MyScorePageKt.MyScorePage(modifier, myScoreActVM, composer, flags);
                return u4.y_2.a;
            }
            case 8: {
                ((Integer) p2).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MyScoreActVM myScoreActVM = (MyScoreActVM) this.firstArg;
                // VipConfigItem receives one ConfigAllBeans.VipType.Config, together with the view
                // model stored in firstArg.
                ConfigAllBeans.VipType.Config config = (ConfigAllBeans.VipType.Config) this.secondArg;
                Composer composer = (Composer) p1;
                MyScorePageKt.VipConfigItem(myScoreActVM, config, composer, flags);
                return u4.y_2.a;
            }
            case 9: {
                ((Integer) p2).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Video2AudioUrlPageVM video2AudioUrlPageVM = (Video2AudioUrlPageVM) this.firstArg;
                h5.a_2 callback = (h5.a_2) this.secondArg;
                Composer composer = (Composer) p1;
                Video2AudioUrlPageKt.Video2AudioUrlPage(video2AudioUrlPageVM, callback, composer, flags);
                return u4.y_2.a;
            }
            case 10: {
                ((Integer) p2).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                RmVideoTagVM rmVideoTagVM = (RmVideoTagVM) this.firstArg;
                h5.a_2 callback = (h5.a_2) this.secondArg;
                Composer composer = (Composer) p1;
                RmVideoTagPageKt.RmVideoTagPage(rmVideoTagVM, callback, composer, flags);
                return u4.y_2.a;
            }
            case 11: {
                ((Integer) p2).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The MutableState object itself is forwarded, not a snapshot of its current
                // value.
                MutableState mutableState = (MutableState) this.firstArg;
                List list = (List) this.secondArg;
                Composer composer = (Composer) p1;
                StepProgressKt.StepProgress(mutableState, list, composer, flags);
                return u4.y_2.a;
            }
            // Every classId above 11, and any negative one, falls through to OptionList with a
            // List first and an h5.c second.
            default: {
                ((Integer) p2).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                List list = (List) this.firstArg;
                h5.c onSelect = (h5.c) this.secondArg;
                Composer composer = (Composer) p1;
                OptionListKt.OptionList(list, onSelect, composer, flags);
                return u4.y_2.a;
            }
        }
    }
}
