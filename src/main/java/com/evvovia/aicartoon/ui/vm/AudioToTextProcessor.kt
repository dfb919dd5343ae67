/*
 * Converts a library item's audio into text for Audio2WordActVM. The checks run in order: cached
 * text at previewPath, then the length cap, then an empty duration path, and each failed check
 * returns early. Otherwise the file at duration is uploaded, and ResultCallback id 0 later fills
 * word and sets previewPath, so a repeat call takes the cache branch.
 */
package com.evvovia.aicartoon.ui.vm

import com.blankj.utilcode.util.FileIOUtils
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.ext.FlowExtensions
import com.evvovia.aicartoon.ui.act.CallbackDispatcher
import com.evvovia.aicartoon.util.GeneralUtil
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import data.LibItemBean
import java.io.File

/**
 * 处理语音转文本的核心逻辑
 *
 * @param lib 媒体库中的项目（用于读取已存在的文本文件）
 * @param vm 语音转文本的 ViewModel（用于更新 ObservableField 状态）
 * @param videoLength 视频/音频的时长（用于校验）
 */
fun CoroutineScope.audioToTextProcessor(
    lib: LibItemBean,
    vm: Audio2WordActVM,
    videoLength: Int?
) {
    // ---------- 情况1：缓存文件已存在 ----------
    if (ToastUtils.isNotEmpty(lib.previewPath)) {
        vm.word.set(FileIOUtils.readFile2String(lib.previewPath))
        return
    }

    // ---------- 情况2：时长超出限制（10分钟） ----------
    if ((videoLength ?: 0) > 600000) {
        // A null length counts as 0 and passes; 600000 passes, and 600001 is rejected.
        ToastUtils.show("最大提取时长不能超过10分钟")
        return
    }

    // ---------- 情况3：音频文件路径无效 ----------
    if (lib.duration.isEmpty()) {
        ToastUtils.show("音频文件不存在")
        return
    }

    // ---------- 情况4：正常调用 API ----------
    val audioFile = File(lib.duration)
    val audioMedia = audioFile.asRequestBody("audio/${GeneralUtil.getFileType(lib.duration)}".toMediaTypeOrNull())

    // The form field is named audio, and the filename comes from the same path.
    val audioBody = MultipartBody.Part.createFormData("audio", GeneralUtil.getFileName(lib.duration), audioMedia)

    // 异步调用
    FlowExtensions.launchRequest(
        vm,
        { audioFileToTextCoroutine(audioBody) },
        ResultCallback(vm, 0),
        CallbackDispatcher(26)
    )
}
