// Stands in for FFmpegKit's StreamInformation: one entry of ffprobe's "streams".
package com.arthenica.ffmpegkit;

import org.json.JSONObject;

public class StreamInformation {
    private final JSONObject properties;

    StreamInformation(JSONObject properties) {
        this.properties = properties;
    }

    /** The property as text (ffprobe's "duration" is seconds, e.g. "12.345"); null when absent. */
    public String getStringProperty(String key) {
        return properties.has(key) ? properties.optString(key) : null;
    }
}
