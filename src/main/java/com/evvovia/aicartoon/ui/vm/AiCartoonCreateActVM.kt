/*
 * Holds the Compose state for a creation screen: the prompt text and its count hint, two fixed
 * lists of eight named styles with preview image URLs, the aspect ratio and resolution choices,
 * and the current selections. The class has no methods, so screens read and write these fields
 * directly, and each write recomposes whatever reads that field. Defaults on open are an empty
 * prompt, 9:16, 720P, style 通用 and mode 1.
 */
package com.evvovia.aicartoon.ui.vm

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf

import com.evvovia.aicartoon.base.BaseViewModel
import com.evvovia.aicartoon.entry.CartoonStyle

class AiCartoonCreateActVM : BaseViewModel() {

    // ── 提示词 ──
    val promptText = mutableStateOf("")
    /**
     * The hint starts at 0/5000 to match the empty promptText, but nothing in this class updates
     * it when promptText changes, so whoever edits the prompt has to keep the two in step.
     */
    val promptWordCountHint = mutableStateOf("0/5000")

    // ── 动漫风格 ──
    val cartoonStyles = mutableStateListOf(
        CartoonStyle("通用", "https://assets.example/AIcartoon-APP/image/cartoon_style_1.png"),
        CartoonStyle("日系动漫", "https://assets.example/AIcartoon-APP/image/cartoon_style_2.png"),
        CartoonStyle("吉卜力风格", "https://assets.example/AIcartoon-APP/image/cartoon_style_3.png"),
        CartoonStyle("写实漫画", "https://assets.example/AIcartoon-APP/image/cartoon_style_4.png"),
        CartoonStyle("国潮漫画", "https://assets.example/AIcartoon-APP/image/cartoon_style_5.png"),
        CartoonStyle("复古漫画", "https://assets.example/AIcartoon-APP/image/cartoon_style_6.png"),
        CartoonStyle("Q版萌系", "https://assets.example/AIcartoon-APP/image/cartoon_style_7.png"),
        CartoonStyle("暗黑悬疑", "https://assets.example/AIcartoon-APP/image/cartoon_style_8.png")
    )

    // ── 短剧类型 ──
    val shortStyles = mutableStateListOf(
        CartoonStyle("通用", "https://assets.example/AIcartoon-APP/image/short_style_1.png"),
        CartoonStyle("唯美仙侠", "https://assets.example/AIcartoon-APP/image/short_style_2.png"),
        CartoonStyle("赛博朋克", "https://assets.example/AIcartoon-APP/image/short_style_3.png"),
        CartoonStyle("悬疑暗黑", "https://assets.example/AIcartoon-APP/image/short_style_4.png"),
        CartoonStyle("写实电影", "https://assets.example/AIcartoon-APP/image/short_style_5.png"),
        CartoonStyle("宫廷古风", "https://assets.example/AIcartoon-APP/image/short_style_6.png"),
        CartoonStyle("硬核科幻", "https://assets.example/AIcartoon-APP/image/short_style_7.png"),
        CartoonStyle("柔光唯美", "https://assets.example/AIcartoon-APP/image/short_style_8.png")
    )

    // ── 视频比例 ──
    val aspectRatios = mutableStateListOf("9:16", "4:3", "1:1", "3:4", "16:9", "21:9")

    // ── 视频分辨率 ──
    val selectedResolution = mutableStateOf("720P")
    /**
     * The defaults 720P and 9:16 equal entries in these lists because a selection is stored as the
     * option string itself, not as an index.
     */
    val resolutionOptions = mutableStateListOf("480P", "720P", "1080P")

    // ── 选中比例 ──
    val selectedAspectRatio = mutableStateOf("9:16")

    // ── 风格选择 ──
    /** 1 为漫剧，其余为短剧 */
    val manjuOrDuanju = mutableStateOf(1)
    /**
     * 通用 is the first name in both cartoonStyles and shortStyles, so this default names a valid
     * entry in either list.
     */
    val selectedStyleName = mutableStateOf("通用")

    /**
     * Holds a TempTileEntry, not a URL string, and starts as null.
     */
    val selectedImageUrl = mutableStateOf<com.evvovia.aicartoon.entry.TempTileEntry?>(null)
}
