package com.evvovia.aicartoon.ui.vm

import android.content.Context
import android.widget.TextView
import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.lifecycle.viewmodel.a
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.blankj.utilcode.util.GsonUtils
import com.evvovia.aicartoon.App
import com.evvovia.aicartoon.entry.ConfigAllBeans
import com.evvovia.aicartoon.entry.LoginResponBean
import com.evvovia.aicartoon.entry.LoginResponseCodeBean
import com.evvovia.aicartoon.entry.UserInfoBean
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.net.AppException
import com.evvovia.aicartoon.util.MMKVUtil
import com.evvovia.aicartoon.util.Tos
import data.LibItemBean

// kind selects which callback body runs for the given argument
class CallbackDispatcher(val kind: Int) : (Any?) -> Any? {
    /**
     * True only for Boolean true, a number whose Int value is 1 (so 1.9 counts) or text "1" after
     * trimming; null gives false.
     */
    private fun isVipValue(value: Any?): Boolean = when (value) {
        is Boolean -> value
        is Number -> value.toInt() == 1
        else -> value?.toString()?.trim() == "1"
    }
    /**
     * Each kind casts arg to the type its callback expects, so a wrong argument type throws
     * ClassCastException instead of being ignored.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            // Kinds 0, 1, 10, 14 and 20 show the error through ToastUtils, while kinds 2 and 4 use
            // Tos.showToastShort.
            val e = arg as AppException
            ToastUtils.showToast(e.errorMsg)
            Unit
        }
        1 -> {
            val e = arg as AppException
            ToastUtils.showToast(e.errorMsg)
            Unit
        }
        2 -> {
            val e = arg as AppException
            Tos.showToastShort(e.errorMsg)
            Unit
        }
        3 -> {
            // The bean is never read, so a null response still shows the toast.
            arg as LoginResponseCodeBean?
            ToastUtils.showToast("短信已发送")
            Unit
        }
        4 -> {
            val e = arg as AppException
            Tos.showToastShort(e.errorMsg)
            Unit
        }
        // Kinds that only cast still check the argument type, and the error is then dropped
        // without a toast.
        5 -> { arg as AppException; Unit }
        6 -> { arg as String?; Unit }
        7 -> {
            arg as AppException
            Unit
        }
        8 -> {
            // A null config leaves every stored value unchanged.
            val beans = arg as ConfigAllBeans?
            if (beans != null) {
                MMKVUtil.AppConfig.apply {
                    contactQQ = beans.contact.config.qq
                    contactPhone = beans.contact.config.telephone
                    // The whole config is also stored as JSON, next to the separate fields.
                    allConfigJson = GsonUtils.toJson(beans)
                    // The watermark is on only when the value is exactly "1".
                    waterMark = beans.is_watermark.config == "1"
                }
            }
            Unit
        }
        9 -> {
            arg as AppException
            Unit
        }
        10 -> {
            val e = arg as AppException
            ToastUtils.showToast(e.errorMsg)
            Unit
        }
        11 -> { arg as AppException; Unit }
        12 -> { arg as AppException; Unit }
        13 -> {
            arg as AppException
            Unit
        }
        14 -> {
            val e = arg as AppException
            ToastUtils.showToast(e.errorMsg)
            Unit
        }
        15 -> { arg as AppException; Unit }
        16 -> { arg as AppException; Unit }
        17 -> {
            // Null user info leaves both the login state and the stored user fields untouched.
            val bean = arg as UserInfoBean?
            bean?.let {
                // This replaces the whole login response, and its third argument is always an
                // empty string here.
                App.loginResponse = LoginResponBean(
                    it.avatar_url,
                    it.nick_name,
                    "",
                    it.user_id,
                    it.is_vip,
                    it.mobile,
                    it.vip_end_time,
                    it.open_id,
                    it.points
                )
                MMKVUtil.User.apply {
                    // Goes through isVipValue, so true, 1 and "1" all count as VIP.
                    isVip = isVipValue(it.is_vip)
                    score = it.points
                }
            }
            Unit
        }
        18 -> { arg as AppException; Unit }
        19 -> {
            arg as AppException
            Unit
        }
        20 -> {
            val e = arg as AppException
            ToastUtils.showToast(e.errorMsg)
            Unit
        }
        21 -> {
            arg as AppException
            Unit
        }
        22 -> {
            val ctx = arg as Context
            // 14.sp.value is a plain 14f, and TextView takes textSize in sp.
            TextView(ctx).apply {
                textSize = 14.sp.value
                setTextColor(0xFFFFFFFF.toInt())
            }
        }
        23 -> {
            ProcessTextApi23Impl.a(arg as Context)
        }
        // The outer cast throws on a wrong type, while the inner safe cast gives null.
        24 -> (arg as x4.g?) as? kotlinx.coroutines.t
        // Returns the argument unchanged.
        25 -> arg
        26 -> {
            (arg as p5.i<*>).iterator()
        }
        27 -> {
            (arg as kotlin.collections.f0_2<*>).b
        }
        28 -> {
            a(arg as MutableCreationExtras)
        }
        else -> {
            // Loads the library items whose fileType is 1
            val connection = arg as SQLiteConnection
            // This branch runs for every kind outside 0 to 28. Parameter indexes start at 1, and
            // the query is bound to fileType 1.
            val _stmt: SQLiteStatement = connection.prepare("SELECT * FROM Table_LibItem WHERE fileType=?")
            // The statement is closed in finally, even when a column lookup or a row read throws.
            try {
                val _argIndex: Int = 1
                _stmt.bindLong(_argIndex, 1L)
                // Column indexes are looked up once, before the loop, and fail at once if a column
                // is absent.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfFileType: Int = getColumnIndexOrThrow(_stmt, "fileType")
                val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
                val _columnIndexOfTypeOfFuncName: Int = getColumnIndexOrThrow(_stmt, "typeOfFuncName")
                val _columnIndexOfFileRealPath: Int = getColumnIndexOrThrow(_stmt, "fileRealPath")
                val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "fileName")
                val _columnIndexOfBtnType: Int = getColumnIndexOrThrow(_stmt, "btnType")
                val _columnIndexOfCanPlay: Int = getColumnIndexOrThrow(_stmt, "canPlay")
                val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
                val _columnIndexOfFileVideoPath: Int = getColumnIndexOrThrow(_stmt, "fileVideoPath")
                val _columnIndexOfFileTextPath: Int = getColumnIndexOrThrow(_stmt, "fileTextPath")
                val _columnIndexOfFileAudioPath: Int = getColumnIndexOrThrow(_stmt, "fileAudioPath")
                val _columnIndexOfVideoDuration: Int = getColumnIndexOrThrow(_stmt, "videoDuration")
                val _columnIndexOfVideoSize: Int = getColumnIndexOrThrow(_stmt, "videoSize")
                val _columnIndexOfFileFormat: Int = getColumnIndexOrThrow(_stmt, "fileFormat")
                val _columnIndexOfVideoFirstFrameImagePath: Int = getColumnIndexOrThrow(_stmt, "videoFirstFrameImagePath")
                val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "orderId")
                val _result: MutableList<LibItemBean> = mutableListOf()
                while (_stmt.step()) {
                    val _item: LibItemBean
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpFileType: Int
                    // Integer columns come back as Long and are narrowed with toInt, so values
                    // beyond Int range wrap.
                    _tmpFileType = _stmt.getLong(_columnIndexOfFileType).toInt()
                    val _tmpCreateTime: String
                    _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime)
                    val _tmpTypeOfFuncName: String
                    _tmpTypeOfFuncName = _stmt.getText(_columnIndexOfTypeOfFuncName)
                    val _tmpFileRealPath: String
                    _tmpFileRealPath = _stmt.getText(_columnIndexOfFileRealPath)
                    val _tmpFileName: String
                    _tmpFileName = _stmt.getText(_columnIndexOfFileName)
                    val _tmpBtnType: Int
                    _tmpBtnType = _stmt.getLong(_columnIndexOfBtnType).toInt()
                    val _tmpCanPlay: Int
                    _tmpCanPlay = _stmt.getLong(_columnIndexOfCanPlay).toInt()
                    val _tmpUid: String?
                    _tmpUid = _stmt.getText(_columnIndexOfUid)
                    // The constructor takes the first nine columns, and the rest are set as
                    // properties afterwards.
                    _item = LibItemBean(_tmpId,_tmpFileType,_tmpCreateTime,_tmpTypeOfFuncName,_tmpFileRealPath,_tmpFileName,_tmpBtnType,_tmpCanPlay,_tmpUid)
                    val _tmpFileVideoPath: String
                    _tmpFileVideoPath = _stmt.getText(_columnIndexOfFileVideoPath)
                    _item.fileVideoPath = _tmpFileVideoPath
                    val _tmpFileTextPath: String
                    _tmpFileTextPath = _stmt.getText(_columnIndexOfFileTextPath)
                    _item.fileTextPath = _tmpFileTextPath
                    val _tmpFileAudioPath: String
                    _tmpFileAudioPath = _stmt.getText(_columnIndexOfFileAudioPath)
                    _item.fileAudioPath = _tmpFileAudioPath
                    val _tmpVideoDuration: Long
                    _tmpVideoDuration = _stmt.getLong(_columnIndexOfVideoDuration)
                    _item.videoDuration = _tmpVideoDuration
                    val _tmpVideoSize: String
                    _tmpVideoSize = _stmt.getText(_columnIndexOfVideoSize)
                    _item.videoSize = _tmpVideoSize
                    val _tmpFileFormat: String
                    _tmpFileFormat = _stmt.getText(_columnIndexOfFileFormat)
                    _item.fileFormat = _tmpFileFormat
                    val _tmpVideoFirstFrameImagePath: String
                    _tmpVideoFirstFrameImagePath = _stmt.getText(_columnIndexOfVideoFirstFrameImagePath)
                    _item.videoFirstFrameImagePath = _tmpVideoFirstFrameImagePath
                    val _tmpOrderId: String
                    _tmpOrderId = _stmt.getText(_columnIndexOfOrderId)
                    _item.orderId = _tmpOrderId
                    _result.add(_item)
                }
                // The list is empty when no row matches.
                _result
            } finally {
                _stmt.close()
            }
        }
    }
}
