/*
 * Lets the user tune text-to-speech volume, speed and pitch with three seek bars in a bottom
 * dialog. Moving a bar or tapping its reset view updates the label beside it. Confirm converts the
 * three positions and passes them as strings to the host's nativeNui, then sets needsUpdate and
 * puts 3 into the view model's progress. For a VIP user whose audio is not yet converted, it also
 * sets the preview hint. initData must run before any click or seek event, because the views are
 * lateinit.
 */
package com.evvovia.aicartoon.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseDialog
import com.evvovia.aicartoon.ui.act.Text2AudioAct
import com.evvovia.aicartoon.ui.vm.Text2AudioActVM
import com.evvovia.aicartoon.util.MMKVUtil

class Tx2AuSettingDialog(context: Context) : BaseDialog(context),
    View.OnClickListener,
    SeekBar.OnSeekBarChangeListener {
    override fun getLayoutId(): Int = R.layout.dialog_text2audio

    override fun initViews() {
        window?.setGravity(Gravity.BOTTOM)
        window?.attributes?.width = ScreenUtils.getScreenWidth()
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    /**
     * While null, confirm only dismisses and no setting is applied.
     */
    var host: Text2AudioAct? = null

    override fun initData() {
        findViewById<View>(R.id.tvCancel)!!.setOnClickListener(this)
        findViewById<View>(R.id.tvConfirm)!!.setOnClickListener(this)
        findViewById<View>(R.id.viewAlbumResetClick)!!.setOnClickListener(this)
        findViewById<View>(R.id.viewSpeedResetClick)!!.setOnClickListener(this)
        findViewById<View>(R.id.viewTOfVResetClick)!!.setOnClickListener(this)

        tvVolume = findViewById(R.id.tvAlbum)!!
        tvSpeed = findViewById(R.id.tvSpeed)!!
        tvTofV = findViewById(R.id.tvTOfV)!!

        seekBarVolume = findViewById(R.id.seekBarAlbum)!!
        seekBarSpeed = findViewById(R.id.seekBarSpeed)!!
        seekBarTOfV = findViewById(R.id.seekBarTOfV)!!

        seekBarVolume.setOnSeekBarChangeListener(this)
        seekBarSpeed.setOnSeekBarChangeListener(this)
        seekBarTOfV.setOnSeekBarChangeListener(this)
    }

    private lateinit var tvVolume: TextView
    private lateinit var tvSpeed: TextView
    private lateinit var tvTofV: TextView
    private lateinit var seekBarVolume: SeekBar
    private lateinit var seekBarSpeed: SeekBar
    private lateinit var seekBarTOfV: SeekBar
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tvCancel -> dismiss()
            // After the conversions on confirm, the reset values give volume 1.0, speed 1.0 and
            // pitch 0. Setting progress also fires onProgressChanged, so the labels follow.
            R.id.viewAlbumResetClick -> seekBarVolume.progress = 50
            R.id.viewSpeedResetClick -> seekBarSpeed.progress = 10
            R.id.viewTOfVResetClick -> seekBarTOfV.progress = 500
            R.id.tvConfirm -> {
                host?.apply {
                    val volume = seekBarVolume.progress
                    // A bar at 15 gives speed 1.5.
                    val speed = seekBarSpeed.progress.toFloat() / 10
                    // Pitch is centred on 500, so a bar at 620 sends 120 and one at 380 sends
                    // -120.
                    val pitch = seekBarTOfV.progress - 500

                    nativeNui.apply {
                        setparamTts("speed_level", speed.toString())
                        setparamTts("pitch_level", pitch.toString())
                        // Volume is scaled so that 50 sends "1.0" and 100 sends "2.0".
                        setparamTts("volume", (volume.toFloat() / 50).toString())
                    }
                    needsUpdate = true
                    (vm as Text2AudioActVM).progress.value = 3
                    if (MMKVUtil.User.isVip) {
                        if (!converted) {
                            (vm as Text2AudioActVM).previewHint.value = "重新转换"
                        }
                    }
                }

                dismiss()
            }
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        when (seekBar?.id) {
            // The label shows the raw bar position, while confirm sends it divided by 50.
            R.id.seekBarAlbum -> tvVolume.text = seekBar!!.progress.toString()
            R.id.seekBarSpeed -> tvSpeed.text = ((seekBar!!.progress.toFloat()) / 10).toString()
            R.id.seekBarTOfV -> tvTofV.text = (seekBar!!.progress - 500).toString()
        }
    }

    /**
     * Required by SeekBar.OnSeekBarChangeListener; the labels change only in onProgressChanged.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }
}
