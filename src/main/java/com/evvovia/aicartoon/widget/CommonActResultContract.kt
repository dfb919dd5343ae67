/*
 * Passes the launch Intent through unchanged and, when the result comes back, adds the result code
 * and the REQUEST_CODE read from the input, so callers can tell results apart by that code.
 */
package com.evvovia.aicartoon.widget

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

class CommonActResultContract : ActivityResultContract<Intent, Intent>() {
    /**
     * Set in createIntent and read in parseResult, so a result carries the code of the last launch
     * made through this instance; -1 if the input had no REQUEST_CODE extra.
     */
    private var requestCode = -1

    override fun createIntent(context: Context, input: Intent): Intent {
        requestCode = input.getIntExtra("REQUEST_CODE", -1)
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Intent {
        // A null result intent is replaced by an empty one, so both extras are always present.
        val i = intent ?: Intent()
        i.putExtra("RESULT_CODE", resultCode)
        i.putExtra("REQUEST_CODE", requestCode)
        return i
    }
}
