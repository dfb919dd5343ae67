/*
 * Binds ExportBean items to the item_export layout, showing each item's icon and its text label.
 */
package com.evvovia.aicartoon.ui.adp

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.entry.ExportBean

class ExportItemAdapter(data: ArrayList<ExportBean>) :
    BaseQuickAdapter<ExportBean, BaseViewHolder>(data, R.layout.item_export) {
    override fun convert(holder: BaseViewHolder, item: ExportBean) {
        // The icon is set as the view's background, not as its image source, so it is drawn to the
        // view's bounds.
        holder.getView<ImageView>(R.id.ivImage).setBackgroundResource(item.icon)
        holder.setText(R.id.textView, item.text)
    }
}
