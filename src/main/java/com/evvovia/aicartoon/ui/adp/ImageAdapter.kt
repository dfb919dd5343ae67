/*
 * Loads each string item, a URL or path, into the ivImage of its row with Glide, using the layout
 * the caller passes in. Binding is skipped while the host activity is finishing or destroyed,
 * because Glide refuses to start loads for such an activity.
 */
package com.evvovia.aicartoon.ui.adp

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evvovia.aicartoon.R

class ImageAdapter(data: ArrayList<String>, layoutResId: Int) :
    BaseQuickAdapter<String, BaseViewHolder>(data, layoutResId) {
    override fun convert(holder: BaseViewHolder, item: String) {
        // This works only after the adapter is attached to a RecyclerView; before that the check
        // throws with this message.
        val recyclerView = checkNotNull(recyclerView) { "Please get it after onAttachedToRecyclerView()" }
        val context = recyclerView.context
        //使用Glide加载时传入宿主的Context一定需要注意检查状态是否正常。
        val imageView = holder.getView<ImageView>(R.id.ivImage)
        if (context is Activity) {
            if (context.isFinishing || context.isDestroyed) return
        }
        val imageLoader = Glide.with(context).load(item)
            .fitCenter()
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        imageLoader.into(imageView)
    }
}
