/*
 * Handles a role image download finishing by rebuilding the cached list of role image paths. It
 * builds one entry per role from the view model, puts the downloaded path at roleIndex in both the
 * list and that role, and stores the list as JSON under the style cache key. Other events only log
 * or do nothing.
 */
package com.evvovia.aicartoon.ui.act

import com.evvovia.aicartoon.util.LogU
import com.blankj.utilcode.util.GsonUtils
import com.evvovia.aicartoon.entry.CartoonScriptBackEntry
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.net.download.OnDownLoadListener
import com.evvovia.aicartoon.ui.vm.CoreRoleActVM
import com.evvovia.aicartoon.util.MMKVUtil

class RoleImageDownLoadCallback(val activity: CoreRoleAct): OnDownLoadListener {
	/**
	 * Must be set before success is reported; while it stays -1, nothing is replaced.
	 */
	var roleIndex = -1

	override fun onDownLoadError(key: String, throwable: Throwable) {
		LogU.d("剧本角色图片下载onDownLoadError", "log-mvvm-project")
	}

	override fun onDownLoadPause(key: String) {

	}

	override fun onDownLoadPrepare(key: String) {
		LogU.d("剧本角色图片下载onDownLoadPrepare", "log-mvvm-project")
	}

	override fun onDownLoadSuccess(key: String, path: String, size: Long) {
		LogU.d("剧本角色图片下载onDownLoadSuccess==$path")
		val vm: CoreRoleActVM = activity.vm
		val newList = mutableListOf<String?>()

		// Rebuild the cached image path list, putting the downloaded path at roleIndex
		vm.roleItems.forEachIndexed { index, item ->
			if (ToastUtils.isNotNullOrEmpty(item.preRoleUrl)) {
				newList.add(item.preRoleUrl)
			} else {
				// Keeps one slot per role so list positions match role indexes.
				newList.add("")
			}

			if (index==roleIndex){
				newList[index] = path
			}
		}

		if (roleIndex != -1){
			vm.roleItems[roleIndex] = (vm.roleItems[roleIndex] as CartoonScriptBackEntry.Role).copy(preRoleUrl = path)
		}

		val iamgePathJson = GsonUtils.toJson(newList)
		MMKVUtil.CacheOfCartoonScript.putRolImagePath(vm.styleCacheKey, iamgePathJson)
	}

	override fun onUpdate(key: String, progress: Int, downloaded: Long, total: Long, finished: Boolean) {

	}

}
