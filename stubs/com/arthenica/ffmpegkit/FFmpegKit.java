// Stands in for FFmpegKit: the command line is split like a shell would and run by Debian's /usr/bin/ffmpeg.
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.List;

public final class FFmpegKit {
    private FFmpegKit() {}

    public static FFmpegSession execute(String command) {
        FFmpegSession session = FFmpegSession.create(parseArguments(command));
        session.run();
        return session;
    }

    /** Runs on a background thread; the callback is called there when ffmpeg has ended. */
    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback) {
        FFmpegSession session = FFmpegSession.create(parseArguments(command));
        Thread thread = new Thread(() -> {
            session.run();
            if (completeCallback != null) completeCallback.apply(session);
        }, "ffmpeg-session");
        thread.setDaemon(true);
        thread.start();
        return session;
    }

    /** Cancels every running session. */
    public static void cancel() {
        FFmpegSession.cancelAll();
    }

    /** Splits at unquoted whitespace; '...' and "..." group, a backslash escapes the next character. */
    public static String[] parseArguments(String command) {
        List<String> args = new ArrayList<>();
        StringBuilder arg = new StringBuilder();
        boolean inArg = false;
        char quote = 0;
        for (int i = 0; i < command.length(); i++) {
            char c = command.charAt(i);
            boolean escapable = i + 1 < command.length() && quote != '\''
                    && (quote == 0 || "\"\\".indexOf(command.charAt(i + 1)) >= 0);
            if (c == '\\' && escapable) {
                arg.append(command.charAt(++i));
                inArg = true;
            } else if (quote != 0) {
                if (c == quote) quote = 0; else arg.append(c);
            } else if (c == '\'' || c == '"') {
                quote = c;
                inArg = true;
            } else if (Character.isWhitespace(c)) {
                if (inArg) args.add(arg.toString());
                arg.setLength(0);
                inArg = false;
            } else {
                arg.append(c);
                inArg = true;
            }
        }
        if (inArg) args.add(arg.toString());
        return args.toArray(new String[0]);
    }
}
