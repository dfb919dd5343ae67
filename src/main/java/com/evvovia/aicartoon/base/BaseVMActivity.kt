package com.evvovia.aicartoon.base

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.databinding.ActivityBaseBinding
import com.evvovia.aicartoon.widget.TitleBar
import java.lang.reflect.ParameterizedType

/**
 * Base of the app's screens: shows activity_base (status bar gap, a title bar that stays hidden
 * until getTitleBar is used, the content container), inflates the data-binding layout of
 * getLayoutId into the container, creates the view model named by the first type argument, then
 * runs the hooks in the order preInit, initView, initData, initListener, bindViewModel,
 * observeData, initCompose.
 */
abstract class BaseVMActivity<VM : BaseViewModel, VB : ViewDataBinding> : BaseActivity() {

    lateinit var vm: VM
    lateinit var mBinding: VB
    lateinit var mRootView: View

    abstract fun getLayoutId(): Int

    open fun preInit() {}

    open fun initData() {}

    open fun initView() {}

    open fun initListener() {}

    abstract fun bindViewModel(viewBinding: VB, viewMode: VM)

    open fun observeData() {}

    open fun initCompose() {}

    /** Events posted through EventBus that BaseActivity does not handle itself. */
    open fun onUiEvent(event: RefreshEvent) {}

    open fun refreshUserInfo() {}

    open fun logout() {}

    /** Click on a view, called before singeClick. */
    abstract fun normalClick(view: View?)

    abstract fun singeClick(view: View?)

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val base = DataBindingUtil.setContentView<ActivityBaseBinding>(this, R.layout.activity_base)
        mRootView = base.root
        mBinding = DataBindingUtil.inflate(layoutInflater, getLayoutId(), base.flContainer, true)
        mBinding.lifecycleOwner = this
        val vmClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
        vm = ViewModelProvider(this)[vmClass]
        preInit()
        initView()
        initData()
        initListener()
        bindViewModel(mBinding, vm)
        observeData()
        initCompose()
    }

    override fun onMessageReceived(messageEvent: RefreshEvent) {
        onUiEvent(messageEvent)
    }

    /** The LOGIN_SUCCESS event (posted by a login) reaches each screen's user-info hook. */
    override fun onLoginSuccess() = refreshUserInfo()

    /** The LOGIN_OUT event (posted by SettingVM.logout) reaches each screen's logout hook. */
    override fun onLoginOut() = logout()

    /** Content drawn behind the status bar, with dark status bar icons off. */
    fun initWindow() {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
    }

    fun setFullscreen() {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        WindowCompat.getInsetsController(window, window.decorView).hide(WindowInsetsCompat.Type.statusBars())
    }

    fun getTitleBar(): TitleBar = findViewById<TitleBar>(R.id.tb_base_title)!!.also { it.visibility = View.VISIBLE }

    fun setStatusBarColor(colorRes: Int) {
        window.statusBarColor = ContextCompat.getColor(this, colorRes)
    }

    fun showLoadingDialog() = showLoading()

    fun dismissLoadingDialog() = dismissLoading()
}
