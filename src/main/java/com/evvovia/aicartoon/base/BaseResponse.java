/*
 * Abstract contract for a server response: status code, payload, date string, message and success
 * flag.
 */
package com.evvovia.aicartoon.base;

public abstract class BaseResponse {

    public abstract int getResponseCode();

    public abstract Object getResponseData();

    public abstract String getResponseDate();

    public abstract String getResponseMsg();

    public abstract boolean isSucces();
}
