/*
 * Wraps two ExoPlayer instances in a custom layout that plays one media item in sync: the first
 * carries sound and drives the inline or full-screen controls, while the second is muted and
 * follows the first. Every play, pause, seek and speed change is sent to both players, and a
 * listener on the first also passes its seeks and play-when-ready state to the second. A 200 ms
 * handler loop, started when the view is built, copies the first player's position into the seek
 * bars and time labels. A second posted task hides the controls 5 seconds after they are shown.
 * The companion's loadVideo must run before playback, because it is what gives both players their
 * media and prepares them.
 */
package com.evvovia.aicartoon.widget

import android.content.Context
import android.graphics.Matrix
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.doOnLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.blankj.utilcode.util.TimeUtils
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.databinding.ActRmMaskedVideoBinding
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.ext.hide
import com.evvovia.aicartoon.ui.act.TaskListNavigator
import com.evvovia.aicartoon.util.LogU
import java.io.File
import java.util.Formatter
import java.util.Locale

/**
 * Implements DefaultLifecycleObserver so an owner that registers it gets both players released and
 * the progress loop stopped in onDestroy.
 */
class ExoVideoView : ConstraintLayout, DefaultLifecycleObserver, View.OnClickListener {

    constructor(context: Context) : super(context) {
        this.mContext = context
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.mContext = context
        initViews()
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyle: Int
    ) : super(context, attrs, defStyle) {
        this.mContext = context
        initViews()
    }

    private lateinit var mContext: Context

    /**
     * Does nothing if the controls are already hidden. A pinned controller stays on screen inline,
     * but in full-screen mode the inline group is always hidden.
     */
    fun hideControls() {
        if (!controlsVisible) return
        if (!controllerPinned) {
            controller.visibility = View.GONE
            vewMarginBtm.visibility = View.GONE
        }
        if (fullscreenEnabled) {
            fullscreenButton?.visibility = View.GONE
        }
        controlsVisible = false
        if (fullscreenMode) {
            controller.visibility = View.GONE
            vewMarginBtm.visibility = View.GONE
        }
    }

    /**
     * Primary player: its state, position, duration and video size feed every label, seek bar and
     * getter here.
     */
    lateinit var exoplayer: ExoPlayer
    /**
     * Muted follower player; it is never read for position or state.
     */
    lateinit var exoplayer2: ExoPlayer

    var instantVideoTool: InstantVideoTool? = null

    lateinit var tvCurrentPlayTime: TextView
    lateinit var tvTotalPlayTime: TextView

    lateinit var rootViewOfVideoView: View
    lateinit var mProgress: SeekBar
    var fullscreenSeekBar: SeekBar? = null
    var fullscreenCurrentTime: TextView? = null
    var fullscreenTotalTime: TextView? = null
    var fullscreenButton: ImageView? = null
    /**
     * Chooses the icon set in updatePlayButton: 1 means the white icons, and any other value means
     * the purple ones.
     */
    var fullscreenIconStyle = 1
    private var fullscreenEnabled = false
    lateinit var playState: ImageView
    var currentPlayUrl: String? = null
    /**
     * Last known position in ms. It is written by the progress loop and by user seeks, so the
     * labels can show a seek target before the next tick.
     */
    var currentPosition: Long = 0
    val PROGRESS_UPDATE_INTERVAL = 200L

    lateinit var controller: Group

    private lateinit var mFormatBuilder: StringBuilder
    private lateinit var mFormatter: Formatter
    /**
     * Starts true so that the hideControls call in initViews passes its early-return guard and
     * really hides the controls.
     */
    private var controlsVisible = true;
    private var fullscreenMode = false

    /**
     * Formats the position and the duration once and sends them to the inline labels, the
     * full-screen labels and any attached tool. A duration that is not yet known (negative) is
     * clamped to 0, so it shows as "00:00". The tool's context value is written only when the
     * total text differs, which avoids resetting it on every 200 ms tick.
     */
    fun updateTimeText() {
        val currentText = formatTime(currentPosition)
        val totalText = formatTime(exoplayer.duration.coerceAtLeast(0))
        tvCurrentPlayTime.text = currentText
        tvTotalPlayTime.text = totalText
        fullscreenCurrentTime?.text = currentText
        fullscreenTotalTime?.text = totalText
        val tool = instantVideoTool ?: return
        tool.pending.value = currentText
        if (tool.context.value != totalText) {
            tool.context.value = totalText
        }
    }

