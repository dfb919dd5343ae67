/*
 * Builds a phone-or-WeChat login screen in Jetpack Compose and sends the login request once the
 * user's input passes local checks. initCompose reads the starting login type from the intent and
 * hosts LoginPage. LoginPage shows either the SMS form (type 1) or the WeChat panel (type 2), and
 * the user can switch between them. The phone, code and agreement values are MutableState objects
 * held on LoginVM, so the UI and doLogin read the same state. The activity closes when the view
 * model's loginSuccess emits.
 */
package com.evvovia.aicartoon.ui.act

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.blankj.utilcode.util.RegexUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseVMActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.databinding.ActivityComposeBinding
import com.evvovia.aicartoon.dialog.TextDialogCompose
import com.evvovia.aicartoon.ext.FlowExtensions
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.ext.ToastUtils.showToast
import com.evvovia.aicartoon.ui.vm.LoginVM
import com.evvovia.aicartoon.ui.vm.ResultCallback
import com.evvovia.aicartoon.ui.vm.loginPhoneCodeRequest
import com.evvovia.aicartoon.ui.vm.loginRequest
import java.util.LinkedHashMap

/**
 * The activity inflates a single compose host layout, and all of its visible UI comes from
 * LoginPage rather than from view binding or click callbacks.
 */
class LoginAct : BaseVMActivity<LoginVM, ActivityComposeBinding>() {

