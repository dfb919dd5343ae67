package com.evvovia.aicartoon.ui.page

import android.os.Bundle
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.serialization.a
import androidx.savedstate.serialization.SavedStateConfiguration
import com.blankj.utilcode.util.GsonUtils
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.entry.AfterRMVideoBean
import com.evvovia.aicartoon.entry.AfterScriptData
import com.evvovia.aicartoon.entry.CartoonScriptEntry
import com.evvovia.aicartoon.entry.DoubaoImageReq
import com.evvovia.aicartoon.entry.ScriptHoleBack
import com.evvovia.aicartoon.entry.WaitingDialogControler
import com.evvovia.aicartoon.ext.FlowExtensions
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.ui.vm.CartoonScriptActVM
import com.evvovia.aicartoon.ui.vm.CartoonScriptCallback
import com.evvovia.aicartoon.ui.vm.DoubaoImageCoroutine
import com.evvovia.aicartoon.ui.vm.Video2AudioUrlPageVM
import com.evvovia.aicartoon.util.MMKVUtil
import com.evvovia.aicartoon.widget.TypewriterText
import io.noties.markwon.ext.tables.R

/**
 * One callable whose behaviour is picked by kind; first and second hold captured values whose
 * types depend on kind. A mismatched pair throws ClassCastException on the first invoke.
 */
class PageActionLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {

    /**
     * Stores url as first and vm as second, which is the order the kind 3 branch casts them back
     * in.
     */
    constructor(vm: Video2AudioUrlPageVM, url: String) : this(3, url, vm)

