/*
 * Shows the result of an MD5 change on a video: a video preview, the new and original hash labels
 * (the original struck through), and a button that saves the video to DCIM. initView copies the
 * intent extras into the view model, creates the progress dialog and registers the player as a
 * lifecycle observer. initListener loads vm.videoPath, and its non-null assertion needs initView
 * to have filled that value first. initData binds the player controls and fills in the labels. The
 * save tap asks for storage permission, then onPermissionGranted moves the file for VIP users or
 * opens VipAct for everyone else.
 */
package com.evvovia.aicartoon.ui.act

import android.graphics.Paint
import android.view.View
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.TimeUtils
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseActivity.Companion.requestStoragePermission
import com.evvovia.aicartoon.base.BaseVMActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.databinding.ActMd5ResultBinding
import com.evvovia.aicartoon.dialog.LoadingProgressDialog
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.ui.vm.Md5ResultActVM
import com.evvovia.aicartoon.util.GeneralUtil
import com.evvovia.aicartoon.util.MMKVUtil
import com.evvovia.aicartoon.widget.ExoVideoView
import java.io.File
import java.util.Locale

class Md5ResultAct : BaseVMActivity<Md5ResultActVM, ActMd5ResultBinding>() {

    override fun bindViewModel(viewBinding: ActMd5ResultBinding, viewMode: Md5ResultActVM) {

    }

    override fun getLayoutId(): Int = R.layout.act_md5_result

    override fun initView() {
        getTitleBar().setTitleText("MD5修改")
        mRootView.setBackgroundResource(R.mipmap.other_bg)
        setStatusBarColor(R.color.trans)
        getTitleBar().setTitleBackgroundColor(R.color.trans)

        vm.originalMd5.value = intent.getStringExtra("MD5_NEW_VALUE") ?: ""
        vm.resultMd5Text.value = intent.getStringExtra("MD5_ORI_VALUE") ?: ""
        vm.videoPath.value = intent.getStringExtra("VIDEO_NEW_PATH") ?: ""

        progressDialog = LoadingProgressDialog(this)
        // As a lifecycle observer, the player receives this activity's lifecycle events.
        lifecycle.addObserver(mBinding.exoVideoView)

    }

    override fun initListener() {
        ToastUtils.setClickViews(this, mBinding.tvSaveMd5File)
        ExoVideoView.loadVideo(mBinding.exoVideoView, vm.videoPath.value!!)
    }


    override fun initData() {
        mBinding.exoVideoView.bindFullscreenViews(mBinding.seekBarProgress,mBinding.tvPlaySeconds,mBinding.tvTotalSeconds,mBinding.viewPlayControl)
        // Locale.ROOT keeps the lowercasing the same on every device locale.
        mBinding.tvNewMd5.text = "新MD5：${vm.originalMd5.value!!.lowercase(Locale.ROOT)}"
        mBinding.tvOriMd5.text = "原MD5：${vm.resultMd5Text.value!!.lowercase(Locale.ROOT)}"
        mBinding.tvOriMd5.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)

    }

    override fun singeClick(view: View?) {
        when(view?.id){
            R.id.tvSaveMd5File ->{
                requestStoragePermission()
            }
        }

    }

    override fun normalClick(view: View?) {
    }


    /**
     * Assigned in initView; onPermissionGranted relies on that having run.
     */
    lateinit var progressDialog:LoadingProgressDialog

    override fun onPermissionGranted() {
        // If downloadUrl already names an existing file, an earlier save succeeded, so no second
        // move is attempted.
        if(File(vm.downloadUrl).exists()){
            ToastUtils.showToast("视频已经保存到相册")
            return
        }
        if(MMKVUtil.User.isVip){
            vm.saving.value = true
            progressDialog.updateProgress(-1,"正在下载")
            // The target is the DCIM path plus a fixed prefix plus the current epoch millis and
            // ".mp4", for example millis 1700000000000 gives that prefix followed by
            // 1700000000000.mp4.
            val device = GeneralUtil.getDCIMPath() + "/新md5" + TimeUtils.getNowMills()+".mp4"
            // This is a move, not a copy, so the file at videoPath is gone afterwards. On failure
            // the method stops before downloadUrl changes.
            if (!FileUtils.move(vm.videoPath.value!!, device)) {
                ToastUtils.showToast("保存失败")
                return
            }
            // Storing the destination makes the next tap hit the exists check above.
            vm.downloadUrl = device
            GeneralUtil.updateAblumRefresh(this,device)
            ToastUtils.showToast("视频已经保存到相册")
        }else{
            // Non-VIP users are sent to VipAct, and no file is touched.
            navigateTo(VipAct::class.java)
        }

    }

    override fun onUiEvent(event: RefreshEvent) {

    }
}