    /**
     * Returns the layout whose cui view later receives the Compose content in initCompose.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_compose
    }

    override fun initData() {
        initWindow()
    }

    /**
     * Draws the whole screen from one login-type state. A value of 1 shows the SMS form, 2 shows
     * the WeChat panel, and the agreement row, the main button and the mode toggle change with it.
     * A value that is neither, for example 3 from the intent, shows neither panel and labels the
     * button as WeChat. doLogin still treats that value as a phone login, since it only branches
     * on 2.
     */
    @Composable
    fun LoginPage(loginType: Int, vm: LoginVM) {
        // remember only wraps the view model's existing MutableState objects, so edits made here
        // are the same values doLogin later reads from vm.
        val phone = remember { vm.phone }
        val code = remember { vm.code }
        val agree = remember { vm.agreed }
        // Seeded once from loginType. Later recompositions with a different argument do not reset
        // it, because remember has no key.
        val loginTypeState = remember { mutableIntStateOf(loginType) }
        // Animated top padding of the agreement row: 28dp in SMS mode and 87dp in WeChat mode.
        // ruleDp2 below uses the opposite values, so switching modes animates the gap between the
        // row and the button.
        val ruleDp1 =
            animateDpAsState(
                (if (loginTypeState.intValue == 1) 28 else 87).dp,
                label = "ruleDp"
            )
        // Top padding of the login button: 87dp in SMS mode, which leaves room below the agreement
        // row, and 28dp in WeChat mode.
        val ruleDp2 =
            animateDpAsState(
                (if (loginTypeState.intValue == 1) 87 else 28).dp,
                label = "ruleDp"
            )
        // Set by doLogin when the agreement is not ticked, and it makes the consent dialog at the
        // end of the column appear.
        val showRule = remember { mutableStateOf(false) }
        // Shared with CountdownTimerButton, so tapping "get code" with an empty phone number moves
        // focus to the phone field.
        val phoneFocusRequester = remember { FocusRequester() }
        val mContext = LocalContext.current

        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxSize()
                .background(color = colorResource(id = R.color.black_0E1B29))
        ) {
            // A 55dp tap target around a 16dp arrow that closes the activity.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .padding(top = 20.dp)
                    .size(55.dp)
                    .clickable(onClick = { finish() })
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.arr_left_black),
                    contentDescription = "iconBack",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(16.dp),
                    contentScale = ContentScale.FillBounds
                )
            }
            // SMS form, composed only while the type is 1.
            AnimatedVisibility(
                visible = loginTypeState.intValue == 1
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(text = "手机号有效快速登录", color = Color.White, fontSize = 20.sp)
                    Text(
                        text = "输入验证码完成登录或注册",
                        color = colorResource(id = R.color.gray_6C767C),
                        fontSize = 16.sp
                    )
                    // Phone input. It writes straight into vm.phone and applies no length or
                    // character filtering, so all validation happens in doLogin.
                    BasicTextField(
                        value = phone.value,
                        onValueChange = {
                            phone.value = it
                        },
                        modifier = Modifier
                            .focusRequester(phoneFocusRequester)
                            .padding(top = 36.dp)
                            .fillMaxWidth()
                            .padding(horizontal = 28.dp)
                            .height(44.dp)
                            .background(
                                color = colorResource(id = R.color.black_222A35),
                                shape = RoundedCornerShape(10.dp)
                            ),
                        maxLines = 1,
                        singleLine = true,
                        textStyle = TextStyle(color = Color.White, fontSize = 15.sp),
                        cursorBrush = SolidColor(value = Color.White),
                        keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Next,
                            keyboardType = KeyboardType.NumberPassword
                        ),
                        decorationBox = { innerTextField ->
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier.fillMaxSize()
                            ) {
                                // Fixed country-code prefix that is drawn inside the field. It is
                                // not part of the entered value and is not sent with the request.
                                Text(
                                    text = "+86 |",
                                    modifier = Modifier.padding(start = 10.dp, end = 10.dp)
                                )
                                Box(
                                    contentAlignment = Alignment.CenterStart,
                                    modifier = Modifier.weight(1f)
                                ) {
                                    // The placeholder sits behind innerTextField in the same Box
                                    // and is drawn only while the value is empty.
                                    if (phone.value.isEmpty()) {
                                        Text(
                                            text = "请输入您的手机号",
                                            fontSize = 15.sp,
                                            color = colorResource(id = R.color.gray_6C767C),
                                        )
                                    }
                                    innerTextField()
                                }
                            }
                        },
                    )
                    Row(
                        modifier = Modifier.padding(top = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Verification code input, fixed at 135dp wide. doLogin later requires
                        // exactly 6 characters after trimming.
                        BasicTextField(
                            value = code.value,
                            onValueChange = {
                                code.value = it
                            },
                            modifier = Modifier
                                .height(44.dp)
                                .width(135.dp)
                                .background(
                                    colorResource(id = R.color.black_222A35),
                                    shape = RoundedCornerShape(10.dp)
                                ),
                            maxLines = 1,
                            singleLine = true,
                            textStyle = TextStyle(color = Color.White, fontSize = 15.sp),
                            cursorBrush = SolidColor(value = Color.White),
                            keyboardOptions = KeyboardOptions(
                                imeAction = ImeAction.Done,
                                keyboardType = KeyboardType.NumberPassword
                            ),
                            decorationBox = { innerTextField ->
                                Box(contentAlignment = Alignment.CenterStart) {
                                    if (code.value.isEmpty()) {
                                        Text(
                                            text = "请输入验证码",
                                            fontSize = 15.sp,
                                            modifier = Modifier.padding(start = 10.dp),
                                            color = colorResource(id = R.color.gray_6C767C),
                                        )
                                    }
                                    innerTextField()
                                }
                            }
                        )
                        // The lambda clears any previously typed code each time a new code is
                        // requested.
                        CountdownTimerButton(Modifier, phoneFocusRequester, vm, {
                            code.value = ""
                        })
                    }
                }
            }
            // WeChat panel, composed only while the type is 2. It is purely visual, and the actual
            // authorization starts from the main button through doLogin.
            AnimatedVisibility(
                visible = loginTypeState.intValue == 2
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        modifier = Modifier
                            .padding(top = 32.dp)
                            .size(80.dp)
                            .background(
                                brush = Brush.horizontalGradient(
                                    colors = listOf(Color(0xFF72DB4E), Color(0xFF6AE33E)),
                                ), shape = RoundedCornerShape(20.dp)
                            ), contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(id = R.mipmap.icon_wechat),
                            contentDescription = "iconWechat",
                            modifier = Modifier.size(50.dp)
                        )
                    }
                    Text(
                        text = "微信授权登录",
                        fontSize = 20.sp,
                        modifier = Modifier.padding(top = 16.dp),
                        color = Color.White
                    )
                    Text(
                        text = "使用微信登录完成身份验证",
                        fontSize = 16.sp,
                        modifier = Modifier
                            .padding(top = 5.dp)
                            .padding(bottom = 25.dp),
                        color = colorResource(id = R.color.gray_6C767C),
                        textAlign = TextAlign.Center
                    )
                }
            }
            // Consent row. Its top padding follows the animated ruleDp1, so it moves when the mode
            // changes.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .padding(start = 31.dp, end = 31.dp, top = ruleDp1.value)
            ) {
                // The RadioButton is used as a toggle: each tap flips agree, so tapping it while
                // selected clears the consent again.
                RadioButton(
                    agree.value, { agree.value = !agree.value },
                    modifier = Modifier.size(15.dp),
                    colors = RadioButtonColors(
                        selectedColor = colorResource(R.color.main_color),
                        unselectedColor = colorResource(R.color.gray_6C767C),
                        disabledSelectedColor = colorResource(R.color.gray_6C767C),
                        disabledUnselectedColor = colorResource(R.color.gray_6C767C)
                    )
                )
                Text(
                    text = "已阅读并同意",
                    color = colorResource(id = R.color.gray_6B7F92),
                    fontSize = 12.sp,
                    modifier = Modifier.padding(start = 10.dp),
                )
                // Passes 0 to WebPageOpener here and 1 for the second link. The tapped link
                // chooses which value is passed.
                Text(
                    text = "《用户协议》",
                    color = colorResource(id = R.color.blue_68CAFF),
                    fontSize = 12.sp,
                    modifier = Modifier.clickable(onClick = {
                        WebPageOpener(mContext, 0).invoke()
                    }),
                )
                Text(
                    text = "和",
                    color = colorResource(id = R.color.gray_9d9ea2),
                    fontSize = 12.sp,
                )
                Text(
                    text = "《隐私政策》",
                    color = colorResource(id = R.color.blue_68CAFF),
                    fontSize = 12.sp,
                    modifier = Modifier.clickable(onClick = {
                        WebPageOpener(mContext, 1).invoke()
                    }),
                )
            }
            // Main action button. Its top padding follows ruleDp2, and tapping it runs doLogin
            // with the current mode and the shared showRule state.
            Box(
                modifier = Modifier
                    .padding(start = 20.dp, end = 20.dp, top = ruleDp2.value)
                    .fillMaxWidth()
                    .height(44.dp)
                    .background(
                        Brush.horizontalGradient(
                            colors = listOf(Color(0xFF6BD9FF), Color(0xFF576AFF)),
                        ), shape = RoundedCornerShape(10.dp),
                    )
                    .clickable(onClick = {
                        doLogin(loginTypeState.intValue, vm, mContext, showRule)
                    }), contentAlignment = Alignment.Center
            ) {
                // A label of "login now" applies only when the type is exactly 1. Any other value
                // shows the WeChat label.
                Text(
                    text = if (loginTypeState.intValue == 1) "立即登录" else "微信登录",
                    fontSize = 16.sp, color = Color.White, fontWeight = FontWeight.Medium,
                )
            }
            // A weighted spacer that pushes the "other login methods" section to the bottom of the
            // screen.
            Box(modifier = Modifier.weight(1f))
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(horizontal = 31.dp)
            ) {
                HorizontalDivider(
                    color = colorResource(id = R.color.black_222A35),
                    thickness = 1.dp,
                    modifier = Modifier.weight(1f)
                )
                Text(
                    text = "其他登录方式",
                    color = colorResource(id = R.color.gray_6C767C),
                    fontSize = 12.sp,
                    modifier = Modifier.padding(horizontal = 5.dp),
                )
                HorizontalDivider(
                    color = colorResource(id = R.color.black_222A35),
                    thickness = 1.dp,
                    modifier = Modifier.weight(1f)
                )
            }
            Row(
                modifier = Modifier
                    .padding(top = 32.dp, bottom = 44.dp)
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .weight(1f)
                        .clickable(onClick = { finish() })
                ) {
                    Image(
                        painter = painterResource(id = R.mipmap.icon_phone),
                        contentDescription = "iconPhone",
                        modifier = Modifier.size(44.dp),
                    )
                    Text(
                        text = "手机号登录",
                        modifier = Modifier.padding(top = 5.dp),
                        color = colorResource(id = R.color.gray_6C767C),
                        fontSize = 12.sp
                    )
                }
                // Toggles the mode: 1 becomes 2, and any other value, including 2, becomes 1.
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .weight(1f)
                        .clickable(onClick = {
                            loginTypeState.intValue =
                                if (loginTypeState.intValue == 1) 2 else 1
                        })
                ) {
                    // The icon and label show the mode the user would switch to, not the current
                    // one. In WeChat mode they offer SMS, and otherwise they offer WeChat.
                    Image(
                        painter = if (loginTypeState.intValue == 2) painterResource(
                            R.mipmap.icon_phone_message
                        ) else painterResource(R.mipmap.icon_wechat_round),
                        contentDescription = "iconPhone",
                        modifier = Modifier.size(44.dp),
                    )
                    Text(
                        text = if (loginTypeState.intValue == 2) "短信登录" else "微信一键登录",
                        modifier = Modifier.padding(top = 5.dp),
                        color = colorResource(id = R.color.gray_6C767C),
                        fontSize = 12.sp
                    )
                }
            }

            // The consent dialog is part of the composition only while showRule is true, so
            // dismissing it simply removes it.
            if (showRule.value) {
                // Confirming records consent, hides the dialog and retries doLogin with the same
                // mode. On the phone path the retry runs all field checks again, and they pass
                // unless the fields changed in the meantime.
                TextDialogCompose(
                    content = "您需要同意”用户协议”和”隐私政策”,我们才能继续为您提供服务。",
                    onConfirm = {
                        agree.value = true
                        showRule.value = false
                        doLogin(loginTypeState.intValue, vm, mContext, showRule)
                    },
                    onDismiss = { showRule.value = false },
                )
            }
        }
    }

    // type 2 is the WeChat login, any other type logs in with phone number and SMS code
    fun doLogin(type: Int, vm: LoginVM, mContext: Context, showRule: MutableState<Boolean>) {
        // Reads the view model's states at call time, so the values are current even when this
        // runs from the dialog's confirm callback.
        val phone = vm.phone
        val agree = vm.agreed
        // The WeChat path only checks consent and then hands off to the WeChat SDK. No phone or
        // code validation applies to it.
        if (type == 2) {
            if (!agree.value) {
                showRule.value = true
                return
            }
            val api: IWXAPI = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID")
            // When the WeChat app is not installed, no request is sent and only a toast is shown.
            if (api.isWXAppInstalled) {
                // Builds an OAuth authorization request with the user-info scope and sends it to
                // the WeChat app.
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                req.state = "wechat_sdk_demo_test"
                api.sendReq(req)
            } else showToast(getString(R.string.wechat_not_install))
            return
        }
        val code = vm.code
        // The phone-path checks run in a fixed order: empty phone, empty code, phone format, code
        // length, then consent. The first failure shows its toast and returns, so the consent
        // dialog appears only after every field check has passed.
        val phoneStr = phone.value
        val codeStr = code.value
        // TextUtils.isEmpty does not trim, so a phone value of only spaces gets past this check
        // and fails the format check next.
        if (TextUtils.isEmpty(phoneStr)) {
            showToast("请输入手机号")
            return
        }
        if (TextUtils.isEmpty(codeStr)) {
            showToast("请输入验证码")
            return
        }
        // The format is checked on the trimmed value. For example, " 13800138000 " passes because
        // the surrounding spaces are removed first.
        if (!RegexUtils.isMobileSimple(phoneStr.trim())) {
            showToast("请输入正确的手机号")
            return
        }
        // The length is counted after trimming. For example, "12345 " has length 5 and is
        // rejected, while "123456" passes.
        if (codeStr.trim().length != 6) {
            showToast("请输入正确的验证码")
            return
        }
        // Consent is checked last on this path. The dialog's confirm callback sets agree and calls
        // doLogin again.
        if (!agree.value) {
            showRule.value = true
            return
        }
        // LinkedHashMap keeps insertion order, so the request carries phone first and then code.
        // Both values are trimmed here to match what was validated.
        val params: MutableMap<String, String> = LinkedHashMap()
        params["phone"] = phoneStr.trim()
        params["code"] = codeStr.trim()
        // launchRequest takes the view model, the request body, a success handler and an error
        // handler. Errors only show the returned errorMsg as a toast, and the form stays filled in
        // so the user can retry.
        FlowExtensions.launchRequest(vm,
            {
                loginRequest(params)
            },
            {
                // The result is passed to ResultCallback with type 2. Closing the screen is
                // handled separately, through the loginSuccess observer in observeData.
                ResultCallback(vm, 2).invoke(it)
            },
            {
                showToast(it.errorMsg)
            },
        )
    }

    /**
     * Button that requests an SMS code and then shows a countdown label. While smsSending is true
     * the button is disabled, and the label shows countdown seconds.
     */
    @Composable
    fun CountdownTimerButton(
        modifier: Modifier, focusRequester: FocusRequester,
        vm: LoginVM, onCodeSent: () -> Unit,
    ) {
        // The countdown and the sending flag are local to this composable and are handed to
        // ResendCountDownTimer, which gets both so the label can follow them.
        val countdown = remember { mutableIntStateOf(0) }
        val smsSending = remember { mutableStateOf(false) }

        // One timer instance is kept for the life of the composition, so repeated recompositions
        // do not create new timers.
        val timer = remember { ResendCountDownTimer(countdown, smsSending) }
        // Keyed on Unit, so it is set up once. The timer is cancelled when the button leaves
        // composition, for example when the user switches to WeChat mode.
        DisposableEffect(Unit) {
            onDispose { timer.cancel() }
        }

        TextButton(
            onClick = {
                if (TextUtils.isEmpty(vm.phone.value)) {
                    focusRequester.requestFocus()
                } else {
                    // The button is disabled and the counter is set to 60 before the request is
                    // launched, so a second tap cannot start a parallel request.
                    smsSending.value = true
                    countdown.intValue = 60
                    // The success handler is empty. A failed request only shows a toast, and
                    // nothing in this handler changes smsSending or the countdown.
                    FlowExtensions.launchRequest(vm, { loginPhoneCodeRequest(vm) }, {}, { ToastUtils.showToast(it.errorMsg) })
                    timer.start()
                    // Clears the code field, so a code typed for an earlier request is not
                    // submitted with the new one.
                    onCodeSent()
                }
            },
            modifier = modifier
                .padding(end = 28.dp)
                .size(width = 78.dp, height = 26.dp),
            enabled = !smsSending.value,
            contentPadding = PaddingValues(0.dp),
        ) {
            // While sending, the label shows the remaining seconds, for example "re-get (60s)"
            // right after a tap.
            Text(
                text = if (!smsSending.value) "获取验证码" else "重新获取(${countdown.intValue}s)",
                color = Color.White,
                fontWeight = FontWeight.SemiBold,
                fontSize = 12.sp
            )
        }
    }


    /**
     * LOGIN_ACT_TYPE defaults to 1, so a caller that passes no extra gets the SMS form.
     */
    override fun initCompose() {
        val loginType = intent.getIntExtra("LOGIN_ACT_TYPE", 1)
        // The whole screen is drawn inside the cui view of the binding, with the activity's view
        // model passed down to LoginPage.
        mBinding.cui.setContent {
            LoginPage(loginType, vm)
        }
    }

    /**
     * Any emission of loginSuccess closes the screen. The emitted value is ignored.
     */
    override fun observeData() {
        vm.loginSuccess.observe(this) {
            finish()
        }
    }

    /**
     * Left empty because all clicks in this screen are handled by Compose modifiers rather than by
     * view listeners.
     */
    override fun normalClick(view: View?) {

    }

    /**
     * Closes the activity, the same as the back arrow does.
     */
    fun exit() {
        finish()
    }

    override fun singeClick(view: View?) {
    }

    /**
     * Empty, so refresh events reaching this activity have no effect.
     */
    override fun onUiEvent(event: RefreshEvent) {

    }

    /**
     * Empty because the compose host needs no view-model binding beyond what initCompose passes to
     * LoginPage.
     */
    override fun bindViewModel(viewBinding: ActivityComposeBinding, viewMode: LoginVM) {
    }

}
