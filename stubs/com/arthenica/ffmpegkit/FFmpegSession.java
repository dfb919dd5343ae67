// Stands in for FFmpegKit's FFmpegSession: one run of /usr/bin/ffmpeg with its exit code and console output.
package com.arthenica.ffmpegkit;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each run is its own ffmpeg process, started with -y, -hide_banner and -nostdin ahead of the
 * given arguments. A session joins RUNNING before its process exists, so a cancel that comes in
 * that gap still stops it. A cancelled run reports 255 whatever ffmpeg exited with.
 */
public class FFmpegSession {
    private static final Set<FFmpegSession> RUNNING = ConcurrentHashMap.newKeySet();

    private final String[] arguments;
    private volatile Process process;
    private volatile boolean cancelled;
    private volatile ReturnCode returnCode;
    private volatile String output = "";

    private FFmpegSession(String[] arguments) {
        this.arguments = arguments;
    }

    public static FFmpegSession create(String[] arguments) {
        return new FFmpegSession(arguments);
    }

    /** Null until ffmpeg has ended. */
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    /** What ffmpeg printed (stdout and stderr). */
    public String getOutput() {
        return output;
    }

    void run() {
        List<String> cmd = new ArrayList<>(Arrays.asList("/usr/bin/ffmpeg", "-y", "-hide_banner", "-nostdin"));
        cmd.addAll(Arrays.asList(arguments));
        RUNNING.add(this);
        int code;
        try {
            process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            if (cancelled) process.destroy();
            try (InputStream in = process.getInputStream()) {
                output = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            code = process.waitFor();
        } catch (IOException e) {
            output = String.valueOf(e);
            code = 1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            process.destroy();
            cancelled = true;
            code = ReturnCode.CANCEL;
        } finally {
            RUNNING.remove(this);
        }
        returnCode = new ReturnCode(cancelled ? ReturnCode.CANCEL : code);
    }

    static void cancelAll() {
        for (FFmpegSession s : RUNNING) {
            s.cancelled = true;
            Process p = s.process;
            if (p != null) p.destroy();
        }
    }
}
