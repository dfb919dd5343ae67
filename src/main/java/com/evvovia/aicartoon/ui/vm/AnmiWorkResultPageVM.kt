package com.evvovia.aicartoon.ui.vm

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope

import com.evvovia.aicartoon.base.BaseViewModel
import com.evvovia.aicartoon.ext.request
import com.evvovia.aicartoon.net.apiService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import java.util.ArrayList

/**
 * 作品结果页ViewModel
 *
 * 职责：
 * - 管理结果列表状态
 * - 处理数据加载（下拉刷新/加载更多）
 * - 管理轮询协程生命周期
 */
class AnmiWorkResultPageVM : BaseViewModel() {

    // ============ 结果列表状态 ============

    /** 结果列表 */
    val resultList = mutableStateListOf<Any>()

    /** 当前页码 */
    var currentPage = 1

    /** 总页数 */
    var totalPages = 1

    // ============ 进度状态 ============

    /** 当前进度值 */
    val progressValue = ObservableField(0)

    /** 当前状态码 */
    val statusCode = ObservableField(0)

    /** 待轮询的条目 */
    val pendingItems = ArrayList<Any?>()

    /** 轮询重试计数 */
    val retryCount = ObservableField(0)

    // ============ 加载状态 ============

    /** 是否正在加载 */
    val isLoading = mutableStateOf(false)

    /** 上次加载的页码 */
    var lastPageLoaded = -1

    /** 上次加载的状态 */
    var lastStatusLoaded = -1

    // ============ 轮询配置 ============

    /** 轮询间隔（毫秒） */
    val POLL_INTERVAL_MS = 300000L // 5分钟

    /** 轮询成员变量引用（用于 onCleared 时取消） */
    var pollJob: Job? = null

    /** 是否正在轮询 */
    val isPolling = mutableStateOf(false)

    // ============ 对外 API ============

    /**
     * 加载任务列表
     *
     * @param page 页码
     * @param isRefresh 是否下拉刷新
     */
    fun loadPage(page: Int, isRefresh: Boolean) {
        // Only a refresh moves currentPage. A load-more call passes its page straight to the
        // request.
        if (isRefresh) currentPage = page
        request(
            block = { apiService.getAnmiList(page) },
            success = { data ->
                totalPages = data.last_page
                if (isRefresh) {
                    // Clearing happens inside success, and error only ends the load. A failed
                    // refresh therefore leaves the old list on screen.
                    resultList.clear()
                }
                resultList.addAll(data.data)
                viewModelScope.launch { CollectEpisodeTasks(data, this@AnmiWorkResultPageVM, System.currentTimeMillis()).run() }
                loadEnded()
            },
            error = { loadEnded() },
            isShowDialog = false,
            loadingMessage = "请求网络中..."
        )
    }

    /**
     * A load ended, either way: the page's observer stops the top refresh state on progressValue's change, and the
     * bottom one, setting the load-more switch, on statusCode's.
     */
    private fun loadEnded() {
        progressValue.set(progressValue.get()!! + 1)
        statusCode.set(statusCode.get()!! + 1)
    }

    /**
     * 启动轮询
     *
     * 如果协程未激活，则启动新的轮询协程
     */
    fun startPolling() {
        // The field is copied once so the null check and the isActive read see the same job.
        val job = pollJob
        if (job != null) {
            val active: Boolean = job.isActive
            if (active) {
                // A live job is kept, so repeated calls never start a second loop.
                return
            }
        }
        pollJob =
            viewModelScope.launch(Dispatchers.IO) { // 在IO线程池中执行
                // 启动轮询协程
                isPolling.value = true
                // The loop ends once the job is cancelled. Delay also throws on cancellation.
                while (isActive) {
                    // The delay runs first, so the first reload comes 300000 ms (5 minutes) after
                    // start, not right away.
                    delay(POLL_INTERVAL_MS)
                    // Each tick reloads page 1 as a refresh, which replaces any pages loaded by
                    // load-more.
                    loadPage(1, true)
                }
            }
    }

    /**
     * ViewModel 清理时回调
     */
    override fun onCleared() {
        super.onCleared()
        pollJob?.cancel()
        // Clearing the reference lets a later startPolling pass the null check and launch a fresh
        // loop.
        pollJob = null
        isPolling.value = false
    }
}
