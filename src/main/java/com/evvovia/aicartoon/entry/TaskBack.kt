package com.evvovia.aicartoon.entry

/**
 * The answer of api/textToVideoCreateTask (APIService.t2vCreateTask); nothing reads its fields.
 */
class TaskBack
