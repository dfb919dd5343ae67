/*
 * Supplies the body of each page for several Compose pagers, choosing one of five branches by
 * kind: 0 for the main tabs, 1 for voicer list pages, 2 for video word extraction, 3 for MD5
 * change pages, and any other value for the task list. Every branch is called with the page index
 * in p2, the current Composer in p3 and the boxed changed flags in p4. Most branches look up the
 * page label in f1 and cast f2 to the owning activity or view model. Each chosen page sits in its
 * own replace group, and when tracing is active the work is wrapped in trace start and end calls.
 */
package com.evvovia.aicartoon

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.evvovia.aicartoon.entry.TabItem
import com.evvovia.aicartoon.ui.act.ChooseVoicerAct
import com.evvovia.aicartoon.ui.act.ExtractVideoWordAct
import com.evvovia.aicartoon.ui.act.ExtractWordStateLambda
import com.evvovia.aicartoon.ui.act.MD5ChangeAct
import com.evvovia.aicartoon.ui.act.MD5ChangeLambda
import com.evvovia.aicartoon.ui.act.TaskListAct
import com.evvovia.aicartoon.ui.page.AnmiWorkResultPage
import com.evvovia.aicartoon.ui.page.HomePage
import com.evvovia.aicartoon.ui.page.LocalVideoListPage
import com.evvovia.aicartoon.ui.page.LocalVideoWordExtractPage
import com.evvovia.aicartoon.ui.page.MD5UrlChangePage
import com.evvovia.aicartoon.ui.page.Md5LocalPage
import com.evvovia.aicartoon.ui.page.MyPageComposables
import com.evvovia.aicartoon.ui.page.Video2AudioUrlPage
import com.evvovia.aicartoon.ui.vm.ChooseVoicerActVM
import com.evvovia.aicartoon.ui.vm.ExtractVideoWordActVM
import com.evvovia.aicartoon.ui.vm.MD5ChangeActVM
import com.evvovia.aicartoon.ui.vm.MainVM
import com.evvovia.aicartoon.ui.vm.TaskListActVM

/**
 * f1 and f2 hold captured values whose types depend on kind, so pairing a kind with the wrong
 * objects makes the casts in invoke throw ClassCastException.
 */
