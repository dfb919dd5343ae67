/*
 * A Handler callback that acts on type: 0 passes the message to an activity, 1 only casts the
 * target to a fragment, and any other value opens MainActivity from SplashAct and finishes it.
 * Returning false lets the Handler continue handling the message.
 */
package com.evvovia.aicartoon.base

import android.content.Intent
import android.os.Handler
import android.os.Message
import com.evvovia.aicartoon.MainActivity
import com.evvovia.aicartoon.ui.act.SplashAct

class MessageHandlerCallback(private val target: Any, private val type: Int) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        when (type) {
            0 -> (target as BaseActivity).handleMessage(msg)
            // Fragments do not handle messages here
            1 -> target as BaseFragment
            else -> {
                val act = target as SplashAct
                act.startActivity(Intent(act, MainActivity::class.java))
                act.finish()
            }
        }
        return false
    }
}
