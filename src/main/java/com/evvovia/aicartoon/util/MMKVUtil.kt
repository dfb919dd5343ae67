/*
 * Keeps app settings, user session data and cached content in key-value storage. Each group is an
 * object extending Delegates, and its zoneId names that group's zone. Most properties are bound
 * through string, boolean or int delegates that take a default value. CacheOfCartoonScript instead
 * calls kv directly and adds prefixes to a uuid, so one uuid holds several entries, some stored as
 * JSON that Gson parses back. User.isVip is a plain field and is not stored.
 */
package com.evvovia.aicartoon.util

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.evvovia.aicartoon.entry.AfterScriptData
import com.evvovia.aicartoon.ext.ToastUtils

object MMKVUtil {
	
	object AppConfig : Delegates() {
		override fun zoneId() = "appConfig"
		/**全部的配置文件 */
		var allConfigJson by string()
		
		/**是否是第一次安装 */
		var isFirstInstallApp by boolean(true)
		
		/**上次登录的类型*/
		var loginType by int(1)
		
		/**渠道*/
		var appChannel by string("guanwang")
		
		/**设备标识*/
		var oaid by string("")
		
		/**是否是隐私模式*/
		var isAdzz by boolean(false)
		
		/**是否需要水印*/
		var isWaterMark by boolean(true)
		
		/**客服qq*/
		var contactQQ by string("")
		
		/**客服电话*/
		var contactPhone by string("")
		
		var uuid by string("")
		
		/**不再提示同意协议*/
		var noSyDialog by boolean(false)
		
		/**提示被人偷用的弹窗，默认false*/
		var warnOfSaveDialog by boolean(false)
		
		/** 每日显示弹窗保存一次 */
		private var dayliShowWarnDialog by string()
		
		/** 是否需要显示提示弹窗，每日第一次进行保存 */
		val dalyShowWarnDialog: Boolean
			get() {
				// True before any save and on any later day, because the stored yyyy-MM-dd string
				// then differs from today's.
				return dayliShowWarnDialog != TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
			}
		
		
		fun putDalyShowWarnDialog() {
			// Stores today's date, so dalyShowWarnDialog stays false until the date changes.
			dayliShowWarnDialog = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
		}
	}
	
	object User : Delegates() {
		override fun zoneId() = "user"
		
		/**是否登录了 */
		var isLogin by boolean(false)
		
		/**是否vip，仅保存在内存中 */
		var isVip = false
		
		/** Token */
		var token by string("")
		
		/** Uid */
		var uid by string("")
		
		/** 上次登录方式 */
		var lastLoginType by string("")
		
		/** 积分*/
		var score by int(0)
	}
	
	
	//缓存存
	object CacheConfig : Delegates() {
		override fun zoneId(): String = "cacheConfig"
		
		/**支持的图标列表 */
		var supportIconList by string()
		
		/**app的配置文件 */
		var appConfig by string()
		
		/**vip的信息 */
		var vipConfig by string()
		
		/**音色*/
		var voicerList by string()
	}
	
	
	//缓存存
	object CacheOfCartoonScript : Delegates() {
		override fun zoneId(): String = "cacheOfCartoonScript"
		
		/**根据uuid来获取 */
		fun get(uuid: String) = kv.decodeString(uuid)
		
		/**根据uuid来获取 */
		fun getReqUid(uuid: String): AfterScriptData? {
			// The "req" prefix keeps this entry apart from the one put writes under the bare uuid.
			val data = kv.decodeString("req$uuid")
			// When ToastUtils.isNotEmpty rejects the entry, the method returns null without
			// parsing.
			if (ToastUtils.isNotEmpty(data))
				return GsonUtils.fromJson(data, AfterScriptData::class.java)
			return null
		}
		
		/**根据uuid来获取 */
		fun getRolImagePath(uuid: String): List<String>? =
			GsonUtils.fromJson(kv.decodeString("rolImagePath$uuid"), GsonUtils.getListType(String::class.java))
		
		/**根据uuid来获取 */
		fun getScriptImagePath(uuid: String): List<String>? =
			GsonUtils.fromJson(kv.decodeString("scriptImagePath$uuid"), GsonUtils.getListType(String::class.java))
		
		
		fun put(uuid: String, value: String) {
			kv.encode(uuid, value)
		}
		
		/**
		 * The value must be AfterScriptData JSON for getReqUid to read it.
		 */
		fun putReqUid(uuid: String, value: String) {
			kv.encode("req$uuid", value)
		}
		
		/**
		 * The value must be a JSON array of strings, as getRolImagePath parses it into a string
		 * list.
		 */
		fun putRolImagePath(uuid: String, value: String) {
			kv.encode("rolImagePath$uuid", value)
		}
		
		fun putScriptImagePath(uuid: String, value: String) {
			kv.encode("scriptImagePath$uuid", value)
		}
	}

	/** Temporary creation pass of a subscription; while set, role image errors are not shown. */
	object payTemporarily : Delegates() {
		override fun zoneId(): String = "payTemporarily"

		var temporarySubscribeCreationPass by boolean(false)
	}
}
