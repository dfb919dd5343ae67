package com.evvovia.aicartoon.ext

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.evvovia.aicartoon.base.BaseViewModel
import com.evvovia.aicartoon.net.ApiResponse
import com.evvovia.aicartoon.net.AppException
import com.evvovia.aicartoon.net.Error
import com.google.gson.JsonParseException
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object FlowExtensions {

    /**
     * Runs block on the IO dispatcher in the view model's scope. A response with the success code
     * gives its data to onSuccess; any other code, or a failed request, goes to onError as an
     * AppException on the main thread. It starts on a later turn of the main thread, so neither
     * is called inside this call, before the caller has set up what observes the answer.
     */
    fun <T> launchRequest(
        vm: BaseViewModel,
        block: suspend () -> ApiResponse<T>,
        onSuccess: (T) -> Any?,
        onError: (AppException) -> Any?
    ): Job = vm.viewModelScope.launch(Dispatchers.Main) {
        val response = try {
            withContext(Dispatchers.IO) { block() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            onError(toAppException(e))
            return@launch
        }
        if (response.isSucces()) onSuccess(response.data)
        else onError(AppException(response.code, response.message))
    }

    /** Calls action with the field's new value each time it is set. */
    fun <T> observe(field: ObservableField<T>, action: (T?) -> Unit) {
        field.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) = action(field.get())
        })
    }

    fun <T> collectEvent(flow: Flow<T>, action: suspend (T) -> Unit): Job =
        MainScope().launch { flow.collect(action) }

    fun toAppException(e: Throwable): AppException = when (e) {
        is AppException -> e
        is JsonParseException -> AppException(Error.PARSE_ERROR, e)
        is IOException, is retrofit2.HttpException -> AppException(Error.NETWORK_ERROR, e)
        else -> AppException(Error.UNKNOWN, e)
    }
}

fun <T> BaseViewModel.request(
    block: suspend () -> ApiResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit,
    isShowDialog: Boolean = false,
    loadingMessage: String = ""
): Job = FlowExtensions.launchRequest(this, block, success, error)

/** Calls action with the field's new value each time it is set. */
@Suppress("UNCHECKED_CAST")
fun <T> ObservableField<T>.observeChange(action: (T) -> Unit) = FlowExtensions.observe(this) { action(it as T) }

/** Runs block with the new value each time the field is set. */
fun <T> ObservableField<T>.observeEvent(block: (T?) -> Unit) = FlowExtensions.observe(this, block)
