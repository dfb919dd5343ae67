/*
 * Holds the state for picking a voice. Raw items go into voicerItems, then splitVoicerItems copies
 * each item's tab name and list entry into two Compose lists that stay index-aligned.
 */
package com.evvovia.aicartoon.ui.vm

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf

import com.evvovia.aicartoon.base.BaseViewModel
import com.evvovia.aicartoon.entry.VoicerListBeanItem

import java.util.ArrayList

/**
 * 选择音色ViewModel
 * 继承BaseViewModel，专门管理音色选择相关的响应式状态
 */
class ChooseVoicerActVM : BaseViewModel() {

    /** 音色列表数据 */
    val voicerItems: ArrayList<Any?> = arrayListOf<Any?>()

    /** 标签名称列表 */
    val tabNames = mutableStateListOf<String>()

    /** 音色列表项 */
    val voicerRvItems = mutableStateListOf<Any?>()

    /** 搜索关键词 */
    val searchKeyword = mutableStateOf("")

    /** 当前选中的音色ID */
    var selectedVoicerId = ""

    /**
     * Appends without clearing first, so a second call duplicates every tab. Every element has to
     * be a non-null VoicerListBeanItem, or the cast throws.
     */
    fun splitVoicerItems() {
        for (voicerItem in voicerItems) {
            voicerItem as VoicerListBeanItem
            tabNames.add(voicerItem.tabName)
            voicerRvItems.add(voicerItem.rvItem)
        }
    }

}
