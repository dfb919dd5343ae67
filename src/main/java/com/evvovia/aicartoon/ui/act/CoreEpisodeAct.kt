/*
 * Shows an episode's script as horizontally swiped pages, one per timed segment, where the user
 * edits the segment texts, asks for a key image per segment and reaches a paid upgrade. initData
 * copies the intent extras into CoreEpisodeActVM: the segments with any cached key images, the
 * roles, the title, aspect ratio, art style and episode number. initView then hosts CoreRolePage,
 * which builds the pager and renders each segment through RolePge; both read the lists and states
 * initData filled. Payment runs through two effects in CoreRolePage, and a plan picked in the
 * score dialog goes to submitScore, which sends the recharge request.
 */
package com.evvovia.aicartoon.ui.act

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseVMActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.databinding.ActivityComposeBinding
import com.evvovia.aicartoon.dialog.ScoreDialogCui
import com.evvovia.aicartoon.dialog.WaitingDialog
import com.evvovia.aicartoon.entry.CartoonScriptBackEntry.Role
import com.evvovia.aicartoon.entry.CartoonScriptBackEntry.TimeScript
import com.evvovia.aicartoon.ext.HorizontalSpace
import com.evvovia.aicartoon.ext.FillImage
import com.evvovia.aicartoon.ext.VerticalSpace
import com.evvovia.aicartoon.ext.isNotNullOrEmpty
import com.evvovia.aicartoon.ext.FlowExtensions
import com.evvovia.aicartoon.ui.page.TitleBar
import com.evvovia.aicartoon.ui.vm.CoreEpisodeActVM
import com.evvovia.aicartoon.util.MMKVUtil
import com.evvovia.aicartoon.util.PayUtils
import hint.HintContent
import kotlinx.coroutines.launch
import app.widget.textfield.BackgroundPresets
import app.widget.textfield.TextFieldComponents.GoodTextField
import com.evvovia.aicartoon.entry.ConfigAllBeans
import com.evvovia.aicartoon.ext.FlowExtensions.launchRequest
import com.evvovia.aicartoon.ui.vm.CoreEpisodePayHandler
import com.evvovia.aicartoon.ui.vm.payMemberCoroutine
import java.math.BigDecimal

class CoreEpisodeAct : BaseVMActivity<CoreEpisodeActVM, ActivityComposeBinding>() {

    val pageHelper = ScriptImageDownloadListener(this)

    /**
     * Inflates the layout that holds the ComposeView reached as mBinding.cui in initView.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_compose
    }

    // 获取基础数据
    override fun initData() {
        initWindow()
        // 数据初始化
        vm.uuid = intent.getStringExtra("UUID") ?: ""
        // A missing extra falls back to "[]", so the parse below yields an empty list rather than
        // failing on absent JSON.
        val realContent = intent.getStringExtra("REAL_SCRIPT_CONTENT_JSON") ?: "[]"

        // 初始化集合池
        val episodeItems = vm.episodeItems
        // Cleared first so a second run of initData replaces the segments instead of appending
        // duplicates.
        episodeItems.clear()
        val scripts: List<TimeScript>? =
            GsonUtils.fromJson(realContent, GsonUtils.getListType(TimeScript::class.java))
        // Cached key-image paths are matched to segments by position, not by any id inside the
        // segment.
        val scriptImagePath = MMKVUtil.CacheOfCartoonScript.getScriptImagePath(vm.uuid)
        if (scripts!!.isNotEmpty()) {
            // 按序号回填已缓存的关键帧图片
            scripts.forEachIndexed { index, script ->
                if ((scriptImagePath?.size ?: 0) > index) {
                    script.keyImagePre = scriptImagePath?.get(index) ?: ""
                }
            }
            episodeItems.addAll(scripts)
        }
        // 初始化角色池
        val realRole = intent.getStringExtra("REAL_ROLE_CONTENT_JSON") ?: "[]"
        val roleList = vm.roleList
        // Cleared before refilling for the same reason as episodeItems.
        roleList.clear()
        val roles: List<Role>? = GsonUtils.fromJson(realRole, GsonUtils.getListType(Role::class.java))
        if (roles!!.isNotEmpty()) {
            roleList.addAll(roles)
        }

        vm.previewTitle.value = intent.getStringExtra("TITLE_TEXT") ?: ""
        // Defaults to "9:16"; RolePge picks the key-image height from this value.
        vm.aspectRatio.value = intent.getStringExtra("VIDEO_BILI") ?: "9:16"
        vm.artStyle.value = intent.getStringExtra("VIDEO_STYLE") ?: "新海诚日系卡通风格"
        // EPISODE defaults to 1 when the extra is absent.
        vm.pageIndex = intent.getIntExtra("EPISODE", 1)
    }

    override fun observeData() {
        // Null emissions are dropped. Each non-null value goes to a fresh CoreEpisodeCallbacks
        // built with this activity.
        FlowExtensions.observe(vm.bindingValue) { if (it != null) CoreEpisodeCallbacks(this@CoreEpisodeAct, 0)(it) }
    }

    override fun initView() {
        // The whole screen is Compose inside the binding's cui view; the XML layout only provides
        // that host.
        mBinding.cui.setContent {
            CoreRolePage(vm)
        }
    }

    /**
     * Left empty: every tap on this screen is handled by the clickable lambdas inside the
     * composables.
     */
    override fun normalClick(v: View?) {
    }

