package com.evvovia.aicartoon.ui.act

import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.evvovia.aicartoon.ui.vm.ExtractVideoWordActVM
import data.LibItemBean

/**
 * 跳转到语音识字页面。
 */
fun ExtractVideoWordAct.navigateToExtractWord(saveItem: LibItemBean) {
    // 加载状态置为false
    vm.audioUrlPage.loading.set(false)
    // 跳转到语音识字
    ActivityUtils.startActivity(
        Intent(
            this,
            Audio2WordAct::class.java
        ).putExtra("LIB_ITEM_ID", saveItem.uid)
    )
}
