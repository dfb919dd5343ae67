/*
 * Runs one of two jobs, chosen by which constructor built it. The login constructor passes the
 * MutableIntState's Int, the LoginVM, the context and a Boolean state to LoginAct.doLogin. The
 * create-page constructor gathers the inputs for the script page. Both constructors fill the same
 * six loosely typed fields, so invoke casts each field back to the type its action expects. For
 * the create page, invoke checks login, maps the selected style name to a prompt phrase and takes
 * the story text from the typed state or a chosen file. It then opens CartoonScriptAct with extras
 * and closes the create page.
 */
package com.evvovia.aicartoon.ui.act

import com.evvovia.aicartoon.App
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.blankj.utilcode.util.FileIOUtils
import com.evvovia.aicartoon.entry.TempTileEntry
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.ui.vm.AiCartoonCreateActVM
import com.evvovia.aicartoon.ui.vm.LoginVM
import com.evvovia.aicartoon.util.MMKVUtil

/**
 * action 0：创建页进入脚本页；action 1：登录页执行登录
 */
class AiCartoonScriptTask : () -> Unit {

    /**
     * Create-page form: ratio is stored in state and clarity in extra. ctx must be the
     * AiCartoonCreateAct, because invoke casts context back to it.
     */
    constructor(
        vm: AiCartoonCreateActVM,
        storyText: MutableState<*>,
        ctx: AiCartoonCreateAct,
        ratio: MutableState<*>,
        clarity: MutableState<*>,
    ) {
        action = 0
        target = vm
        textState = storyText
        context = ctx
        state = ratio
        extra = clarity
    }

    /**
     * Login form: intState fits the state field because MutableIntState is a MutableState<Int>.
     * mutableState must hold a Boolean, because invoke casts it to MutableState<Boolean>.
     */
    constructor(
        act: LoginAct,
        intState: MutableIntState,
        loginVM: LoginVM,
        context: Context,
        mutableState: MutableState<*>
    ) {
        action = 1
        target = act
        state = intState
        extra = loginVM
        this.context = context
        textState = mutableState
    }

    /**
     * 1 selects the login branch. Every other value, 0 included, takes the create-page branch.
     */
    val action: Int
    /**
     * target and extra hold different types for each action. A wrong pairing is only found when
     * invoke casts them, as a ClassCastException.
     */
    val target: Any
    val state: MutableState<*>
    val extra: Any
    val context: Context
    val textState: MutableState<*>

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (action) {
            1 -> {
                (target as LoginAct).doLogin(
                    (state as MutableIntState).value,
                    extra as LoginVM,
                    context,
                    textState as MutableState<Boolean>
                )
            }

            else -> {
                val aiCartoonCreateActVM = target as AiCartoonCreateActVM
                val aiCartoonCreateAct = context as AiCartoonCreateAct
                val clarityState = extra as MutableState<*>
                // When not logged in, only startLogin runs; no prompt is built and no other page is
                // opened.
                if (!MMKVUtil.User.isLogin) {
                    App.instance.startLogin()
                    return
                }
                val mutableStateSelectedStyleName = aiCartoonCreateActVM.selectedStyleName
                val mutableStateSelectedImageUrl = aiCartoonCreateActVM.selectedImageUrl
                val mutableStateManjuOrDuanju = aiCartoonCreateActVM.manjuOrDuanju
                // The non-null cast means a null selected style name throws here instead of
                // falling to a default phrase.
                val styleName = mutableStateSelectedStyleName.value as String
                // 1 为漫剧，其余为短剧，两者的风格提示词不同
                val str: String =
                    if (mutableStateManjuOrDuanju.value == 1) {
                        // Labels are matched exactly. Any name not listed, including a label from
                        // the other mode's list, gets the else phrase; for example, "写实电影" in mode
                        // 1 gets this branch's default.
                        when (styleName) {
                            "吉卜力风格" -> "吉卜力，宫崎骏，手绘水彩，温暖色调，治愈，自然细腻"
                            "Q版萌系" -> "Q版，大头小身，可爱，圆润，简约背景"
                            "写实漫画" -> "写实漫画风，写实五官，真实人体比例，硬朗线条，强对比阴影，平涂质感，干净轮廓，无渐变，色块分明"
                            "国潮漫画" -> "国潮漫画风，中式国潮，现代国风插画，红金配色，中国风元素，水墨笔触，国潮图腾，东方五官，英气，氛围感强，动态构图"
                            "复古漫画" -> "复古90年代动漫，胶片颗粒，柔和色调，怀旧"
                            "日系动漫" -> "日系动漫，萌系，大眼，可爱，柔和阴影，干净线条"
                            "暗黑悬疑" -> "暗黑动漫，哥特，冷色调，诡异氛围，苍白皮肤"
                            else -> "新海诚风，电影感光影，绝美天空，光晕，丁达尔光"
                        }
                    } else {
                        when (styleName) {
                            "写实电影" -> "电影质感，光影叙事，写实细腻，氛围厚重"
                            "唯美仙侠" -> "仙气飘逸，云雾缭绕，古风仙侠，柔光空灵"
                            "宫廷古风" -> "古风宫廷，华丽服饰，端庄大气，古典雅致"
                            "悬疑暗黑" -> "暗黑氛围，低光阴影，悬疑紧张，冷调冷峻"
                            "柔光唯美" -> "柔光朦胧，梦幻唯美，清新柔和，氛围感拉满"
                            "硬核科幻" -> "未来科幻，机械硬核，科技感，冷峻金属"
                            "赛博朋克" -> "霓虹都市，科技废土，雨夜街头，机械义体"
                            else -> "4K超高清，极致细节，清晰锐利，专业光影"
                        }
                    }
                // Typed story text is the starting value; a selected file replaces it below.
                var str4 = textState.value as String?
                if (mutableStateSelectedImageUrl.value != null) {
                    // When a file entry is selected, its content replaces the typed text entirely,
                    // even if that text was non-empty. The empty check below then tests only what
                    // the read returned.
                    str4 =
                        FileIOUtils.readFile2String((mutableStateSelectedImageUrl.value as TempTileEntry?)?.filePath)
                }
                // For null or empty text, only a toast shows; no page opens and the create page
                // stays.
                if (str4 == null || str4.length == 0) {
                    ToastUtils.showToast("故事内容不能为空")
                    return
                }
                // Ratio and clarity go as nullable strings, and manjuOrDuanju goes as an Int so
                // the script page can tell the two modes apart.
                aiCartoonCreateAct.startActivity(
                    Intent(
                        aiCartoonCreateAct,
                        CartoonScriptAct::class.java
                    ).putExtra(
                        "VIDEO_BILI",
                        state.value as String?
                    ).putExtra("VIDEO_QINGXIDU", clarityState.value as String?).putExtra(
                        "VIDEO_STYLE",
                        str
                    ).putExtra("VIDEO_ORIGIN_TX", str4).putExtra(
                        "MANJU_OR_DUANJU",
                        mutableStateManjuOrDuanju.value
                    )
                )
                // Closing the create page after starting the script page means that going back
                // from the script page does not return here.
                aiCartoonCreateAct.finish()
            }
        }
    }
}
