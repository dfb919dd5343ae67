package data

import androidx.room.PrimaryKey

/**
 * With autoGenerate, an id of 0 lets Room assign one on insert.
 */
data class LibItemBean(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val fileType: Int,
    val createTime: String,
    val typeOfFuncName: String,
    val fileRealPath: String,
    var fileName: String,
    val btnType: Int,
    val canPlay: Int,
    val uid:String,
) {
    /**
     * Declared outside the constructor, so these fields are left out of equals, hashCode, toString
     * and copy.
     */
    var position: Long = 0
    var coverPath: String = ""
    var previewPath: String = ""
    var duration = ""
    var fileSize = "0K"
    var remark: String = ""
    var subtitle: String = ""
    var extra: String = ""
}
