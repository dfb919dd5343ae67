/*
 * View helpers: hide takes a view out of layout entirely, and setupGridAdapter wires a
 * RecyclerView to a grid layout manager and an adapter.
 */
package com.evvovia.aicartoon.ext

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun View.hide() {
    this.visibility = View.GONE
}

fun RecyclerView.setupGridAdapter(adapter: RecyclerView.Adapter<*>, manager: GridLayoutManager?) {
    this.layoutManager = manager
    this.setHasFixedSize(true)
    this.adapter = adapter
}
