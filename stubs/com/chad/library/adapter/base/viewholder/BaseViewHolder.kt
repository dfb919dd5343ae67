// Stands in for BaseRecyclerViewAdapterHelper 3's BaseViewHolder: view look-up and text setting by id.
package com.chad.library.adapter.base.viewholder

import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun <T : View> getView(@IdRes viewId: Int): T =
        checkNotNull(itemView.findViewById<T>(viewId)) { "No view found with id $viewId" }

    fun setText(@IdRes viewId: Int, value: CharSequence?): BaseViewHolder = apply {
        getView<TextView>(viewId).text = value
    }
}
