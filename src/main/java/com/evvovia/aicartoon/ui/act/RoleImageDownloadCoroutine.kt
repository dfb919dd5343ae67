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
	 * The activity's callback is shared, so roleIndex must be set before downLoad for success to
	 * update this role.
	 */
	suspend fun run() {

       val activityHelper = activity.roleImageDownLoadCallback
		activityHelper.roleIndex = index
		DownLoadManager.downLoad(imgName, imageUrl, localPath, imgName, false, activityHelper)


	}
}
