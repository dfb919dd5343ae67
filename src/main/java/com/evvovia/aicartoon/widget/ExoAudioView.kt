/*
 * Audio player view that wraps an ExoPlayer with a play/pause button, a seek bar and labels for
 * the current and total time. initView builds the player and registers a Player.Listener that
 * swaps the button image when playback starts or stops and fills in the seek bar maximum and total
 * time once the media is READY. It then starts a 200 ms handler loop that moves the seek bar and
 * the current-time label while audio plays. Playback begins through playLocalFile or playUrl, and
 * dragging the seek bar seeks while paused, then resumes on release. onDestroy releases the player
 * and stops the loop, and it only runs when the view is registered as a lifecycle observer.
 */
package com.evvovia.aicartoon.widget

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.util.LogU

import java.io.File
import java.util.Formatter
import java.util.Locale

class ExoAudioView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver, View.OnClickListener {

    lateinit var playState: ImageView
    private lateinit var mProgress: SeekBar
    private lateinit var tvCurrentPlayTime: TextView
    private lateinit var tvTotalPlayTime: TextView
    /**
     * Optional outside button set by bindPlayButton; onClick and updatePlayState treat it the same
     * as playState.
     */
    private var secondPlayStateView: ImageView? = null
    private lateinit var exoplayer: ExoPlayer

    /**
     * mFormatter writes into this builder, so formatTime clears it before each call.
     */
    private lateinit var mFormatBuilder: StringBuilder
    private lateinit var mFormatter: Formatter
    /**
     * Last state seen by onPlaybackStateChanged; onClick checks it for STATE_ENDED to restart from
     * the beginning.
     */
    private var playbackState: Int = 0
    private var currentPosition: Long = 0L
    private var hidden: Boolean = false

    // PROGRESS_UPDATE_INTERVAL:进度条更新时间间隔
    val PROGRESS_UPDATE_INTERVAL: Long = 200
    /**
     * Value in milliseconds; ExoPlayer returns C.TIME_UNSET until the duration is known.
     */
    val maxDuration: Long  // 音频时长
        get() = exoplayer.duration

    private val handler: Handler = Handler()

    /**
     * Reposts itself every PROGRESS_UPDATE_INTERVAL ms whatever the play state, so the loop runs
     * from initView until onDestroy removes it; it only updates the UI while playing.
     */
    private val progressRunnable: Runnable = Runnable {
        if (exoplayer.isPlaying) { //监听播放
            tvCurrentPlayTime.text = formatTime(exoplayer.currentPosition)
            setPlayProgressChangeListener
            // Seek bar units are milliseconds, the same as the max set in STATE_READY; toInt caps
            // this at about 24.8 days.
            mProgress.progress = exoplayer.currentPosition.toInt()
        }
        handler.postDelayed(progressRunnable, PROGRESS_UPDATE_INTERVAL)
    }

    private val seekBarListener = SeekBarChangeHandler()

    /**
     * The builder must exist before initView wraps it in mFormatter.
     */
    init {
        mFormatBuilder = StringBuilder()

        initView()
    }


    private fun initView() {
        mFormatter = Formatter(mFormatBuilder, Locale.getDefault())

        val view = View.inflate(context, R.layout.audio_view, this)

        tvCurrentPlayTime = view.findViewById(R.id.tvCurrentPlayTime)!!
        tvTotalPlayTime = view.findViewById(R.id.tvTotalPlayTime)!!
        mProgress = view.findViewById(R.id.seekBar)!!
        playState = view.findViewById(R.id.ivPlayState)!!
        playState.setOnClickListener(this)

        // Each view builds and owns its own player, which onDestroy releases.
        exoplayer = ExoPlayer.Builder(this.context).build()
        exoplayer.repeatMode = Player.REPEAT_MODE_OFF

        // 设置音频属性，标识媒体项的用法和数据类型
        val audioAttributes = AudioAttributes.Builder().setUsage(C.USAGE_MEDIA)
            .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC).build()
        // Passing true lets ExoPlayer handle audio focus for this playback.
        exoplayer.setAudioAttributes(audioAttributes, true)

        // 移除视频显示
        exoplayer.setVideoSurface(null)

