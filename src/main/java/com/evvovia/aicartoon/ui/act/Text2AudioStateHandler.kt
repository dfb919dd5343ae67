/*
 * A callback whose behaviour depends on which constructor is used. The (state, vm) order stores
 * edited text and updates a character counter. The (vm, state) order drives an ExoAudioView from
 * the view model's progress, with state holding the path of the local audio file.
 */
package com.evvovia.aicartoon.ui.act

import androidx.compose.runtime.MutableState
import com.evvovia.aicartoon.ui.vm.Text2AudioActVM
import com.evvovia.aicartoon.util.LogU
import com.evvovia.aicartoon.widget.ExoAudioView

class Text2AudioStateHandler : (Any?) -> Unit {
    private val state: MutableState<String>
    private val vm: Text2AudioActVM
    private val action: Int

    constructor(vm: Text2AudioActVM, state: MutableState<String>) {
        this.action = 1
        this.vm = vm
        this.state = state
    }

    constructor(state: MutableState<String>, vm: Text2AudioActVM) {
        this.action = 0
        this.state = state
        this.vm = vm
    }

    override fun invoke(o: Any?) {
        when (action) {
            0 -> {
                val it = o as String
                state.value = it
                // For example, 12 characters give "12/5000".
                vm.charCount.value = "${it.length}/5000"
            }
            else -> {
                val audio = o as ExoAudioView
                val progress = vm.progress.value
                LogU.d("====>>>>播放刷新" + progress)
                // Progress 1 plays the file at state's path, 2 and 3 pause, and any other value
                // leaves the player untouched.
                when (progress) {
                    1 -> audio.playLocalFile(state.value)
                    2 -> audio.pause()
                    3 -> audio.pause()
                }
            }
        }
    }
}
