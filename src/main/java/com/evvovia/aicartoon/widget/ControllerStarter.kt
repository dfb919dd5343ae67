/*
 * Runs typeOut on the given TypewriterText from a coroutine.
 */
package com.evvovia.aicartoon.widget

// 启动函数
suspend fun ControllerStarter(controller: TypewriterText) {
    controller.typeOut()
}
