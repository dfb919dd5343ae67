// Stands in for FFmpegKit's FFprobeKit: media information read by Debian's /usr/bin/ffprobe.
package com.arthenica.ffmpegkit;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class FFprobeKit {
    private FFprobeKit() {}

    /** ffprobe's JSON (format and streams) of the file; the information is null when ffprobe fails. */
    public static MediaInformationSession getMediaInformation(String path) {
        MediaInformation info = null;
        try {
            Process p = new ProcessBuilder("/usr/bin/ffprobe", "-v", "error", "-print_format", "json",
                    "-show_format", "-show_streams", path).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String json;
            try (InputStream in = p.getInputStream()) {
                json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            if (p.waitFor() == 0) info = new MediaInformation(json);
        } catch (IOException | org.json.JSONException e) {
            info = null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return new MediaInformationSession(info);
    }
}