    override fun singeClick(v: View?) {
    }

    override fun onUiEvent(d2: RefreshEvent) {
    }

    override fun bindViewModel(viewBinding: ActivityComposeBinding, viewMode: CoreEpisodeActVM) {
    }

    @Composable
    fun CoreRolePage(vm: CoreEpisodeActVM) {
        // Remembered so the same PayUtils instance lives across recompositions and is the one
        // handed to both payment effects.
        val payUtils = remember { PayUtils(this) }

        // The page count is a lambda, so it is re-read from vm.episodeItems whenever the pager
        // asks rather than fixed at first composition.
        val pagerState = rememberPagerState { vm.episodeItems.size }
        val coroutineScope = rememberCoroutineScope()
        // remember keeps the VM's own state objects, not copies. Writing showCui.value below
        // therefore changes vm.showPreview itself.
        val isLoading = remember { vm.loading }
        val showCui = remember { vm.showPreview }

        // 处理支付状态
        LaunchedEffect("initPayBackState") {
            setupPayCallback(payUtils)
        }
        val errorMessage = vm.errorMessage.value
        // Keyed on the value read just above: payMoney runs at first composition and again each
        // time errorMessage holds a different value on a later recomposition.
        LaunchedEffect(key1 = errorMessage) {
            vm.payMoney(payUtils)
        }

        Box(modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(R.color.black_0E1B29))) {
            // 标题部分
            TitleBar(
                title = this@CoreEpisodeAct.vm.previewTitle.value ?: "",
                onBack = { this@CoreEpisodeAct.finish() },
                backgroundColor = colorResource(R.color.trans)
            )
            // The Box stacks its children, so the pager is pushed 87 dp down to start below the
            // title bar drawn before it.
            val pagerModifier = Modifier
                .padding(top = 87.dp)
                .fillMaxSize()
            val itemSize = vm.episodeItems.size

            // Setting beyondViewportPageCount to the item count keeps every page composed. Each
            // page's scroll position and field contents therefore survive swiping away and back.
            HorizontalPager(
                state = pagerState,
                modifier = pagerModifier,
                beyondViewportPageCount = itemSize,
                userScrollEnabled = true,
                key = { it }
            ) { page ->
                RolePge(
                    vm.episodeItems[page],
                    page,
                    vm,
                    { coroutineScope.launch { pagerState.animateScrollToPage(page - 1) } },
                    { coroutineScope.launch { pagerState.animateScrollToPage(page + 1) } }
                )
            }
            if (isLoading.value) {
                // Both callbacks are no-ops, so the waiting dialog stays up until vm.loading turns
                // false.
                WaitingDialog(
                    onDismiss = { },
                    onConfirm = { },
                    controler = vm.waitingDialog
                )
            }

            if (showCui.value) {
                // Dismissing only hides the dialog. Confirming hides it and passes the chosen plan
                // to submitScore, which starts the recharge.
                ScoreDialogCui(onDismiss = { showCui.value = false }, needScore = 0, onConfirm = { score ->
                    showCui.value = false
                    vm.submitScore(score)
                })
            }
        }

    }

    @Composable
    fun RolePge(
        script: TimeScript,
        index: Int,
        vm: CoreEpisodeActVM,
        scriptEpisodeNavigator: () -> Unit,
        scriptRoleNavigator: () -> Unit,
    ) {

        // Each page gets its own scroll state. All pages stay composed, so each keeps its own
        // scroll offset.
        val rolePageScrollState = rememberScrollState()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rolePageScrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A Box so the generate button can be layered on top of the placeholder image.
            Box(modifier = Modifier.fillMaxWidth()) {
                // 背景图片，高度随画面比例变化
                val imageModifier = Modifier
                    .fillMaxWidth()
                    .height(if (script.keyImagePre.isNullOrEmpty()) 180.dp else when (vm.aspectRatio.value) {
                        "9:16" -> 640.dp
                        "16:9" -> 203.dp
                        "3:4" -> 480.dp
                        "4:3" -> 270.dp
                        "3:2" -> 240.dp
                        "2:3" -> 540.dp
                        "21:9" -> 154.dp
                        else -> 360.dp
                    })
                // FillBounds stretches the image to the box computed above. The default episode
                // picture stands in while loading and on failure.
                AsyncImage(
                    model = script.keyImagePre ?: "",
                    contentDescription = null,
                    modifier = imageModifier,
                    placeholder = painterResource(R.mipmap.episode_default),
                    error = painterResource(R.mipmap.episode_default),
                    contentScale = ContentScale.FillBounds
                )
                if (script.keyImagePre.isNullOrEmpty()) {
                    // At 132 dp from the top with a 34 dp height, the button ends at 166 dp,
                    // inside the 180 dp placeholder, and is centred horizontally.
                    val singleGenerateModifier = Modifier
                        .padding(top = 132.dp)
                        .size(108.dp, 34.dp)
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    Color(0xFF6BD9FF), Color(0xFF576AFF)
                                )
                            ), shape = RoundedCornerShape(10.dp)
                        )
                        .align(Alignment.TopCenter)

                    Box(modifier = singleGenerateModifier.clickable {
                        // Passes both the page index and the segment, so the VM knows which slot
                        // the new image belongs to.
                        vm.generateEpisodeImage(index, script)
                    }, contentAlignment = Alignment.Center) {
                        Text(
                            text = "立即生成", color = Color.White, fontSize = 14.sp
                        )
                    }
                }
            }

            Row(
                modifier = Modifier
                    .padding(start = 20.dp, top = 17.dp, end = 20.dp)
                    .fillMaxWidth()
                    .height(22.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 上一页
                FillImage(
                    painterResource(R.mipmap.role_left),
                    Modifier
                        .size(22.dp)
                        .alpha(if (index == 0) 0f else 1f)
                        .clickable { scriptEpisodeNavigator() }
                )
                // 片段
                Box(Modifier.weight(1f))
                Text(
                    text = "${index + 1}" + "片段",
                    color = colorResource(R.color.white),
                    fontSize = 15.sp
                )
                Box(Modifier.weight(1f))
                // 下一页
                FillImage(
                    painterResource(R.mipmap.role_right),
                    Modifier
                        .size(22.dp)
                        .alpha(if (index == vm.episodeItems.size - 1) 0f else 1f)
                        .clickable { scriptRoleNavigator() }
                )
            }

            // Paired with the check above the image: this decides whether a page shows the
            // outlined regenerate button or the in-image generate button.
            if (script.keyImagePre.isNotNullOrEmpty()) {
                Row(
                    modifier = Modifier
                        .padding(start = 18.dp, top = 20.dp)
                        .size(108.dp, 34.dp)
                        .border(0.5.dp, colorResource(R.color.main_color), RoundedCornerShape(8.dp))
                        .align(Alignment.Start)
                        .clickable { vm.generateEpisodeImage(index, script) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This spacer and the one at the end centre the icon and label within the 108
                    // dp wide button.
                    Box(Modifier.weight(1f))
                    FillImage(painterResource(R.mipmap.blue_recycler), Modifier.size(16.dp))
                    HorizontalSpace(7.dp)
                    Text(
                        text = "重新生成",
                        color = colorResource(R.color.blue_68CAFF),
                        fontSize = 14.sp
                    )
                    Box(Modifier.weight(1f))
                }
            }

            // 内容
            Column(
                modifier = Modifier
                    .padding(start = 15.dp, top = 24.dp, end = 15.dp, bottom = 20.dp)
                    .fillMaxWidth()
                    .background(
                        color = colorResource(R.color.black_1A2D42),
                        shape = RoundedCornerShape(16.dp)
                    )
                    .padding(start = 15.dp, end = 15.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Text(
                    text = "时长",
                    fontSize = 15.sp,
                    color = colorResource(R.color.gray_7E9CBA),
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.padding(top = 18.dp)
                )

                // The duration is built from timeSeconds with a unit suffix, and onValueChange
                // discards input, so this field never changes the segment.
                GoodTextField(
                    value = "${script.timeSeconds}秒",
                    onValueChange = { },
                    modifier = Modifier
                        .padding(top = 15.dp)
                        .fillMaxWidth(),
                    hint = HintContent("", 3),
                    maxLines = 99,
                    fontSize = 14.sp,
                    verticalAlignment = Alignment.Top,
                    background = BackgroundPresets.transparent,
                    padding = 0.dp,
                    actions = KeyboardActions(
                        onDone = { KeyboardUtils.hideSoftInput(this@CoreEpisodeAct) },
                        onSearch = { }
                    ),
                    cursorBrush = SolidColor(colorResource(R.color.main_color))
                )

                Text(
                    text = "画面内容",
                    fontSize = 15.sp,
                    color = colorResource(R.color.gray_7E9CBA),
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.padding(top = 28.dp)
                )

                GoodTextField(
                    value = script.contentOfVideo ?: "未识别到内容",
                    onValueChange = { script.contentOfVideo = it },
                    modifier = Modifier
                        .padding(top = 15.dp)
                        .fillMaxWidth(),
                    hint = HintContent("", 3),
                    maxLines = 99,
                    fontSize = 14.sp,
                    verticalAlignment = Alignment.Top,
                    background = BackgroundPresets.transparent,
                    padding = 0.dp,
                    actions = KeyboardActions(
                        onDone = { KeyboardUtils.hideSoftInput(this@CoreEpisodeAct) },
                        onSearch = { }
                    ),
                    cursorBrush = SolidColor(colorResource(R.color.main_color))
                )

                Text(
                    text = "台词",
                    fontSize = 15.sp,
                    color = colorResource(R.color.gray_7E9CBA),
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.padding(top = 28.dp)
                )

                GoodTextField(
                    value = script.actorWords ?: "未识别到内容",
                    onValueChange = { script.actorWords = it },
                    modifier = Modifier
                        .padding(top = 15.dp)
                        .fillMaxWidth(),
                    hint = HintContent("", 3),
                    maxLines = 99,
                    fontSize = 14.sp,
                    verticalAlignment = Alignment.Top,
                    background = BackgroundPresets.transparent,
                    padding = 0.dp,
                    actions = KeyboardActions(
                        onDone = { KeyboardUtils.hideSoftInput(this@CoreEpisodeAct) },
                        onSearch = { }
                    ),
                    cursorBrush = SolidColor(colorResource(R.color.main_color))
                )

                Text(
                    text = "角色情绪",
                    fontSize = 15.sp,
                    color = colorResource(R.color.gray_7E9CBA),
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.padding(top = 28.dp)
                )

                GoodTextField(
                    value = script.actorEmotions ?: "未识别到内容",
                    onValueChange = { script.actorEmotions = it },
                    modifier = Modifier
                        .padding(top = 15.dp)
                        .fillMaxWidth(),
                    hint = HintContent("", 3),
                    maxLines = 99,
                    fontSize = 14.sp,
                    verticalAlignment = Alignment.Top,
                    background = BackgroundPresets.transparent,
                    padding = 0.dp,
                    actions = KeyboardActions(
                        onDone = { KeyboardUtils.hideSoftInput(this@CoreEpisodeAct) },
                        onSearch = { }
                    ),
                    cursorBrush = SolidColor(colorResource(R.color.main_color))
                )

                Text(
                    text = "音效/BGM",
                    fontSize = 15.sp,
                    color = colorResource(R.color.gray_7E9CBA),
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.padding(top = 28.dp)
                )

                GoodTextField(
                    value = script.backgroundMusic ?: "未识别到内容",
                    onValueChange = { script.backgroundMusic = it },
                    modifier = Modifier
                        .padding(top = 15.dp)
                        .fillMaxWidth(),
                    hint = HintContent("", 3),
                    maxLines = 99,
                    fontSize = 14.sp,
                    verticalAlignment = Alignment.Top,
                    background = BackgroundPresets.transparent,
                    padding = 0.dp,
                    actions = KeyboardActions(
                        onDone = { KeyboardUtils.hideSoftInput(this@CoreEpisodeAct) },
                        onSearch = { }
                    ),
                    cursorBrush = SolidColor(colorResource(R.color.main_color))
                )

                // Bottom spacing inside the card so the last field does not touch its rounded
                // edge.
                VerticalSpace(20.dp, null)
            }
        }
    }

}

/**
 * Recharge request for the plan picked in the score dialog (shown when the server answers 4031):
 * member_type, amount in cents and pay_method "wx"; the answer lands in errorMessage, which starts
 * the payment.
 */
fun CoreEpisodeActVM.submitScore(config: ConfigAllBeans.VipType.Config) {
    // LinkedHashMap keeps the keys in the order they are put in.
    val map: MutableMap<String, String> = LinkedHashMap()
    map["member_type"] = config.type
    // BigDecimal keeps the ×100 conversion from plan amount to cents free of floating-point
    // rounding in the multiplication itself.
    map["amount"] = BigDecimal(config.amount).multiply(BigDecimal(100)).toString()
    // The payment method is fixed here; the plan cannot choose another.
    map["pay_method"] = "wx"
    // Runs payMemberCoroutine with the map built above, handing its outcome to
    // CoreEpisodePayHandler bound to this VM.
    launchRequest(this, { payMemberCoroutine(map) }, CoreEpisodePayHandler(this, 0), CallbackDispatcher(28))
}