    // kind 决定执行哪一种回调
    override fun invoke(event: Any?): Any? {
        when (kind) {
            0 -> {
                val textState = first as MutableState<String?>
                val vm = second as Video2AudioUrlPageVM
                textState.value = event as String
                // Only moves progress from 0 to 1, so a later stage is never pushed back to 1.
                if (vm.progress.value == 0) {
                    vm.progress.value = 1
                }
            }

            1 -> {
                val vm = first as CartoonScriptActVM
                val projectId = second as String
                val back = event as ScriptHoleBack?
                vm.applyScriptBack(back, projectId)
                // Both caches are keyed by projectId and are written before the title is parsed,
                // so they are filled even when no title matches.
                MMKVUtil.CacheOfCartoonScript.put(
                    projectId,
                    GsonUtils.toJson(
                        back
                    )
                )
                MMKVUtil.CacheOfCartoonScript.putReqUid(
                    projectId,
                    GsonUtils.toJson(
                        AfterScriptData(
                            "",
                            "",
                            vm.scriptContent,
                            vm.scriptTitle,
                            vm.scriptId,
                            vm.currentPage
                        )
                    )
                )
                val response1 = back?.response1
                val head: String? =
                    if (response1 != null) q5.l.c0(
                        50,
                        response1
                    ) else null
                // 依次尝试从《》、漫剧、短剧标题中提取剧本名
                var title: String? = Regex("《([^》]+)》").find(head.toString())?.groupValues?.get(1)
                // TextUtils.isEmpty treats null and "" alike, so a miss falls through to the next
                // pattern, such as "# 星河漫剧" giving "星河".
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
                vm.scriptType = title
                // -1 marks "no episode" when there is no result.
                vm.episodeIndex = back?.id ?: -1
                // The cover image request is sent only when a result exists. Its id is read before
                // the request is launched.
                if (back != null) {
                    val id = back.id
                    vm.loadingDialog.content2.value = "正在解析剧本，请勿退出"
                    vm.isSaving.value = true
                    val prompt =
                        "${vm.scriptPath}\n\n基于当前剧本故事，生成一张${vm.scriptContent}封面图"
                    // 1728x2304 is a 3:4 portrait size (1728 / 2304 = 0.75).
                    val req = DoubaoImageReq(DoubaoImageReq.Params(prompt, null, "1728x2304", false, 10, null))
                    FlowExtensions.launchRequest(
                        vm,
                        DoubaoImageCoroutine(req, null),
                        androidx.compose.foundation.h0_2(vm, projectId, id, 6),
                        CartoonScriptCallback(vm, 4),
                        24
                    )
                }
            }

            2 -> {
                val vm = first as CartoonScriptActVM
                val entry = second as CartoonScriptEntry
                // The event is only type-checked: null passes, and a non-String throws.
                event as String?
                val dialog: WaitingDialogControler = vm.loadingDialog
                dialog.content1.value = "创作耗时较长，约需半小时"
                dialog.content2.value = "可退出等待，完成后在作品库查看"
                dialog.cancelTouchOut.value = true
                dialog.knowBtn.value = "知道了"
                vm.isSaving.value = true
                // NEW_TASK_CREATE carries episodeIndex as text, for example "-1" when no result
                // was applied.
                h7.e.b().e(
                    RefreshEvent(
                        "NEW_TASK_CREATE",
                        vm.episodeIndex.toString()
                    )
                )
                h7.e.b().e(
                    RefreshEvent(
                        "UPDATE_US_INFO",
                        ""
                    )
                )
                h7.e.b().e(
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
                    vm.resultText.set(bean.down)
                    vm.lastUrl.set(url)
                }
            }

            4 -> {
                val typewriter = first as TypewriterText
                val markwon = second as y3.b
                val view = event as TextView
                // Span setup runs only once typing has finished. While typing, the rendered
                // markdown is set with no plugin passes.
                if (typewriter.finished) {
                    val builder = markwon.a(typewriter.displayedText.value as String)
                    val plugins = markwon.c

                    // This pass runs before setText and the next one after it, because the second
                    // pass reads spans from view.text, which holds the new builder only after
                    // setText.
                    for (plugin in plugins) {
                        when ((plugin as z3.a_2).a) {
                            0 -> {
                                val orderedSpans = builder.getSpans(
                                    0,
                                    builder.length,
                                    b4.h::class.java
                                )
                                if (orderedSpans != null) {
                                    val paint = view.paint
                                    for (span in orderedSpans) {
                                        // Adding 0.5 before truncating rounds to the nearest
                                        // pixel: 12.6 becomes 13 and 12.4 becomes 12.
                                        span.d = (paint.measureText(span.b) + 0.5f).toInt()
                                    }
                                }

                                val viewSpans = builder.getSpans(
                                    0,
                                    builder.length,
                                    b4.j::class.java
                                )
                                // Existing b4.j spans are removed first so that only one span
                                // covers the whole text.
                                if (viewSpans != null) {
                                    for (span in viewSpans) {
                                        builder.removeSpan(span)
                                    }
                                }

                                // 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE, so the span also covers
                                // text inserted at either end.
                                builder.setSpan(
                                    b4.j(
                                        view,
                                    ), 0, builder.length, 18
                                )
                            }

                            else -> {
                                // view.text still holds the previous content here, so k is cleared
                                // on the spans that are about to be replaced.
                                val text = view.text
                                val spans = if (!TextUtils.isEmpty(text) && text is Spanned) {
                                    text.getSpans(0, text.length, c4.e::class.java)
                                } else {
                                    null
                                }
                                if (spans != null && spans.isNotEmpty()) {
                                    for (span in spans) {
                                        span.k = null
                                    }
                                }
                            }
                        }
                    }

                    view.setText(builder, TextView.BufferType.SPANNABLE)

                    for (plugin in plugins) {
                        when ((plugin as z3.a_2).a) {
                            0 -> {
                                // LinkMovementMethod is set only when no movement method is
                                // present, so an existing one is kept.
                                if (view.movementMethod == null) {
                                    view.movementMethod = LinkMovementMethod.getInstance()
                                }
                            }

                            else -> {
                                val text = view.text
                                val spans = if (!TextUtils.isEmpty(text) && text is Spanned) {
                                    text.getSpans(0, text.length, c4.e::class.java)
                                } else {
                                    null
                                }
                                if (spans != null && spans.isNotEmpty()) {
                                    // The tag ensures the attach listener is added only once per
                                    // view, however often this runs.
                                    if (view.getTag(R.id.markwon_tables_scheduler) == null) {
                                        val attachListener = c4.f_2(view)
                                        view.addOnAttachStateChangeListener(attachListener)
                                        view.setTag(R.id.markwon_tables_scheduler, attachListener)
                                    }

                                    val invalidator = y0.a_2(view)
                                    for (span in spans) {
                                        span.k = invalidator
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // No BufferType is passed here, unlike the SPANNABLE set used on the finished
                    // path.
                    view.setText(markwon.a(typewriter.displayedText.value as String))
                }
            }

            5 -> {
                return a(
                    first as z5.b<Any?>,
                    second as SavedStateConfiguration,
                    event as Bundle
                )
            }

            6 -> {
                val dispatcher = first as t5.d
                val runnable = second as androidx.constraintlayout.motion.widget.a_2
                // The throwable is ignored; removing the callback happens whether or not one is
                // given.
                event as Throwable?
                dispatcher.a.removeCallbacks(runnable)
            }

            else -> {
                val mutex = first as y5.f_2
                val owner = second as y5.b
                event as Throwable?
                mutex.unlock(owner.b)
            }
        }
        // Every branch except 5 returns Unit.
        return Unit
    }
}
