/*
 * Holds the backend's settings and in-memory records as plain mutable classes without logic: users
 * (keyed by phone) and tokens both map strings to User, each Script owns its VideoLists, and
 * nextId starts at 1. Only VideoList's status and updated are @Volatile; every collection here is
 * an unsynchronised HashMap or list.
 */
package stubs.server

import com.google.gson.JsonElement

/*
 * Stand-in for the app's backend (which cannot be had): its settings and its in-memory state. Settings are
 * plain vars a test may change before a call; the state lives as long as the process (BackendStandIn.stop
 * clears it).
 */

class VipTypeSetting(val type: String, val name: String, val amount: String, val point: String, val desc: String)

class ScoreTypeSetting(val type: String, val name: String, val amount: String, val score: String, val desc: String, val song: String)

class VoicerSetting(val tab: String, val voice: String, val title: String, val subTitle: String, val header: Int)

class Settings {
    var appVersion = "1.0.0"
    var qq = "800100200"
    var telephone = "400-100-2000"
    var watermark = true
    var maxEpisodes = 10
    /** Points each paid job costs; an account with fewer points gets code 4031. */
    var costs = mutableMapOf("script" to 10, "episode" to 20, "water" to 2)
    var payMethods = mutableListOf("wx", "ali")
    var wechatAppId = "wx0000000000000000"
    var partnerId = 1000000001
    var vipTypes = mutableListOf(
        VipTypeSetting("1", "月度会员", "19.9", "300", "每月赠送300积分"),
        VipTypeSetting("2", "季度会员", "49.9", "1000", "每季赠送1000积分"),
        VipTypeSetting("3", "年度会员", "168", "5000", "每年赠送5000积分"),
    )
    var scoreTypes = mutableListOf(
        ScoreTypeSetting("11", "100积分", "9.9", "100", "可生成约5集", "0"),
        ScoreTypeSetting("12", "500积分", "39.9", "500", "可生成约25集", "50"),
    )
    var tools = mutableListOf(
        "t2a" to "文字转语音", "mgc" to "敏感词检测", "md5" to "MD5修改", "v2a" to "视频提取音频",
        "v2t" to "视频提取文字", "video" to "链接去水印", "water" to "本地去水印",
    )
    var platforms = mutableListOf("douyin" to "抖音", "kuaishou" to "快手", "xhs" to "小红书", "bili" to "哔哩哔哩", "weibo" to "微博")
    var voicers = mutableListOf(
        VoicerSetting("女声", "xiaoyun", "小云", "标准女声", 1),
        VoicerSetting("女声", "ruoxi", "若兮", "温柔女声", 2),
        VoicerSetting("女声", "siqi", "思琪", "活泼女声", 3),
        VoicerSetting("男声", "xiaogang", "小刚", "标准男声", 4),
        VoicerSetting("男声", "aicheng", "艾诚", "磁性男声", 5),
        VoicerSetting("童声", "aitong", "艾彤", "可爱童声", 6),
    )
    var sensitiveWords = mutableListOf(
        "最佳", "最好", "最优", "第一", "唯一", "顶级", "极致", "绝对", "万能", "国家级", "全网最低", "100%",
        "永久", "免费领", "秒杀", "根治", "特效", "稳赚", "保本", "无效退款",
    )
    var markColor = "#FF5943"
}

class User(val id: String, val phone: String) {
    var nick = "用户" + phone.takeLast(4)
    var points = 0
    var vip = false
    var vipEnd = ""
    var openId = ""
    var avatar = ""
}

class VideoList(val id: Int, val episode: Int, val scriptId: Int, val uid: String, val created: String) {
    @Volatile var status = 0
    @Volatile var updated = created
    val videoUrl = mutableListOf<String>()
}

class Script(val id: Int, val uid: String, val questionId: String, val created: String) {
    var question: JsonElement? = null
    var responseScript = ""
    var afterJson: JsonElement? = null
    var updated = created
    val videoLists = mutableListOf<VideoList>()
}

class Order(val uid: String) {
    var payStatus = 0
}

class Complaint(val uid: String, val content: String, val contact: String, val images: List<String>)

class Store {
    val codes = HashMap<String, String>()
    val users = LinkedHashMap<String, User>() // by phone
    val tokens = HashMap<String, User>()
    val scripts = mutableListOf<Script>()
    val orders = LinkedHashMap<String, Order>()
    val complaints = mutableListOf<Complaint>()
    val aliTokens = mutableListOf<String>()
    var nextId = 1
}
