package login

/**
 * Actions of the buttons on the one-click login page, handed to AuthConfigurator.earlyLogin.
 */
object EventResultListener {
    const val ACTION_CLOSE = 0
    const val ACTION_WECHAT = 1
    const val ACTION_PHONE = 2
}
