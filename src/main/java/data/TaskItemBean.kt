/*
 * Room entity for Table_TaskItem rows, keyed by uid. Only taskState, videoComxPath and the four
 * counters in the body can change after construction.
 */
package data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Table_TaskItem")
data class TaskItemBean(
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
    @PrimaryKey
    val uid:String
) {
    /**
     * The counters all default to 0 and are stored in the one-letter columns l, t, w and h instead
     * of under their property names.
     */
    @ColumnInfo(name = "l")
    var progress:Int=0
    @ColumnInfo(name = "t")
    var retryCount=0
    @ColumnInfo(name = "w")
    var uploadedBytes=0
    @ColumnInfo(name = "h")
    var errorCode=0

}
