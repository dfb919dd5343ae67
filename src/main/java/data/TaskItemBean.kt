package data

import androidx.room.PrimaryKey

data class TaskItemBean(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val taskType: Int,
    val fmurl: String,
    val videoName: String,
    val videoSize: String,
    val taskTime: String,
    val videoDuration: Long,
    var taskState: Int,
    val videoPath: String,
    var videoComxPath: String,
    val uid:String
) {
    /**
     * Body fields like these are not part of data-class equality or copy.
     */
    var progress:Int=0
    var retryCount=0
    var uploadedBytes=0
    var errorCode=0

}
