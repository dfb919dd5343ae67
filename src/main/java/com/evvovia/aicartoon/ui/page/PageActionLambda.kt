/*
 * Packs several unrelated screen callbacks into one function object, choosing the behavior by kind
 * and casting first, second and the incoming event to the types that branch expects. Kind 0 takes
 * streamed text, 1 stores a returned script and chains cover-image generation into a script
 * update, 2 turns the waiting dialog into a notice and posts refresh events, 3 handles a
 * video-to-audio result, and 4 renders typewriter text as Markdown. Each kind needs first and
 * second built to match its casts, and every branch returns Unit.
 */
package com.evvovia.aicartoon.ui.page

import android.text.TextUtils
import android.widget.TextView
import androidx.compose.runtime.MutableState
import com.blankj.utilcode.util.GsonUtils
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.entry.AfterRMVideoBean
import com.evvovia.aicartoon.entry.AfterScriptData
import com.evvovia.aicartoon.entry.CartoonScriptEntry
import com.evvovia.aicartoon.entry.DoubaoImageReq
import com.evvovia.aicartoon.entry.ImageLocalBack
import com.evvovia.aicartoon.entry.ScriptHoleBack
import com.evvovia.aicartoon.entry.WaitingDialogControler
import com.evvovia.aicartoon.ext.FlowExtensions
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.ui.vm.CartoonScriptActVM
import com.evvovia.aicartoon.ui.vm.CartoonScriptCallback
import com.evvovia.aicartoon.ui.vm.UpdateScriptCall
import com.evvovia.aicartoon.ui.vm.doubaoImageCoroutine
import com.evvovia.aicartoon.ui.vm.Video2AudioUrlPageVM
import com.evvovia.aicartoon.util.MMKVUtil
import com.evvovia.aicartoon.widget.TypewriterText
import io.noties.markwon.Markwon
import org.greenrobot.eventbus.EventBus

class PageActionLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {

    /**
     * Puts url in first and vm in second, the reverse of the parameter order, matching the casts
     * in branch 3.
     */
    constructor(vm: Video2AudioUrlPageVM, url: String) : this(3, url, vm)

