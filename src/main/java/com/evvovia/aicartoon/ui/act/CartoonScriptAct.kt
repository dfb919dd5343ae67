/*
 * Hosts a Compose page that creates a new AI comic script or reopens an existing one. The intent
 * extras are copied into the view model in preInit before initData reads them. When sceneIndex is
 * 1, a fresh UUID keys a new generation request; otherwise the script comes from the MMKV cache or
 * from a detail request. The page lists scriptList, shows a waiting dialog and a plan dialog
 * driven by the view model's state flags, and runs payment coroutines in LaunchedEffects. export
 * sends a recharge request whose reply changes errorMessage and so restarts the payment effect.
 */
package com.evvovia.aicartoon.ui.act

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.blankj.utilcode.util.GsonUtils
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseVMActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.databinding.ActivityComposeBinding
import com.evvovia.aicartoon.dialog.ScoreDialogCui
import com.evvovia.aicartoon.dialog.WaitingDialog
import com.evvovia.aicartoon.entry.ChatRequestBean
import com.evvovia.aicartoon.entry.ScriptHoleBack
import com.evvovia.aicartoon.ext.FlowExtensions
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.ui.page.PageActionLambda
import com.evvovia.aicartoon.ui.page.TitleBar
import com.evvovia.aicartoon.ui.vm.CartoonScriptActVM
import com.evvovia.aicartoon.entry.ConfigAllBeans
import com.evvovia.aicartoon.ui.vm.CartoonScriptCallback
import com.evvovia.aicartoon.ui.vm.doubaoChatCoroutine
import com.evvovia.aicartoon.ui.vm.payMemberCoroutine
import com.evvovia.aicartoon.ui.vm.fetchScriptDetailCoroutine
import com.evvovia.aicartoon.util.GeneralUtil
import com.evvovia.aicartoon.util.MMKVUtil
import com.evvovia.aicartoon.util.PayUtils
import java.math.BigDecimal
import java.util.Locale
import java.util.UUID

class CartoonScriptAct : BaseVMActivity<CartoonScriptActVM, ActivityComposeBinding>() {

    override fun getLayoutId() = R.layout.activity_compose

    /**
     * Defaults when an extra is absent: empty strings, currentPage 1, sceneIndex 1 (so a new
     * script is generated), roleIndex -1 and selectedIndex -1.
     */
    override fun preInit() {
        with(vm) {
            videoRatio = intent.getStringExtra("VIDEO_BILI") ?: ""
            videoResolution = intent.getStringExtra("VIDEO_QINGXIDU") ?: ""
            videoStyle = intent.getStringExtra("VIDEO_STYLE") ?: ""
            scriptType = intent.getStringExtra("VIDEO_ORIGIN_TX") ?: ""
            currentPage = intent.getIntExtra("MANJU_OR_DUANJU", 1)
            sceneIndex = intent.getIntExtra("OPEN_FROM", 1)
            roleIndex = intent.getIntExtra("SCRIPT_MAIN_ID", -1)
            holeEpisode = intent.getStringExtra("UUID") ?: ""
            selectedIndex.value = intent.getIntExtra("EPISODE_CREAING", -1)
        }
    }

    override fun initData() {
        with(vm) {
            // The list is emptied before either branch adds entries.
            scriptList.clear()
            when (sceneIndex) {
                1 -> {
                    // One UUID serves as the request's question_id, the holeEpisode key and the
                    // directory name, so the generated script and its files share one key.
                    val uuid = UUID.randomUUID().toString()
                    holeEpisode = uuid
                    isSaving.value = true
                    GeneralUtil.createDir(uuid)
                    // lowercase with Locale.ROOT gives the same resolution string on any device
                    // locale.
                    val request = ChatRequestBean(
                        question_id = uuid,
                        question = scriptType,
                        style = videoStyle,
                        ratio = videoRatio,
                        resolution = videoResolution.lowercase(Locale.ROOT),
                        type = currentPage
                    )
                    // The job is kept so onDestroy can cancel generation.
                    scriptJob = FlowExtensions.launchRequest(
                        this,
                        { doubaoChatCoroutine(request) },
                        PageActionLambda(1, this, uuid),
                        CartoonScriptCallback(this, 1)
                    )
                }
                else -> {
                    // 优先检查本地缓存
                    val cachedData = MMKVUtil.CacheOfCartoonScript.get(holeEpisode)
                    // A cache hit is parsed and applied directly. A miss with roleIndex -1 only
                    // shows a toast and leaves the list empty.
                    if (ToastUtils.isNotEmpty(cachedData)) {
                        applyScriptBack(GsonUtils.fromJson(cachedData, ScriptHoleBack::class.java), holeEpisode)
                        if (roleIndex != -1) episodeIndex = roleIndex
                    } else {
                        if (roleIndex != -1) {
                            episodeIndex = roleIndex
                            FlowExtensions.launchRequest(
                                this,
                                { fetchScriptDetailCoroutine(this) },
                                CartoonScriptCallback(this, 2),
                                { }
                            )
                        } else {
                            ToastUtils.showToast("未获取到ID")
                        }
                    }
                }
            }
            // Any emission of scriptLiveField closes the activity.
            FlowExtensions.observe(scriptLiveField) { finish() }
        }
    }