class PagerPageContent(
    private val kind: Int,
    private val f1: Any?,
    private val f2: Any?
) : (Any?, Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Nested checks dispatch on kind; any value outside 0 to 3 falls through to the innermost
        // block, which renders the task list page.
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        // p2 is the page index, p3 the Composer that every group call below uses,
                        // and p4 the changed mask, which only goes to the trace call.
                        val page = p2 as Int
                        val composer = p3 as Composer
                        val changed = (p4 as Number).toInt()
                        if (isTraceInProgress()) {
                            traceEventStart(-1972748544, changed, -1, "com.evvovia.aicartoon.ui.act.TaskListAct.TaskListPage.<anonymous>.<anonymous>.<anonymous> (TaskListAct.kt:104)")
                        }
                        // get throws when page is outside the label list, so the pager's page
                        // count must not exceed f1's size.
                        val item = (f1 as List<String>).get(page)
                        // Each label maps to a mode number for TaskListPageSingle: this label
                        // passes 2 and the next one passes 1.
                        if (item == "降低重复度") {
                            composer.startReplaceGroup(-1730768483)
                            (f2 as TaskListAct).TaskListPageSingle((f2.vm as TaskListActVM),
                                2, composer, 48)
                            composer.endReplaceGroup()
                        } else if (item == "去水印") {
                            composer.startReplaceGroup(-1730770563)
                            (f2 as TaskListAct).TaskListPageSingle((f2.vm as TaskListActVM),
                                1, composer, 48)
                            composer.endReplaceGroup()
                        } else {
                            // Unknown labels still open and close an empty group, which keeps the
                            // group structure balanced when the label changes between
                            // recompositions.
                            composer.startReplaceGroup(-2118421406)
                            composer.endReplaceGroup()
                        }
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                        return Unit
                    }
                    val act2 = f2 as MD5ChangeAct
                    val page2 = p2 as Int
                    val composer2 = p3 as Composer
                    val changed2 = (p4 as Number).toInt()
                    if (isTraceInProgress()) {
                        traceEventStart(1544940512, changed2, -1, "com.evvovia.aicartoon.ui.act.MD5ChangeAct.MD5MainPage.<anonymous>.<anonymous>.<anonymous> (MD5ChangeAct.kt:273)")
                    }
                    // Labels here pick between the local-video page and the link page; the same
                    // text can mean a different page in other branches.
                    val item2 = (f1 as List<String>).get(page2)
                    if (item2 == "本地视频") {
                        composer2.startReplaceGroup(-1370843762)
                        val localMd5Vm = (act2.vm as MD5ChangeActVM).localMd5Vm
                        // The callback is kept in the slot table and rebuilt only when act2 is a
                        // different instance or nothing has been stored yet, so the page gets the
                        // same lambda across recompositions.
                        val changedInstance = composer2.changedInstance(act2)
                        var onSelect = composer2.rememberedValue()
                        if (changedInstance || onSelect == Composer.Empty) {
                            // MD5ChangeLambda gets mode 1 for the local-video page; the link page
                            // below uses mode 0.
                            onSelect = MD5ChangeLambda(act2, 1)
                            composer2.updateRememberedValue(onSelect)
                        }
                        Md5LocalPage(localMd5Vm, onSelect as () -> Unit, composer2, 0)
                        composer2.endReplaceGroup()
                    } else if (item2 == "短视频链接") {
                        composer2.startReplaceGroup(-1370849520)
                        val urlChangePage = (act2.vm as MD5ChangeActVM).urlChangePage
                        val changedInstance = composer2.changedInstance(act2)
                        var onSelect = composer2.rememberedValue()
                        if (changedInstance || onSelect == Composer.Empty) {
                            onSelect = MD5ChangeLambda(act2, 0)
                            composer2.updateRememberedValue(onSelect)
                        }
                        MD5UrlChangePage(urlChangePage, onSelect as () -> Unit, composer2, 0)
                        composer2.endReplaceGroup()
                    } else {
                        composer2.startReplaceGroup(443462978)
                        composer2.endReplaceGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    return Unit
                }
                val act3 = f2 as ExtractVideoWordAct
                val page3 = p2 as Int
                val composer3 = p3 as Composer
                val changed3 = (p4 as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(1897116882, changed3, -1,
                        "com.evvovia.aicartoon.ui.act.ExtractVideoWordAct.ExtraVideoWordPage.<anonymous>.<anonymous>.<anonymous> (ExtractVideoWordAct.kt:222)")
                }
                val item3 = (f1 as List<String>).get(page3)
                if (item3 == "短视频链接") {
                    composer3.startReplaceGroup(2063192974)
                    // Link pages use ExtractWordStateLambda mode 0, the local list mode 1 and the
                    // local extraction page mode 2.
                    val audioUrlPage = (act3.vm as ExtractVideoWordActVM).audioUrlPage
                    // act 变化或尚未缓存时重新创建回调
                    val changedInstance = composer3.changedInstance(act3)
                    var onSelect = composer3.rememberedValue()
                    if (changedInstance || onSelect == Composer.Empty) {
                        onSelect = ExtractWordStateLambda(act3, 0)
                        composer3.updateRememberedValue(onSelect)
                    }
                    Video2AudioUrlPage(audioUrlPage, onSelect as () -> Unit, composer3, 0)
                    composer3.endReplaceGroup()
                } else if (item3 == "本地视频") {
                    composer3.startReplaceGroup(2063199446)
                    // For local video, the view model's tabIndex picks a sub-page: 1 shows the
                    // video list and any other value shows the word extraction page, each inside
                    // its own nested group.
                    if (((act3.vm as ExtractVideoWordActVM).tabIndex.value as Number).toInt() == 1) {
                        composer3.startReplaceGroup(-465292047)
                        val localVideoListPage = (act3.vm as ExtractVideoWordActVM).localVideoListPage
                        val changedInstance = composer3.changedInstance(act3)
                        var onSelect = composer3.rememberedValue()
                        if (changedInstance || onSelect == Composer.Empty) {
                            onSelect = ExtractWordStateLambda(act3, 1)
                            composer3.updateRememberedValue(onSelect)
                        }
                        LocalVideoListPage(localVideoListPage, onSelect as () -> Unit, composer3, 0)
                        composer3.endReplaceGroup()
                    } else {
                        composer3.startReplaceGroup(-465065220)
                        val viewModel = act3.vm as ExtractVideoWordActVM
                        val changedInstance = composer3.changedInstance(act3)
                        var onSelect = composer3.rememberedValue()
                        if (changedInstance || onSelect == Composer.Empty) {
                            onSelect = ExtractWordStateLambda(act3, 2)
                            composer3.updateRememberedValue(onSelect)
                        }
                        LocalVideoWordExtractPage(viewModel, onSelect as () -> Unit, composer3, 0)
                        composer3.endReplaceGroup()
                    }
                    // Closes the outer local-video group, which must come after the inner group it
                    // contains has ended.
                    composer3.endReplaceGroup()
                } else {
                    composer3.startReplaceGroup(-473783536)
                    composer3.endReplaceGroup()
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
            // For voicer pages f1 is the activity and f2 its view model; the page index selects an
            // entry in voicerRvItems, so it must be below that list's size.
            val page4 = p2 as Int
            val composer4 = p3 as Composer
            val changed4 = (p4 as Number).toInt()
            if (isTraceInProgress()) {
                traceEventStart(-1684748321, changed4, -1, "com.evvovia.aicartoon.ui.act.ChooseVoicerAct.ChooseVoicerPage.<anonymous>.<anonymous>.<anonymous> (ChooseVoicerAct.kt:156)")
            }
            (f1 as ChooseVoicerAct).RvPage(
            (f2 as ChooseVoicerActVM).voicerRvItems.get(page4),
            (f2 as ChooseVoicerActVM), composer4, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return Unit
        }
        // Main-tab branch: f1 is the observable tab list and f2 the MainActivity whose view model
        // supplies each page's state.
        val page5 = p2 as Int
        val composer5 = p3 as Composer
        val changed5 = (p4 as Number).toInt()
        if (isTraceInProgress()) {
            traceEventStart(-971065342, changed5, -1, "com.evvovia.aicartoon.MainActivity.MainPage.<anonymous>.<anonymous> (MainActivity.kt:125)")
        }
        // 只在列表不为空时创建页面
        if (!(f1 as SnapshotStateList<TabItem>).isEmpty()) {
            composer5.startReplaceGroup(1892182781)
            // Only the three known tab names render content, each from its own sub view model of
            // MainVM; any other name falls to the empty group.
            when ((f1[page5].name)) {
                "首页" -> {
                    composer5.startReplaceGroup(-1185886119)
          HomePage(((f2 as MainActivity).vm as MainVM).homeVm,
                        composer5, 0)
                    composer5.endReplaceGroup()
                }
                "作品" -> {
                    composer5.startReplaceGroup(-1185884313)
          AnmiWorkResultPage(
            ((f2 as MainActivity).vm as MainVM).anmiWorkResultPage,
                        composer5, 0)
                    composer5.endReplaceGroup()
                }
                "我的" -> {
                    composer5.startReplaceGroup(-1185882091)
          MyPageComposables.renderMyPage(
            ((f2 as MainActivity).vm as MainVM).myVm,
                        composer5, 0)
                    composer5.endReplaceGroup()
                }
                else -> {
                    // Unknown names reuse the same group key as the empty-list case below, so both
                    // leave an identical empty group.
                    composer5.startReplaceGroup(1887681984)
                    composer5.endReplaceGroup()
                }
            }
            composer5.endReplaceGroup()
        } else {
            composer5.startReplaceGroup(1887681984)
            composer5.endReplaceGroup()
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        return Unit
    }
}
