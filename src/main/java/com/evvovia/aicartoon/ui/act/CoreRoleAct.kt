/*
 * Shows the roles of a cartoon script as swipeable pages where each role's preview image can be
 * generated or regenerated and its text details edited in place. initData must run before the
 * Compose content reads the view model, because it fills vm.roleItems from a JSON intent extra and
 * pairs each role with a cached image path by index. initCompose hosts CoreRolePage, which draws
 * one RolePge per role inside a HorizontalPager and overlays the waiting and generation dialogs. A
 * generate button stores the chosen index, role and mode on the view model and sets vm.generating,
 * which opens ScoreDialogCui. Confirming that dialog launches vm.generateRoleImage, and
 * observeData hands each vm.bindingMessage value to a CoreRoleActionHandler.
 */
package com.evvovia.aicartoon.ui.act

import android.view.View
import androidx.compose.animation.core.tween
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import coil3.compose.AsyncImage
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseVMActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.databinding.ActivityComposeBinding
import com.evvovia.aicartoon.dialog.ScoreDialogCui
import com.evvovia.aicartoon.dialog.WaitingDialog
import com.evvovia.aicartoon.entry.CartoonScriptBackEntry
import com.evvovia.aicartoon.ext.FillImage
import com.evvovia.aicartoon.ext.HorizontalSpace
import com.evvovia.aicartoon.ext.VerticalSpace
import com.evvovia.aicartoon.ext.FlowExtensions
import com.evvovia.aicartoon.ui.page.TitleBar
import com.evvovia.aicartoon.ui.vm.CoreRoleActVM
import com.evvovia.aicartoon.util.MMKVUtil
import com.evvovia.aicartoon.util.PayUtils
import app.widget.textfield.TextFieldComponents.GoodTextField
import hint.HintContent
import kotlinx.coroutines.launch

class CoreRoleAct : BaseVMActivity<CoreRoleActVM, ActivityComposeBinding>() {

    /**
     * Created when the activity is constructed, holding a reference to this activity instance.
     */
    val roleImageDownLoadCallback = RoleImageDownLoadCallback(this)

    override fun getLayoutId(): Int {
        return R.layout.activity_compose
    }

    /**
     * Both click overrides are empty because every tap on this screen is handled by Compose
     * clickable modifiers in RolePge.
     */
    override fun normalClick(view: View?) {
    }

    override fun singeClick(view: View?) {
    }

    /**
     * The order matters here: vm.styleCacheKey is set before the MMKV image lookup below, because
     * that lookup is keyed by it.
     */
    override fun initData() {
        initWindow()

        // Missing extras fall back to empty strings, and OPEN_FROM falls back to 1.
        vm.styleCacheKey = intent.getStringExtra("UUID") ?: ""
        vm.stylePrompt = intent.getStringExtra("STYLE_OF_ROLE") ?: ""
        vm.viewIndex = intent.getIntExtra("OPEN_FROM", 1)

        // A missing extra becomes "[]", so Gson parses an empty array instead of receiving null
        // input.
        val json = intent.getStringExtra("REAL_SCRIPT_CONTENT_JSON") ?: "[]"
        // The list is cleared before the parsed roles are added, so a second initData call
        // replaces the roles instead of appending duplicates.
        vm.roleItems.clear()
        val list = GsonUtils.fromJson<List<CartoonScriptBackEntry.Role>>(
            json,
            GsonUtils.getListType(CartoonScriptBackEntry.Role::class.java)
        )
        // These are the cached preview paths for this style key, stored in role order; the result
        // may be null when nothing is cached.
        val images: List<String>? = MMKVUtil.CacheOfCartoonScript.getRolImagePath(vm.styleCacheKey)
        if (list.isNotEmpty()) {
            // Roles are matched to images by position. For example, with 3 roles and 2 cached
            // paths, roles 0 and 1 get those paths and role 2 keeps the preRoleUrl that Gson
            // parsed. A null entry in the cached list becomes "".
            list.forEachIndexed { index, role ->
                if ((images?.size ?: 0) > index) {
                    role.preRoleUrl = images?.get(index) ?: ""
                }
            }
            // Roles are added only when parsing produced some. Otherwise roleItems stays empty and
            // the pager has zero pages.
            vm.roleItems.addAll(list)
        }

        vm.title.value = intent.getStringExtra("TITLE_TEXT") ?: ""
    }

    /**
     * CoreRolePage is hosted in the cui view from the activity_compose binding.
     */
    override fun initCompose() {
        mBinding.cui.setContent {
            CoreRolePage(vm)
        }
    }

