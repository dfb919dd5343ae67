package com.evvovia.aicartoon.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseDialog
import com.evvovia.aicartoon.entry.ExportBean
import com.evvovia.aicartoon.ext.setupGridAdapter
import com.evvovia.aicartoon.ui.act.Text2AudioAct
import com.evvovia.aicartoon.ui.adp.ExportItemAdapter
import com.evvovia.aicartoon.util.GeneralUtil

/**
 * Bottom sheet offering two export targets; the adapter's item order is the index order its click
 * handler sees.
 */
class AudioSSDialog(act: Text2AudioAct) : BaseDialog(act) {

    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recycler) }
    private val adapter = ExportItemAdapter(
        arrayListOf(
            ExportBean(R.mipmap.icon_local_file, "保存到本地"),
            ExportBean(R.mipmap.icon_wechat_round, "导出至微信")
        )
    )
    private val confirmView by lazy { findViewById<TextView>(R.id.tvConfirm) }

    private val viewHeightRatio = 180
    var title = ""

    override fun getLayoutId(): Int = R.layout.dialog_export

    override fun initViews() {
        window?.setGravity(Gravity.BOTTOM)
        window?.attributes?.width = ScreenUtils.getScreenWidth()
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    override fun initData() {
        recyclerView.setupGridAdapter(adapter, GridLayoutManager(context, 2))
        // The background height is 180 scaled by GeneralUtil.screentPointOfApp and truncated to
        // whole pixels by toInt().
        findViewById<View>(R.id.viewBg).layoutParams.height = (viewHeightRatio * GeneralUtil.screentPointOfApp).toInt()

        // Item clicks are routed with code 17; ExportFileDialog uses 18 on the same adapter type.
        adapter.c_3 = androidx.activity.compose.b(this, 17)
        confirmView.setOnClickListener(ActionClickListener(this, 0))
    }


}
