/*
 * Shows two export choices, save locally and send to WeChat, in a full-width bottom dialog. It
 * does not act on a tap itself but forwards each one to the DialogCallback in listener. The
 * confirm view goes to ActionClickListener with code 1.
 */
package com.evvovia.aicartoon.dialog

import android.view.Gravity
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseDialog
import com.evvovia.aicartoon.base.BaseVMActivity
import com.evvovia.aicartoon.entry.ExportBean
import com.evvovia.aicartoon.ext.setupGridAdapter
import com.evvovia.aicartoon.ui.adp.ExportItemAdapter

class ExportFileDialog(activity: BaseVMActivity<*, *>) : BaseDialog(activity) {

    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recycler)!! }
    private val adapter = ExportItemAdapter(
        arrayListOf(
            ExportBean(R.mipmap.icon_local_file, "保存本地"),
            ExportBean(R.mipmap.icon_wechat_round, "导出微信")
        )
    )
    private val confirmView by lazy { findViewById<TextView>(R.id.tvConfirm)!! }

    /**
     * While null, grid taps do nothing; set it before the user can pick an option.
     */
    var listener: DialogCallback? = null

    override fun getLayoutId(): Int = R.layout.dialog_export

    override fun initViews() {
        window?.setGravity(Gravity.BOTTOM)
        window?.attributes?.width = ScreenUtils.getScreenWidth()
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    override fun initData() {
        // Two columns place both choices side by side in one row.
        recyclerView.setupGridAdapter(adapter, GridLayoutManager(context, 2))
        // Item 0 (save) calls onSecondAction and item 1 (WeChat) onFirstAction, as ExtractAudioCallback
        // implements them.
        adapter.setOnItemClickListener { _, _, position ->
            if (position == 0) listener?.onSecondAction() else listener?.onFirstAction()
        }
        confirmView.setOnClickListener(ActionClickListener(this, 1))
    }


}
