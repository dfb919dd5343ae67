// Stands in for Aliyun phone-number auth's AbstractPnsViewDelegate: the app's hook on its own login-page layout.
package com.mobile.auth.gatewayauth.ui

import android.view.View

abstract class AbstractPnsViewDelegate {
    /** The inflated page; set by the SDK side, which this stand-in never shows (no gateway). */
    internal var rootView: View? = null

    abstract fun onViewCreated(view: View)

    fun <T : View> findViewById(id: Int): T =
        checkNotNull(rootView?.findViewById<T>(id)) { "no view $id in the login page" }
}
