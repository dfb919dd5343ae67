package com.evvovia.aicartoon.ext

import androidx.databinding.Observable
import androidx.databinding.ObservableField

/** Runs block with the new value each time the field is set. */
fun <T> ObservableField<T>.observeEvent(block: (T?) -> Unit) {
    addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            block(get())
        }
    })
}
