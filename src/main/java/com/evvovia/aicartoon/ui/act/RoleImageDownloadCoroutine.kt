package com.evvovia.aicartoon.ui.act

import com.evvovia.aicartoon.net.download.DownLoadManager

class RoleImageDownloadCoroutine(
	private val imgName: String,
	private val imageUrl: String,
	private val localPath: String,
	private val activity: CoreRoleAct,
	private val index: Int
) {

	/**
	 * Each download gets a callback of its own, so roleIndex stays this role's when two downloads
	 * overlap.
	 */
	suspend fun run() {

       val activityHelper = RoleImageDownLoadCallback(activity)
		activityHelper.roleIndex = index
		DownLoadManager.downLoad(imgName, imageUrl, localPath, imgName, false, activityHelper)


	}
}
