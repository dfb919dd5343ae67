/*
 * Draws one indicator view per CheckBean. A selected item gets the gray background and every other
 * item gets the dark gray one.
 */
package com.evvovia.aicartoon.ui.adp

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.entry.CheckBean

class IndicaterDYAdapter(data: ArrayList<CheckBean>, layoutResId: Int) :
    BaseQuickAdapter<CheckBean, BaseViewHolder>(data, layoutResId) {
    override fun convert(holder: BaseViewHolder, item: CheckBean) {

        val indicaterView = holder.getView<View>(R.id.viewIndicator)
        // Only the select flag is read, so the background switches only when the item is bound
        // again after the flag changes.
        if (item.select) {
            indicaterView.setBackgroundResource(R.drawable.shape_bg_gray_c1o5)
        } else {
            indicaterView.setBackgroundResource(R.drawable.shape_bg_dgray_c1o5)
        }
    }
}