    /**
     * Refreshes the time text before making the controls visible, so they never show stale time.
     * The hideScheduled flag keeps repeated calls from queuing more than one pending auto-hide.
     */
    fun showControls() {
        if (!controlsVisible) {
            updateTimeText()
            if (!fullscreenMode) {
                controller.visibility = View.VISIBLE
                if (marginBtmVisible) {
                    vewMarginBtm.visibility = View.VISIBLE
                }
            }
            if (fullscreenEnabled) {
                fullscreenButton?.visibility = View.VISIBLE
            }
            controlsVisible = true
        }
        updatePlayButton()
        if (!hideScheduled) {
            postDelayed(hideControllerTask, controllerHideDelay)
            hideScheduled = true
        }
    }


    lateinit var viewStartAndPauseClick: View
    lateinit var vewMarginBtm: View


    lateinit var playerView: PlayerView
    lateinit var playerView2: PlayerView


    /**
     * Remembers what setBtmUI10dp asked for, so showControls brings the bottom spacer back only
     * when it was requested.
     */
    var marginBtmVisible: Boolean = false

    private var playbackState: Int = Player.STATE_IDLE

    /**
     * In STATE_ENDED, play() alone does not restart an ExoPlayer, so both players are first
     * rewound to 0.
     */
    fun startPlayback() {
        if (playbackState == Player.STATE_ENDED) {
            exoplayer.seekTo(0)
            exoplayer2.seekTo(0)
        }
        exoplayer.play()
        exoplayer2.play()
    }

    /**
     * Creates the formatter used by formatTime, inflates the layout, wires the views, builds and
     * links both players, and then starts the progress loop.
     */
    private fun initViews() {
        mFormatBuilder = StringBuilder()
        mFormatter = Formatter(mFormatBuilder, Locale.getDefault())
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.video_view_exo, this, true)
        rootViewOfVideoView = inflate
        tvCurrentPlayTime = inflate.findViewById(R.id.tvCurrentPlayTime)!!
        tvTotalPlayTime = inflate.findViewById(R.id.tvTotalPlayTime)!!
        mProgress = inflate.findViewById(R.id.seekBar)!!
        controller = inflate.findViewById(R.id.groupController)!!
        val llSurface = inflate.findViewById<LinearLayout>(R.id.llSurface)
        playState = inflate.findViewById(R.id.ivPlayState)!!


        viewStartAndPauseClick = inflate.findViewById(R.id.viewStartAndPauseClick)!!
        viewStartAndPauseClick.setOnClickListener(this)

        playerView = inflate.findViewById(R.id.exoPlayerview)!!
        playerView.setOnClickListener(this)
        // The built-in media3 controllers are turned off because this view draws its own controls.
        playerView.useController = false
        playerView2 = inflate.findViewById(R.id.exoPlayerview2)!!
        playerView2.useController = false

        vewMarginBtm = inflate.findViewById(R.id.vewMarginBtm)!!

        // Hides the controls now that the views exist; a tap on the player view shows them again.
        hideControls()

        // 创建ExoPlayer实例
        exoplayer = ExoPlayer.Builder(getContext()).build()
        exoplayer2 = ExoPlayer.Builder(getContext()).build()
        playerView.player = exoplayer
        playerView2.player = exoplayer2

        exoplayer.repeatMode = Player.REPEAT_MODE_OFF
        exoplayer2.repeatMode = Player.REPEAT_MODE_OFF
        //处理好声音
        exoplayer2.volume = 0f

