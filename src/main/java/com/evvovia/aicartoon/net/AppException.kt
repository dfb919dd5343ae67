/*
 * Exception carrying an error code, a user-facing message and a log text. Given a null error, the
 * second constructor uses a fixed default message. A null errorLog then copies that message, while
 * an omitted errorLog stays an empty string.
 */
package com.evvovia.aicartoon.net

class AppException : Exception {

    var errCode: Int
    var errorMsg: String
    var errorLog: String?
    var throwable: Throwable?

    constructor(error: Error, throwable: Throwable?) : super() {
        this.errCode = error.key
        this.errorMsg = error.value
        this.errorLog = throwable?.message
        this.throwable = throwable

    }

    constructor(errCode: Int, error: String?, errorLog: String? = "", throwable: Throwable? = null) : super(error) {
        errorMsg = error ?: "请求失败，请稍后再试"
        this.errCode = errCode
        this.errorLog = errorLog ?: errorMsg
        this.throwable = throwable
    }

}
