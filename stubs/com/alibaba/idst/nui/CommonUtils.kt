// Stands in for the Aliyun NUI SDK's CommonUtils: the engine's workspace folder.
package com.alibaba.idst.nui

import android.content.Context
import java.io.File

object CommonUtils {
    @JvmStatic fun getModelPath(context: Context): String = File(context.filesDir, "nui").absolutePath

    /** Makes the workspace; this engine (espeak-ng) needs no model files in it. */
    @JvmStatic fun copyAssetsData(context: Context): Boolean = File(getModelPath(context)).run { isDirectory || mkdirs() }
}
