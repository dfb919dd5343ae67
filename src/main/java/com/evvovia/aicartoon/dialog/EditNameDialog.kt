/*
 * Renames the file shown by a Video2AudioAct in a centred dialog that starts out holding
 * defaultName. Confirm rejects names containing a space. It then appends a dot and the string held
 * in the view model's path, shows the result in the host's title bar, stores it as the
 * LibItemBean's fileName and saves the record with insertRecordCoroutine on the IO dispatcher.
 * defaultName is read in initData and host on confirm, so both must be set before then.
 */
package com.evvovia.aicartoon.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ScreenUtils
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseDialog
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.ui.act.Video2AudioAct
import com.evvovia.aicartoon.ui.act.insertRecordCoroutine
import com.evvovia.aicartoon.ui.vm.Video2AudioActVM
import com.evvovia.aicartoon.util.GeneralUtil
import data.LibItemBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditNameDialog(context: Context) : BaseDialog(context), View.OnClickListener {
    override fun getLayoutId(): Int = R.layout.dialog_edit_name

    override fun initViews() {
        window?.setGravity(Gravity.CENTER)
        // Leaves a margin of 40 scale units; on a 1080 px screen with screentPointOfApp 2.0 the
        // dialog is 1000 px wide.
        window?.attributes?.width = (ScreenUtils.getScreenWidth() - GeneralUtil.screentPointOfApp * 40).toInt()
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    var host: Video2AudioAct? = null

    var defaultName: String? = null
    private lateinit var etContent: EditText

    override fun initData() {
        findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_confirm)!!.setOnClickListener(this)
        etContent = findViewById(R.id.et_content)!!
        etContent.setText(defaultName)
        etContent.requestFocus()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_cancel -> dismiss()
            R.id.tv_confirm -> {
                // Only the space character is checked; tabs and an empty entry get through.
                if (etContent.text.toString().contains(" ")) {
                    ToastUtils.show("文件名不能包含空格")
                    return
                }
                host?.apply {
                    (etContent.text.toString() + ".${(vm as Video2AudioActVM).path.get()}").let {
                        getTitleBar().setTitleText(it)
                        ((vm as Video2AudioActVM).progress.get() as LibItemBean?)?.fileName = it
                        lifecycleScope.launch(Dispatchers.IO) {
                            insertRecordCoroutine(this@apply)
                        }
                    }
                }
                // Dismisses even when host is null, in which case nothing is renamed.
                dismiss()
            }
        }
    }
}