    // kind 决定执行哪一种回调
    override fun invoke(event: Any?): Any? {
        when (kind) {
            0 -> {
                val textState = first as MutableState<String?>
                val vm = second as Video2AudioUrlPageVM
                textState.value = event as String
                // Progress moves from 0 to 1 only on the first text; any later value, such as 2,
                // is left as it is.
                if (vm.progress.value == 0) {
                    vm.progress.value = 1
                }
            }

            1 -> {
                val vm = first as CartoonScriptActVM
                val projectId = second as String
                val back = event as ScriptHoleBack?
                vm.applyScriptBack(back, projectId)
                MMKVUtil.CacheOfCartoonScript.put(
                    projectId,
                    GsonUtils.toJson(
                        back
                    )
                )
                // The image url and script type are empty here because neither is known yet; the
                // copy built after the cover image fills both in.
                MMKVUtil.CacheOfCartoonScript.putReqUid(
                    projectId,
                    GsonUtils.toJson(
                        AfterScriptData(
                            "",
                            "",
                            vm.videoStyle,
                            vm.videoRatio,
                            vm.videoResolution,
                            vm.currentPage
                        )
                    )
                )
                // Only the first 50 characters are searched, so a title further in is missed. A
                // null reply makes head.toString() give "null", no pattern matches, and scriptType
                // becomes "".
                val response1 = back?.response1
                val head: String? =
                    if (response1 != null) response1.take(50) else null
                // 依次尝试从《》、漫剧、短剧标题中提取剧本名
                var title: String? = Regex("《([^》]+)》").find(head.toString())?.groupValues?.get(1)
                // For example, "# 小猫漫剧" has no 《》 pair, so the first pattern gives null and the
                // second yields "小猫".
                if (TextUtils.isEmpty(title)) {
                    title = Regex(
                        "# (.+?)漫剧"
                    ).find(head.toString())?.groupValues?.get(1)
                }
                if (TextUtils.isEmpty(title)) {
                    title = Regex(
                        "# (.+?)短剧"
                    ).find(head.toString())?.groupValues?.get(1)
                }
                vm.scriptType = title ?: ""
                // -1 marks that no script came back; branch 2 later posts this value as text.
                vm.episodeIndex = back?.id ?: -1
                // The cover image and the script update run only for a non-null reply, which also
                // supplies the id to update.
                if (back != null) {
                    val id = back.id
                    vm.loadingDialog.content2.value = "正在解析剧本，请勿退出"
                    vm.isSaving.value = true
                    val prompt =
                        "${response1}\n\n基于当前剧本故事，生成一张${vm.videoStyle}封面图"
                    val req = DoubaoImageReq(DoubaoImageReq.Params(prompt, size = "1728x2304"))
                    // The update starts only from the image request's success handler; if that
                    // request fails, the kind-4 callback runs and no update is sent.
                    FlowExtensions.launchRequest(
                        vm,
                        { doubaoImageCoroutine(req) },
                        { image: ImageLocalBack? ->
                            // A null reply gives an empty url, which is still stored and sent.
                            val imageUrl = image?.url ?: ""
                            // Same fields as the cached request data, but now carrying the cover
                            // url and the extracted title.
                            val paramString = GsonUtils.toJson(
                                AfterScriptData(imageUrl, vm.scriptType, vm.videoStyle, vm.videoRatio, vm.videoResolution, vm.currentPage)
                            )
                            FlowExtensions.launchRequest(
                                vm,
                                { UpdateScriptCall(id, null, paramString) },
                                // Set once the update has answered either way (the screen closes on it, which
                                // would cancel the update and its REFRESH_FILE_SCRIPT).
                                { CartoonScriptCallback(vm, 5)(it); vm.scriptLiveField.set(Pair(imageUrl, projectId)) },
                                { CartoonScriptCallback(vm, 6)(it); vm.scriptLiveField.set(Pair(imageUrl, projectId)) }
                            )
                        },
                        CartoonScriptCallback(vm, 4)
                    )
                }
            }

            2 -> {
                val vm = first as CartoonScriptActVM
                val entry = second as CartoonScriptEntry
                // The event value is not used; the cast only requires a String or null.
                event as String?
                val dialog: WaitingDialogControler = vm.loadingDialog
                // Rewrites the waiting dialog into a closable notice with an acknowledge button,
                // since the task keeps running after the user leaves.
                dialog.content1.value = "创作耗时较长，约需半小时"
                dialog.content2.value = "可退出等待，完成后在作品库查看"
                dialog.cancelTouchOut.value = true
                dialog.knowBtn.value = "知道了"
                vm.isSaving.value = true
                // Three events are posted in order: the new task with its episode index, then
                // user-info and script-list refreshes, each with an empty payload.
                EventBus.getDefault().post(
                    RefreshEvent(
                        "NEW_TASK_CREATE",
                        vm.episodeIndex.toString()
                    )
                )
                EventBus.getDefault().post(
                    RefreshEvent(
                        "UPDATE_US_INFO",
                        ""
                    )
                )
                EventBus.getDefault().post(
                    RefreshEvent(
                        "REFRESH_FILE_SCRIPT",
                        ""
                    )
                )
                vm.selectedIndex.value = entry.episode
            }

            3 -> {
                val vm = second as Video2AudioUrlPageVM
                val url = first as String
                val bean = event as AfterRMVideoBean?
                if (bean?.url == null) {
                    ToastUtils.showToast(bean?.title)
                } else {
                    // The result text comes from the bean's down field, not its url, and lastUrl
                    // records the requested url.
                    vm.resultText.set(bean.down)
                    vm.lastUrl.set(url)
                }
            }

            4 -> {
                val typewriter = first as TypewriterText
                val markwon = second as Markwon
                val view = event as TextView
                // Once typing has finished, the text goes through Markwon's plugin hooks before
                // and after it is set as spannable. While typing, only the parsed Markdown is set,
                // without those hooks.
                if (typewriter.finished) {
                    val builder = markwon.toMarkdown(typewriter.displayedText.value)
                    val plugins = markwon.plugins

                    for (plugin in plugins) {
                        plugin.beforeSetText(view, builder)
                    }

                    view.setText(builder, TextView.BufferType.SPANNABLE)

                    for (plugin in plugins) {
                        plugin.afterSetText(view)
                    }
                } else {
                    view.setText(markwon.toMarkdown(typewriter.displayedText.value))
                }
            }
        }
        // Every branch returns Unit.
        return Unit
    }
}