    override fun observeData() {
        // Each emitted message goes to a fresh CoreRoleActionHandler built with this activity and
        // 3, and the handler is invoked with the message.
        FlowExtensions.observe(vm.bindingMessage) { CoreRoleActionHandler(this, 3)(it) }
    }


    /**
     * Builds the whole screen. The TitleBar, the pager and any open dialog are stacked in one Box,
     * with later children drawn on top.
     */
    @Composable
    fun CoreRolePage(vm: CoreRoleActVM) {
        // remember keeps the same PayUtils instance across recompositions instead of creating one
        // on every recomposition.
        val payUtils = remember {
            PayUtils(this@CoreRoleAct)
        }

        // The page count is a lambda, so the pager reads vm.roleItems.size when it needs the count
        // instead of capturing it once.
        val pagerState =
            rememberPagerState(initialPage = 0, pageCount = {
                vm.roleItems.size
            })

        val scope = rememberCoroutineScope()

        // remember stores the view model's state objects themselves. Reading .value below
        // subscribes this composable, and writes made from the view model or from RolePge show up
        // here.
        val waiting = remember { vm.loading }

        val generating = remember { vm.generating }

        // The constant key runs this effect once, when the page enters composition. The
        // subscription check is queried only while the temporary-pass flag is stored as true.
        LaunchedEffect(key1 = "initPayBackState") {
            val isPayTemporaryPass = MMKVUtil.payTemporarily.temporarySubscribeCreationPass
            if (isPayTemporaryPass) {
                payUtils.queryIsSubscribed(this@CoreRoleAct)
            }
        }

        // The effect is keyed on the message text, so it runs again each time the text changes.
        // Resetting the text to "" at the end triggers one more run, which does nothing because
        // the string is empty.
        LaunchedEffect(key1 = vm.errorMessage.value) {
            if (!vm.errorMessage.value.isNullOrEmpty()) {
                // Any error ends the loading state, so the waiting dialog below closes even when
                // no toast is shown.
                vm.loading.value = false

                val isPayTemporaryPass =
                    MMKVUtil.payTemporarily.temporarySubscribeCreationPass
                // While the temporary-pass flag is set, the error is still consumed and cleared,
                // but no toast is shown.
                if (!isPayTemporaryPass) {
                    ToastUtils.showShort(vm.errorMessage.value)
                }
                vm.errorMessage.value = ""
            }
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.black_0E1B29)),
            contentAlignment = Alignment.TopStart
        ) {

            TitleBar(title = vm.title.value, onBack = {
                finish()
            }, backgroundColor = colorResource(R.color.trans))

            // The 87dp top padding keeps the pages below the TitleBar, which shares this Box.
            // Setting beyondViewportPageCount to the role count keeps every page composed, and key
            // = { it } uses the page index as the key.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .padding(top = 87.dp)
                    .fillMaxSize(),
                beyondViewportPageCount = vm.roleItems.size,
                userScrollEnabled = true,
                key = { it },
            ) { index ->
                RolePge(
                    role = vm.roleItems[index], index,
                    vm = vm,
                    onLeftAction = {
                        scope.launch {
                            // The target page is clamped at 0, so pressing left on the first page
                            // scrolls to page 0 and leaves the pager where it is.
                            pagerState.animateScrollToPage(
                                page = (index - 1).coerceAtLeast(0),
                                animationSpec = tween(durationMillis = 300), // 动画时长
                            )
                        }
                    }, onRightAction = {
                        scope.launch {
                            // The target page is clamped to the last index. For example, with 3
                            // roles, pressing right on page 2 gives min(3, 2) = 2, so the pager
                            // stays put.
                            pagerState.animateScrollToPage(
                                page = (index + 1).coerceAtMost(vm.roleItems.size - 1),
                                animationSpec = tween(durationMillis = 300), // 动画时长
                            )
                        }
                    }
                )
            }

            // The waiting dialog gets two empty callbacks and shows whatever vm.waitingDialog
            // holds.
            if (waiting.value) {
                WaitingDialog(
                    {},
                    {},
                    vm.waitingDialog
                )
            }

            // RolePge sets vm.generating to true only after it has stored selectIndexOfRole and
            // selectRole, so the selectRole!! in onConfirm relies on that order. Both buttons
            // close the dialog first. Confirm then runs generation in viewModelScope, so the
            // request is not tied to this composition.
            if (generating.value) {
                ScoreDialogCui(
                    onConfirm = {
                        generating.value = false
                        vm.viewModelScope.launch {
                            vm.generateRoleImage(vm.selectIndexOfRole, vm.selectRole!!)
                        }
                    },
                    onDismiss = {
                        generating.value = false
                    }, needScore = 0)
            }
        }
    }

    /**
     * Draws one role page: a preview image, left and right arrows around a numbered name, a
     * generate button and five editable fields. Each field writes its edits straight into the Role
     * object, which is the same instance held in vm.roleItems.
     */
    @Composable
    fun RolePge(
        role: CartoonScriptBackEntry.Role, index: Int, vm: CoreRoleActVM, onLeftAction: () -> Unit, onRightAction: () -> Unit
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // A null URL becomes "", and the role_default drawable is used both as the placeholder
            // and on a load error.
            val imgUrl = role.preRoleUrl ?: ""
            AsyncImage(
                model = imgUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(360.dp),
                placeholder = painterResource(id = R.mipmap.role_default),
                error = painterResource(id = R.mipmap.role_default),
                contentScale = ContentScale.FillBounds
            )

            Row(
                modifier = Modifier
                    .padding(
                        start = 20.dp, top = 17.dp, end = 20.dp
                    )
                    .fillMaxWidth()
                    .height(22.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Tapping the left arrow only calls onLeftAction, and the pager clamps the target
                // page there.
                FillImage(
                    painter = painterResource(id = R.mipmap.role_left),
                    modifier = Modifier
                        .size(22.dp)
                        .clickable {
                            onLeftAction()
                        }
                )
                // Equal-weight spacers on both sides center the label between the two arrows.
                Box(modifier = Modifier.weight(1f))
                // The role number shown is 1-based: page index 0 is labeled as role 1.
                Text(text = "角色${index + 1}：${role.name}", fontSize = 15.sp, color = colorResource(R.color.white))
                Box(modifier = Modifier.weight(1f))
                FillImage(
                    painter = painterResource(id = R.mipmap.role_right),
                    modifier = Modifier
                        .size(22.dp)
                        .clickable {
                            onRightAction()
                        }
                )
            }

            // The button depends on whether a preview exists. With a URL, the bordered button sets
            // generateModeOfRole to 1; without one, the gradient button sets it to 0. Both then
            // open the same dialog.
            if (!role.preRoleUrl.isNullOrEmpty()) {
                Row(
                    modifier = Modifier
                        .padding(
                            start = 18.dp, top = 20.dp
                        )
                        .size(
                            width = 108.dp,
                            height = 34.dp
                        )
                        .border(0.5.dp, colorResource(R.color.main_color), RoundedCornerShape(8.dp))
                        .align(Alignment.Start)
                        .clickable {
                            // Selection state is written before generating is set to true, because
                            // the dialog's confirm handler reads these fields when it runs.
                            vm.selectIndexOfRole = index
                            vm.generateModeOfRole = 1
                            vm.selectRole = role
                            vm.generating.value = true
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Weighted boxes on both ends center the icon and text inside the fixed
                    // 108dp-wide button.
                    Box(modifier = Modifier.weight(1f))
                    FillImage(
                        painter = painterResource(id = R.mipmap.blue_recycler),
                        modifier = Modifier.size(16.dp)
                    )
                    HorizontalSpace(7.dp)
                    Text(
                        text = "重新生成",
                        fontSize = 14.sp,
                        color = colorResource(R.color.blue_68CAFF)
                    )
                    Box(modifier = Modifier.weight(1f))
                }
            } else {
                Box(
                    modifier = Modifier
                        .padding(
                            start = 18.dp, top = 20.dp
                        )
                        .size(
                            width = 108.dp,
                            height = 34.dp
                        )
                        .align(Alignment.Start)
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    Color(0xFF6BD9FF),
                                    Color(0xFF576AFF)
                                )
                            ), shape = RoundedCornerShape(10.dp)
                        )
                        .clickable {
                            // Same sequence as the regenerate button, except the mode is 0.
                            vm.selectIndexOfRole = index
                            vm.generateModeOfRole = 0
                            vm.selectRole = role
                            vm.generating.value = true
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "立即生成",
                        fontSize = 14.sp,
                        color = Color.White
                    )
                }
            }

            // The outer padding sets the card's margin, and the inner padding after the background
            // insets the text inside the rounded card.
            Column(
                modifier = Modifier
                    .padding(
                        start = 15.dp, top = 24.dp,
                        end = 15.dp, bottom = 20.dp
                    )
                    .fillMaxWidth()
                    .background(colorResource(R.color.black_1A2D42), RoundedCornerShape(16.dp))
                    .padding(start = 15.dp, end = 15.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Text(
                    text = "基础信息", fontSize = 15.sp, color = colorResource(R.color.gray_7E9CBA),
                    modifier = Modifier.padding(
                        top = 18.dp
                    ), fontWeight = FontWeight.Medium
                )
                // maxLines is 99, so the field grows with long text and the page's verticalScroll
                // handles the overflow. Done hides the soft keyboard, and Search does nothing. The
                // four fields below use the same setup, each bound to a different Role property.
                GoodTextField(
                    value = role.basicInfo,
                    onValueChange = { role.basicInfo = it },
                    modifier = Modifier
                        .padding(
                            top = 15.dp,
                        )
                        .fillMaxWidth(),
                    hint = HintContent(""),
                    maxLines = 99,
                    fontSize = 14.sp,
                    verticalAlignment = Alignment.Top,
                    actions = KeyboardActions(
                        onDone = { KeyboardUtils.hideSoftInput(this@CoreRoleAct) },
                        onSearch = {}
                    ),
                    cursorBrush = SolidColor(colorResource(R.color.main_color))
                )

                Text(
                    text = "外貌细节", fontSize = 15.sp, color = colorResource(R.color.gray_7E9CBA),
                    modifier = Modifier.padding(
                        top = 28.dp
                    ), fontWeight = FontWeight.Medium
                )
                GoodTextField(
                    value = role.appearance,
                    onValueChange = { role.appearance = it },
                    modifier = Modifier
                        .padding(
                            top = 15.dp,
                        )
                        .fillMaxWidth(),
                    hint = HintContent(""),
                    maxLines = 99,
                    fontSize = 14.sp,
                    verticalAlignment = Alignment.Top,
                    actions = KeyboardActions(
                        onDone = { KeyboardUtils.hideSoftInput(this@CoreRoleAct) },
                        onSearch = {}
                    ),
                    cursorBrush = SolidColor(colorResource(R.color.main_color))
                )

                Text(
                    text = "性格特点", fontSize = 15.sp, color = colorResource(R.color.gray_7E9CBA),
                    modifier = Modifier.padding(
                        top = 28.dp
                    ), fontWeight = FontWeight.Medium
                )
                GoodTextField(
                    value = role.characteristics,
                    onValueChange = { role.characteristics = it },
                    modifier = Modifier
                        .padding(
                            top = 15.dp,
                        )
                        .fillMaxWidth(),
                    hint = HintContent(""),
                    maxLines = 99,
                    fontSize = 14.sp,
                    verticalAlignment = Alignment.Top,
                    actions = KeyboardActions(
                        onDone = { KeyboardUtils.hideSoftInput(this@CoreRoleAct) },
                        onSearch = {}
                    ),
                    cursorBrush = SolidColor(colorResource(R.color.main_color))
                )

                Text(
                    text = "行为习惯", fontSize = 15.sp, color = colorResource(R.color.gray_7E9CBA),
                    modifier = Modifier.padding(
                        top = 28.dp
                    ), fontWeight = FontWeight.Medium
                )
                GoodTextField(
                    value = role.behavioral,
                    onValueChange = { role.behavioral = it },
                    modifier = Modifier
                        .padding(
                            top = 15.dp,
                        )
                        .fillMaxWidth(),
                    hint = HintContent(""),
                    maxLines = 99,
                    fontSize = 14.sp,
                    verticalAlignment = Alignment.Top,
                    actions = KeyboardActions(
                        onDone = { KeyboardUtils.hideSoftInput(this@CoreRoleAct) },
                        onSearch = {}
                    ),
                    cursorBrush = SolidColor(colorResource(R.color.main_color))
                )

                Text(
                    text = "核心动机", fontSize = 15.sp, color = colorResource(R.color.gray_7E9CBA),
                    modifier = Modifier.padding(
                        top = 28.dp
                    ), fontWeight = FontWeight.Medium
                )
                GoodTextField(
                    value = role.motive,
                    onValueChange = { role.motive = it },
                    modifier = Modifier
                        .padding(
                            top = 15.dp,
                        )
                        .fillMaxWidth(),
                    hint = HintContent(""),
                    maxLines = 99,
                    fontSize = 14.sp,
                    verticalAlignment = Alignment.Top,
                    actions = KeyboardActions(
                        onDone = { KeyboardUtils.hideSoftInput(this@CoreRoleAct) },
                        onSearch = {}
                    ),
                    cursorBrush = SolidColor(colorResource(R.color.main_color))
                )

                // Adds space inside the card below the last field, in addition to the card's 20dp
                // bottom margin.
                VerticalSpace(20.dp)

            }
        }
    }

    /**
     * Nothing is bound here: screen state reaches the UI through Compose state and bindingMessage.
     */
    override fun bindViewModel(viewBinding: ActivityComposeBinding, viewMode: CoreRoleActVM) {
    }

    override fun onUiEvent(event: RefreshEvent) {
    }
}
