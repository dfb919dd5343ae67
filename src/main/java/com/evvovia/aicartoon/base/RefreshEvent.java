/*
 * An event whose tag is set by its constructor: the no-argument and int constructors set fixed
 * tags, ignore the int and leave payload null.
 */
package com.evvovia.aicartoon.base;

public class RefreshEvent {

    public final String tag;

    public String payload;

    public RefreshEvent(String tag, String payload) {
        this.tag = tag;
        this.payload = payload;
    }

    public RefreshEvent() {
        this.tag = "REFRESH_FILE_LIB";
    }

    public RefreshEvent(int dummy) {
        this.tag = "REFRESH_TASK_LIST_TAG";
    }
}
