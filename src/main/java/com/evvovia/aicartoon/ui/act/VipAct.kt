/*
 * Hosts the Compose ScorePage bound to the activity's view model and checks again on an unfinished
 * order each time the screen resumes. onResume acts only when payResult holds a state whose
 * orderState is false, selectedIndex is not 999 and orderId is non-empty. It then launches
 * fetchOrderInfoCoroutine through FlowExtensions.launchRequest with a MyScoreCallback and a
 * CallbackDispatcher.
 */
package com.evvovia.aicartoon.ui.act

import android.view.View
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseVMActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.databinding.ActivityComposeBinding
import com.evvovia.aicartoon.entry.PayState
import com.evvovia.aicartoon.ext.FlowExtensions
import com.evvovia.aicartoon.ext.notNullOrEmpty
import com.evvovia.aicartoon.ui.page.MyScoreCallback
import com.evvovia.aicartoon.ui.page.ScorePage
import com.evvovia.aicartoon.ui.vm.CallbackDispatcher
import com.evvovia.aicartoon.ui.vm.fetchOrderInfoCoroutine
import com.evvovia.aicartoon.ui.vm.MyScoreActVM

class VipAct : BaseVMActivity<MyScoreActVM, ActivityComposeBinding>() {
    override fun getLayoutId() = R.layout.activity_compose

    override fun initData() {
        initWindow()
    }

    override fun initView() {
        mBinding.cui.setContent {
            ScorePage(vm)
        }
    }

    override fun initListener() {

    }

    override fun bindViewModel(viewBinding: ActivityComposeBinding, viewMode: MyScoreActVM) {

     }

    override fun normalClick(view: View?) {}

    override fun onResume() {
        super.onResume()
        // payResult is read again at each check, so a null value or an empty orderId at any step
        // ends onResume without a request.
        if (vm.payResult.value != null) {
            val payState: PayState? = vm.payResult.value
            if (payState != null && !payState.orderState && vm.selectedIndex.value != 999) {
                // This local vm shadows the property and is passed both to the coroutine and to
                // the callback.
                val vm = vm
                val payResult = vm.payResult
                if (payResult.value != null) {
                    if (notNullOrEmpty(payResult.value?.orderId)) {
                        FlowExtensions.launchRequest(
                            vm, { fetchOrderInfoCoroutine(vm) },
                            MyScoreCallback(vm, 1),
                            CallbackDispatcher(11)
                        )
                    }
                }
            }
        }
    }
    override fun onUiEvent(state: RefreshEvent) {
    }

    override fun singeClick(view: View?) {
    }

}