    override fun initView() {
        mBinding.cui.setContent { CartoonScriptPage(vm) }
    }

    @Composable
    fun CartoonScriptPage(vm: CartoonScriptActVM) {
        // remember keeps one PayUtils across recompositions.
        val payUtils = remember { PayUtils(this@CartoonScriptAct) }
        // These delegates read and write the view model's own state objects, so the dismissals
        // below reset the view model's flags too.
        var isSaving by remember { vm.isSaving }
        var isExporting by remember { vm.isExporting }

        // A constant key runs this effect once while the page is composed.
        LaunchedEffect("initPayBackState") { PayCallbackCoroutine(payUtils, this@CartoonScriptAct)() }
        // Keyed on errorMessage, this effect is cancelled and started again each time export's
        // reply changes that value.
        LaunchedEffect(vm.errorMessage.value) { PayMoneyCoroutine(vm, payUtils)() }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.black_0E1B29)),
            contentAlignment = Alignment.TopStart
        ) {
            TitleBar("AI漫剧创作", { finish() })

            // Box stacks its children from the top, so the list needs this offset to avoid drawing
            // under the title bar.
            LazyColumn(modifier = Modifier.padding(top = 87.dp)) {
                items(vm.scriptList.size) { index -> ScriptItem(vm, index, this@CartoonScriptAct) }
            }

            if (isSaving) WaitingDialog({ }, { isSaving = false }, vm.loadingDialog)
            // On confirm, the dialog closes first and the chosen plan then goes to export; the
            // needed score comes from editingIndex.
            if (isExporting) {
                ScoreDialogCui(
                    onDismiss = { isExporting = false },
                    onConfirm = { value ->
                        isExporting = false
                        vm.export(value)
                    },
                    needScore = vm.editingIndex.value.toInt()
                )
            }
        }
    }

    override fun normalClick(view: View?) {}

    override fun onDestroy() {
        super.onDestroy()
        // In this file scriptJob is set only in the new-script branch, so it may be null here.
        vm.scriptJob?.cancel()
    }

    override fun singeClick(view: View?) {}

    override fun onUiEvent(event: RefreshEvent) {}

    override fun bindViewModel(viewBinding: ActivityComposeBinding, viewMode: CartoonScriptActVM) {}
}

/** The card of the index-th script entry: the whole script, the roles, or an episode. */
@Composable
private fun LazyItemScope.ScriptItem(vm: CartoonScriptActVM, index: Int, act: CartoonScriptAct) {
    val entry = vm.scriptList[index]
    // Entry types map to card kinds: "holeScript" maps to 2, "roleScript" maps to 0, and any other
    // type maps to 1.
    CartoonScriptItemContent(when (entry.type) { "holeScript" -> 2; "roleScript" -> 0; else -> 1 }, entry, act, vm).itemContent(this)
}

/**
 * Recharge request for the plan picked in the score dialog: member_type, amount in cents (9.5 goes
 * out as "950.0", as MyScoreActAction sends it) and pay_method "wx"; the answer lands in
 * errorMessage, which starts the payment.
 */
fun CartoonScriptActVM.export(config: ConfigAllBeans.VipType.Config) {
    // LinkedHashMap keeps the parameters in the order they are inserted.
    val map: MutableMap<String, String> = LinkedHashMap()
    map["member_type"] = config.type
    map["amount"] = BigDecimal(config.amount).multiply(BigDecimal(100)).toString()
    map["pay_method"] = "wx"
    FlowExtensions.launchRequest(this, { payMemberCoroutine(map) }, CartoonScriptCallback(this, 3), CallbackDispatcher(28))
}