        // 监听器回调函数
        exoplayer.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                updatePlayButton()
            }

            override fun onPlaybackStateChanged(state: Int) {
                super.onPlaybackStateChanged(state)
                if (state == Player.STATE_READY) {
                    // The duration is known once the player is READY, so the seek bars' max is set
                    // here. Seek bar progress is in ms, matching the seekTo values in
                    // SeekBarChangeHandler.
                    mProgress.max = exoplayer.duration.toInt()
                    fullscreenSeekBar?.max = exoplayer.duration.toInt()
                    tvTotalPlayTime.text = formatTime(exoplayer.duration)
                }
                // Keeps the primary's state for startPlayback and onClick, which check for
                // STATE_ENDED to decide whether to rewind first.
                playbackState = state
                updatePlayButton()
                setPlayStateChangeListener?.let {
                    // Assumes the registered state listener is a TaskListNavigator whose activity
                    // binding is ActRmMaskedVideoBinding; any other type throws ClassCastException
                    // here.
                    val mActivity = (it as TaskListNavigator).activity
                    if (state == Player.STATE_READY) {
                        val binding = mActivity.mBinding as ActRmMaskedVideoBinding
                        // The player can be ready before the container's first layout: its bounds are read after it.
                        binding.flContainer.doOnLayout { binding.maskedView.apply {
                            // Width is taken as the container's right edge, which equals its width
                            // only when its left is 0. Height is bottom minus top, for example 900
                            // − 100 = 800.
                            screenWidth = binding.flContainer.right
                            screenHeight = binding.flContainer.bottom - binding.flContainer.top
                        } }
                    }
                }
                instantVideoTool?.let {

                }
                LogU.d("播放器状态", state.toString())
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                ToastUtils.showToast("播放器错误")
            }

            override fun onPositionDiscontinuity(
                oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                reason: Int
            ) {
                super.onPositionDiscontinuity(oldPosition, newPosition, reason)
            }
        })

        // Keeps the muted follower in step. When the primary becomes ready, the follower takes its
        // play-when-ready flag. Each seek on the primary also moves the follower to the same
        // position.
        exoplayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_READY) {
                    exoplayer2.playWhenReady = exoplayer.playWhenReady
                }
            }

            override fun onPositionDiscontinuity(
                oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                reason: Int
            ) {
                if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                    exoplayer2.seekTo(newPosition.positionMs);
                }
            }
        })

        // Starts the repeating progress task. It keeps reposting itself every
        // PROGRESS_UPDATE_INTERVAL ms until onDestroy removes it.
        handler.post(progressUpdateTask)
        mProgress.setOnSeekBarChangeListener(seekBarListener)
    }

    /**
     * After release, neither player can be used again; any later call on exoplayer or exoplayer2
     * needs newly built players.
     */
    fun releasePlayers() {
        exoplayer.stop()
        exoplayer.release()
        exoplayer2.stop()
        exoplayer2.release()
    }

    /**
     * Switches to full-screen mode. The inline controller group is then kept hidden, and the given
     * views receive the same updates and seek handling. The seek bar max is set only if the
     * duration is already known (greater than 0); otherwise the READY callback sets it.
     */
    fun bindFullscreenViews(
        seekBar: SeekBar?,
        currentText: TextView?,
        totalText: TextView?,
        button: ImageView?
    ) {
        fullscreenSeekBar = seekBar
        fullscreenCurrentTime = currentText
        fullscreenTotalTime = totalText
        fullscreenButton = button
        fullscreenMode = true
        fullscreenIconStyle = 1
        fullscreenEnabled = true
        seekBar?.setOnSeekBarChangeListener(seekBarListener)
        val duration = exoplayer.duration
        if (duration > 0) {
            seekBar?.max = duration.toInt()
        }
        fullscreenButton?.setOnClickListener(this)
    }


    /**
     * Example: 3725000 ms gives seconds 3725, then 5 s, 2 min and 1 h, so "1:02:05". 125000 ms
     * gives "02:05" because the hour part is dropped when it is 0.
     */
    private fun formatTime(milliseconds: Long): String {
        val seconds = milliseconds / 1000
        val secondsOnly = seconds % 60
        val minutes = (seconds / 60) % 60
        val hours = seconds / 3600

        // The Formatter appends to the shared builder, so the builder is cleared first; without
        // this, each result would hold every earlier string.
        mFormatBuilder.setLength(0)
        return if (hours > 0) {
            mFormatter.format("%d:%02d:%02d", hours, minutes, secondsOnly).toString()
        } else {
            mFormatter.format("%02d:%02d", minutes, secondsOnly).toString()
        }
    }

    /**
     * Shows the pause icon while playing and the play icon otherwise. The full-screen button also
     * switches between the white and the purple set according to fullscreenIconStyle.
     */
    private fun updatePlayButton() {
        if (exoplayer.isPlaying) {
            playState.setBackgroundResource(R.mipmap.ctl_video_pause)
            if (fullscreenIconStyle == 1) {
                fullscreenButton?.setBackgroundResource(R.mipmap.play_icon_stopwhite)
            } else {
                fullscreenButton?.setBackgroundResource(R.mipmap.stop_icon_purple)
            }
        } else {

            playState.setBackgroundResource(R.mipmap.ctl_video_play)
            if (fullscreenIconStyle == 1) {
                fullscreenButton?.setBackgroundResource(R.mipmap.play_icon_playwhite)
            } else {
                fullscreenButton?.setBackgroundResource(R.mipmap.play_round_purple)
            }
        }
    }

    override fun onClick(view: View?) {
        when (view) {
            // Toggles playback on both players and rewinds them first if the primary has ended.
            // The labels are then refreshed right away instead of waiting for the next progress
            // tick.
            fullscreenButton, viewStartAndPauseClick -> {
                if (exoplayer.isPlaying) {
                    exoplayer.pause()
                    exoplayer2.pause()
                } else {
                    if (playbackState == Player.STATE_ENDED) {
                        exoplayer.seekTo(0)
                        exoplayer2.seekTo(0)
                    }

                    exoplayer.play()
                    exoplayer2.play()
                }
                updateTimeText()
            }


            // A tap on the video toggles the controls. When hiding, the pending auto-hide is
            // cancelled and its flag cleared, so the next showControls can schedule a new one.
            playerView -> {
                if (controlsVisible) {
                    removeCallbacks(hideControllerTask)
                    hideScheduled = false
                    hideControls()
                } else {
                    showControls()
                    lastClickTime = TimeUtils.getNowMills()
                }
            }
        }
    }


    // 更新进度条的Handlerr

    private val handler = Handler()

    /**
     * Type 1 is the repeating progress update and type 0 is the one-shot auto-hide; both share the
     * ControllerTask class.
     */
    private val progressUpdateTask = ControllerTask(1)
    private val hideControllerTask = ControllerTask(0)

    /**
     * True while an auto-hide is posted. It keeps showControls from stacking several delayed
     * hides.
     */
    private var hideScheduled = false
    private var controllerPinned = false
    private val controllerHideDelay = 5000L

    // 更新进度条的任务
    private inner class ControllerTask(
        private val taskType: Int
    ) : Runnable {
        override fun run() {
            when (taskType) {
                0 -> {
                    // The flag is cleared first, so a showControls call after this run can
                    // schedule the hide again.
                    hideScheduled = false
                    if (!controllerPinned) {
                        hideControls()
                    }
                }

                1 -> {
                    val currentPosition = exoplayer.currentPosition
                    this@ExoVideoView.currentPosition = currentPosition
                    mProgress.progress = currentPosition.toInt()
                    fullscreenSeekBar?.progress = currentPosition.toInt()
                    updateTimeText()
                    // Keeps playerView transparent until playback has really moved past 0, then
                    // shows it.
                    if (currentPosition > 0f && playerView.alpha == 0f) {
                        playerView.alpha = 1f
                    }

                    // 每隔一段时间更新一次进度条
                    handler.postDelayed(this, PROGRESS_UPDATE_INTERVAL)
                }
            }
        }
    }


    private var lastClickTime: Long = 0

    /**
     * Type 1 is used for both the inline seek bar and the full-screen seek bar, so either one
     * seeks both players.
     */
    private val seekBarListener = SeekBarChangeHandler(1)

    private inner class SeekBarChangeHandler(
        private val taskType: Int
    ) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Progress that the progress loop sets from code comes through here with fromUser
            // false. Ignoring it stops each 200 ms tick from turning into a seek.
            if (!fromUser) return
            when (taskType) {
                0 -> {
                    if (controlsVisible) {
                        postDelayed(hideControllerTask, controllerHideDelay)
                    }
                }

                1 -> {
                    // The seek bar max is the duration in ms, so progress can be used directly as
                    // the seek target. For example, 30000 seeks to 30 s.
                    val target = progress.toLong()
                    exoplayer.seekTo(target)
                    exoplayer2.seekTo(target)
                    currentPosition = target
                    updateTimeText()
                }
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            if (taskType == 0 && controlsVisible) {
                removeCallbacks(hideControllerTask)
            }
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            if (taskType == 0 && controlsVisible && !controllerPinned) {
                postDelayed(hideControllerTask, controllerHideDelay)
            }
        }
    }


    /**
     * Sets the same speed on both players so the muted follower does not drift from the primary.
     */
    fun setSpeed(playbackSpeed: Float) {
        exoplayer.setPlaybackSpeed(playbackSpeed)
        exoplayer2.setPlaybackSpeed(playbackSpeed)

    }

    // 生命周期清空
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        releasePlayers()
        handler.removeCallbacks(progressUpdateTask)
    }

    /**
     * Uses the hide extension rather than View.GONE when hiding; either way, the choice is
     * recorded for showControls.
     */
    fun setBtmUI10dp(visible: Boolean) {
        if (visible) {
            vewMarginBtm.visibility = View.VISIBLE
        } else {
            vewMarginBtm.hide()
        }
        marginBtmVisible = visible
    }

    // 进度监听不保存，始终返回null
    var setPlayProgressChangeListener: WidgetMarkerB?
        get() = null
        set(value) {}

    var setPlayStateChangeListener: WidgetMarkerC? = null

    companion object {

        /**
         * Scaling x by −1 around the view's center mirrors the picture in place. The pivot uses
         * the current size, so the view must already be laid out; at size 0 the pivot would sit at
         * the corner.
         */
        private fun mirrorHorizontalA(view: TextureView) {
            val matrix = Matrix()
            matrix.setScale(-1f, 1f, view.width / 2f, view.height / 2f)
            view.setTransform(matrix)
        }

        private fun mirrorVerticalA(view: TextureView) {
            val matrix = Matrix()
            matrix.setScale(1f, -1f, view.width / 2f, view.height / 2f)
            view.setTransform(matrix)
        }

        /**
         * A 1×1 scale is the identity, so this removes any mirroring set by the other helpers.
         */
        private fun mirrorNone(view: TextureView) {
            val matrix = Matrix()
            matrix.setScale(1f, 1f, view.width / 2f, view.height / 2f)
            view.setTransform(matrix)
        }

        private fun mirrorHorizontalB(view: TextureView) {
            val matrix = Matrix()
            matrix.setScale(-1f, 1f, view.width / 2f, view.height / 2f)
            view.setTransform(matrix)
        }

        private fun mirrorVerticalB(view: TextureView) {
            val matrix = Matrix()
            matrix.setScale(1f, -1f, view.width / 2f, view.height / 2f)
            view.setTransform(matrix)
        }

        /**
         * Does nothing for a null or empty url. A url starting with "http" (which includes
         * "https") is used as a URI; anything else is treated as a local file path. Both players
         * get the same item, are prepared and set to play when ready.
         */
        fun loadVideo(exoVideoView: ExoVideoView, url: String?) {
            if (TextUtils.isEmpty(url)) {
                return
            }
            //创建要播放的媒体
            val mediaItem =
                if (url != null && url.startsWith("http")) MediaItem.fromUri(url) else MediaItem.fromUri(
                    Uri.fromFile(File(url))
                )
            exoVideoView.exoplayer.setMediaItem(mediaItem)
            exoVideoView.exoplayer2.setMediaItem(mediaItem)

            //准备播放
            exoVideoView.exoplayer.prepare()
            exoVideoView.exoplayer2.prepare()
            //开始播放
            exoVideoView.exoplayer.playWhenReady = (true)
            exoVideoView.exoplayer2.playWhenReady = (true)
            exoVideoView.currentPlayUrl = url
        }
    }


    /**
     * Returns the text that is currently shown, so it is only as fresh as the last progress tick
     * or seek.
     */
    fun getPlayTextStart(): String {
        return tvCurrentPlayTime.text.toString()
    }

    fun getPlayTextEnd(): String {
        return tvTotalPlayTime.text.toString()
    }

    fun getPlayText(): String {
        return tvCurrentPlayTime.text.toString() + "/" + tvTotalPlayTime.text.toString()
    }

    /**
     * Returns 0 until the primary player knows the video size.
     */
    fun getVideoWidth(): Int {
        return exoplayer.videoSize.width
    }

    fun getVideoHeight(): Int {
        return exoplayer.videoSize.height
    }

    /**
     * Returns the raw duration: before it is known, ExoPlayer reports C.TIME_UNSET, which is
     * passed through here unlike the clamped value in updateTimeText.
     */
    fun getMaxDuration(): Long {
        return exoplayer.duration
    }
}
