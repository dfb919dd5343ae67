/*
 * Room entity for rows of Table_LibItem, keyed by uid. Each constructor property is stored in a
 * column of the same name, while the body properties are stored under different column names.
 */
package data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * uid is the primary key; id is a plain column.
 */
@Entity(tableName = "Table_LibItem")
data class LibItemBean(
    val id: Long,
    val fileType: Int,
    val createTime: String,
    val typeOfFuncName: String,
    val fileRealPath: String,
    var fileName: String,
    val btnType: Int,
    val canPlay: Int,
    @PrimaryKey
    val uid:String,
) {
    @ColumnInfo(name = "fileVideoPath")
    var coverPath: String = ""
    @ColumnInfo(name = "fileTextPath")
    var previewPath: String = ""
    @ColumnInfo(name = "fileAudioPath")
    var duration = ""
    @ColumnInfo(name = "videoDuration")
    var position: Long = 0
    @ColumnInfo(name = "videoSize")
    var fileSize = "0K"
    @ColumnInfo(name = "fileFormat")
    var remark: String = ""
    @ColumnInfo(name = "videoFirstFrameImagePath")
    var subtitle: String = ""
    @ColumnInfo(name = "orderId")
    var extra: String = ""
}
