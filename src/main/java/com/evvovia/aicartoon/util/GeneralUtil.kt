package com.evvovia.aicartoon.util

import android.app.Activity
import android.content.res.Resources

object GeneralUtil {

    /** Pixels per dp of this screen; sizes given in dp are multiplied by it. */
    val screentPointOfApp: Float
        get() = Resources.getSystem().displayMetrics.density

    /** True while the activity is neither finishing nor destroyed. */
    fun isActExist(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed
}