        exoplayer.addListener(object : Player.Listener {

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                updatePlayState()
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when (playbackState) {
                    Player.STATE_ENDED -> {
                        setPlayProgressChangeListener
                    }

                    Player.STATE_READY -> {
                        // The duration is only known once READY, so the max and the total label
                        // are set here; for example, 95,000 ms shows 01:35.
                        mProgress.max = exoplayer.duration.toInt()
                        tvTotalPlayTime.text = formatTime(exoplayer.duration)
                    }
                }
                // Stored before updatePlayState so that onClick sees the latest state.
                this@ExoAudioView.playbackState = playbackState
                updatePlayState()
                playStateChangeListener
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                ToastUtils.showToast("播放器错误")
            }

            /**
             * 监听PLAYER的进度改变
             */
            override fun onPositionDiscontinuity(
                oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                reason: Int
            ) {
                super.onPositionDiscontinuity(oldPosition, newPosition, reason)
            }
        })

        // The loop starts at construction, before any media is set; until playback begins it only
        // reposts.
        handler.post(progressRunnable)    // 开始监听播放器进度改变
        mProgress.setOnSeekBarChangeListener(seekBarListener)

        if (hidden){
            view.visibility = View.INVISIBLE
        }
    }

    /**
     * 更新当前时间
     */
    fun updateTimeText() {
        tvTotalPlayTime.text = formatTime(exoplayer.duration)
        currentPosition = exoplayer.currentPosition
        tvCurrentPlayTime.text = formatTime(currentPosition)
    }

    /**
     * 播放音频,必须是本地文件
     */
    fun playLocalFile(filePath: String?) {
        // A null or empty path is ignored and nothing plays.
        if (TextUtils.isEmpty(filePath))
            return
        LogU.d("音频链接", filePath!!)

        val mediaItem = MediaItem.fromUri(Uri.fromFile(File(filePath)))
        // setMediaItem replaces any current item, and prepare followed by play starts it once
        // buffered.
        exoplayer.setMediaItem(mediaItem)
        exoplayer.prepare()
        exoplayer.play()
    }

    /**
     * 播放音频,必须为网络连接
     */
    fun playUrl(url: String?) {
        if (TextUtils.isEmpty(url))
            return
        LogU.d("音频链接", url!!)

        // The string is parsed as a URI, not wrapped as a file path the way playLocalFile does it.
        val mediaItem = MediaItem.fromUri(url!!)
        exoplayer.setMediaItem(mediaItem)
        exoplayer.prepare()
        exoplayer.play()
    }

    fun pause() {
        exoplayer.pause()
    }

    /**
     * 更新播放器的播放状态,播放状态不同，图片也不同
     */
    private fun updatePlayState() {
        // Both the inner and the bound outside buttons get the same background.
        if (exoplayer.isPlaying) {
            this@ExoAudioView.playState.setBackgroundResource(R.mipmap.pause_round_white)   // 播放
            secondPlayStateView?.setBackgroundResource(R.mipmap.pause_round_white)
        } else {
            this@ExoAudioView.playState.setBackgroundResource(R.mipmap.play_round_purple)    // 暂停
            secondPlayStateView?.setBackgroundResource(R.mipmap.play_round_purple)
        }
    }

    /**
     * Example: 3,725,000 ms is 3725 s, which gives hh=1, mm=2, ss=5 and "1:02:05"; 65,000 ms has
     * no hours and gives "01:05".
     */
    private fun formatTime(millis: Long): String {
        val seconds: Long = millis / 1000
        val ss: Long = seconds % 60
        val mm: Long = seconds / 60 % 60
        val hh: Long = seconds / 3600
        // Formatter appends to the builder, so without this reset each result would contain all
        // earlier ones.
        mFormatBuilder.setLength(0)
        return if (hh > 0) {
            mFormatter.format("%d:%02d:%02d", hh, mm, ss).toString()
        } else {
            mFormatter.format("%02d:%02d", mm, ss).toString()
        }
    }

    /**
     * For example "00:12/01:35", read from the labels as they are shown.
     */
    val playText: String
        get() = tvCurrentPlayTime.text.toString() + "/" + tvTotalPlayTime.text.toString()


    /**
     * 滑动条改变监听器
     */
    private inner class SeekBarChangeHandler : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Progress set by the update loop arrives with fromUser false, so only user drags
            // seek.
            if (fromUser) {
                exoplayer.seekTo(progress.toLong())
                // Each drag step seeks and pauses, so the audio stays silent until the finger
                // lifts.
                exoplayer.pause()
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            // Resumes even if the audio was paused before the drag began.
            exoplayer.play()
        }
    }

    /**
     * 当前播放状态改变监听
     */
    var playStateChangeListener: WidgetMarkerC? = null

    var setPlayProgressChangeListener: WidgetMarkerB? = null

    /** A second play/pause button outside this view, kept in step with the inner one. */
    fun bindPlayButton(button: ImageView) {
        secondPlayStateView = button
        // The same listener serves both buttons, and onClick tells them apart by identity.
        button.setOnClickListener(this)
        // Syncs the new button's image with the current play state straight away.
        updatePlayState()
    }

    override fun onClick(v: View?) {
        if (v == playState || v == secondPlayStateView) {
            if (exoplayer.isPlaying) {
                exoplayer.pause()
            } else {
                // After STATE_ENDED the position sits at the end, so play alone would stop at
                // once; it seeks to 0 first.
                if (playbackState == Player.STATE_ENDED) {
                    exoplayer.seekTo(0)
                }
                exoplayer.play()
            }
            // Refreshes both labels now instead of waiting for the next loop tick.
            updateTimeText()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        exoplayer.stop()
        exoplayer.release()
        // Removes the pending loop, which would otherwise keep reposting after the player is
        // released.
        handler.removeCallbacks(progressRunnable)    // 取消掉对进度条的刷新
    }

}
