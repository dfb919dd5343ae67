package com.evvovia.aicartoon.ui.vm

/**
 * The video edit steps that MainActivity.processTask runs, in the order they are put in the task map.
 */
enum class TaskType {
    SPEED, MIRROR, MUTE, COMPRESS, COVER, MD5
}
