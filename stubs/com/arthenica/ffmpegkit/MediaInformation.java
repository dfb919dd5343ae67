// Stands in for FFmpegKit's MediaInformation: the streams of ffprobe's JSON output.
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only ffprobe's streams array is kept; JSON without one gives no streams.
 */
public class MediaInformation {
    private final List<StreamInformation> streams = new ArrayList<>();

    MediaInformation(String ffprobeJson) throws JSONException {
        JSONArray array = new JSONObject(ffprobeJson).optJSONArray("streams");
        for (int i = 0; array != null && i < array.length(); i++) {
            streams.add(new StreamInformation(array.getJSONObject(i)));
        }
    }

    public List<StreamInformation> getStreams() {
        return streams;
    }
}
