/*
 * Generic server envelope that exposes code, message, payload and date through BaseResponse.
 * Success means the code is exactly 2000, so a code of 200 or 2001 counts as failure.
 */
package com.evvovia.aicartoon.net

import com.evvovia.aicartoon.base.BaseResponse

data class ApiResponse<T>(val code: Int, val message: String, val data: T, val date: String) :
    BaseResponse() {


    override fun isSucces(): Boolean {
        return code == 2000
    }

    override fun getResponseCode(): Int {
        return code
    }

    override fun getResponseMsg(): String {
        return message
    }

    override fun getResponseData(): T {
        return data
    }

    override fun getResponseDate(): String {
        return date
    }
}
