/*
 * Builds each fragment's view from a shared base layout that holds an empty view and a title bar,
 * then adds the subclass's data-bound layout to it, stretched to fill the container. It finds the
 * subclass's ViewModel type through reflection and gets that ViewModel from this fragment's store.
 * It also observes the ViewModel's event and state LiveData for the view's lifetime. Finally it
 * passes the binding and the ViewModel to bindViewModel, which subclasses implement.
 */
package com.evvovia.aicartoon.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.widget.TitleBar
import java.lang.reflect.ParameterizedType

abstract class BaseVMFragment<VM : BaseViewModel, VB : ViewDataBinding> : BaseFragment() {
    lateinit var viewModel: VM
    lateinit var mBinding: VB
    lateinit var mRootContainer: ViewGroup
    lateinit var contentView: View
    lateinit var emptyView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mRootContainer = inflater.inflate(R.layout.fragment_base, container, false) as ViewGroup
        emptyView = mRootContainer.findViewById(R.id.empty_base_fm)!!
        val emptyTextView = mRootContainer.findViewById<TextView>(R.id.tv_empty_text)
        val titleBar = mRootContainer.findViewById<TitleBar>(R.id.title_bar)
        if (layoutId() != 0) {
            contentView = LayoutInflater.from(mContext).inflate(layoutId(), null)
            val params = contentView.layoutParams
            // Binds the view that is already inflated, so the layout resource must be a data
            // binding layout.
            mBinding = DataBindingUtil.bind(contentView)!!
            // Setting this fragment as lifecycle owner lets LiveData used in layout expressions
            // refresh the views.
            mBinding.lifecycleOwner = this
            contentView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            mRootContainer.addView(contentView)
        }
        // The ViewModel class is the first type argument of the concrete subclass
        val managedType = javaClass.genericSuperclass
        if (managedType is ParameterizedType) {
            // For example, a subclass declared as BaseVMFragment<SomeVM, SomeBinding> yields
            // SomeVM's class here.
            val vmClass = managedType.actualTypeArguments[0] as Class<VM>
            // Because it uses this fragment's own store, the ViewModel belongs to this fragment
            // and is not shared with the activity.
            viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory).get(vmClass)
            //观察事件的变化
            viewModel.liveDataHolder().eventLiveData.observe(viewLifecycleOwner) { }

            viewModel.liveDataHolder().stateLiveData.observe(viewLifecycleOwner) { }
        }
        bindViewModel(mBinding, viewModel)
        return mRootContainer
    }

    /**
     * 绑定model
     */
    abstract fun bindViewModel(binding: VB, viewModel: VM)

}
