package com.evvovia.aicartoon.base

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.Fragment
import com.evvovia.aicartoon.dialog.LoadingDialog

/**
 * Base of the app's fragments: mContext is the context the fragment is attached to, loadingDialog
 * the dialog BaseVMFragmentCallback shows and dismisses, layoutId() the layout of the content.
 */
abstract class BaseFragment : Fragment() {
    lateinit var mContext: Context
    @JvmField
    var loadingDialog: Dialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        loadingDialog = LoadingDialog(context)
    }

    abstract fun layoutId(): Int
}
