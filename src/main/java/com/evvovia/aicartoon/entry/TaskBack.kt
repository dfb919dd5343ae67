package com.evvovia.aicartoon.entry

/**
 * Response of t2vCreateTask; nothing reads its fields.
 */
class TaskBack
