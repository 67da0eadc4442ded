// Stand-in for ffmpeg-kit's FFmpegKit (not on Maven Central): runs Debian's /usr/bin/ffmpeg on the
// same arguments, split as ffmpeg-kit splits a command, and reports its lines, progress and exit.
package com.arthenica.ffmpegkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each session gets its own daemon thread, while ffmpeg-kit queues async sessions on a shared
 * executor with a concurrency limit.
 */
public class FFmpegKit {
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Map<Long, FFmpegSession> SESSIONS = new ConcurrentHashMap<>();

    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback,
                                             LogCallback logCallback, StatisticsCallback statisticsCallback) {
        FFmpegSession session = new FFmpegSession(parseArguments(command));
        SESSIONS.put(session.getSessionId(), session);
        session.state = SessionState.RUNNING;
        Thread thread = new Thread(() -> {
            List<String> cmd = new ArrayList<>();
            cmd.add("/usr/bin/ffmpeg");
            for (String a : session.getArguments()) cmd.add(a);
            try {
                Process process = new ProcessBuilder(cmd).redirectErrorStream(true)
                        .redirectInput(new File("/dev/null")).start();
                session.process = process;
                StringBuilder output = new StringBuilder();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        output.append(line).append('\n');
                        if (logCallback != null) logCallback.apply(new Log(session.getSessionId(), line));
                        Matcher m = TIME.matcher(line);
                        if (m.find() && statisticsCallback != null) {
                            double ms = (Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                                    + Double.parseDouble(m.group(3))) * 1000;
                            // Only the time is filled in, while ffmpeg-kit's Statistics also
                            // carries frame number, size, bitrate and speed.
                            statisticsCallback.apply(new Statistics(session.getSessionId(), ms));
                        }
                    }
                }
                int code = process.waitFor();
                session.returnCode = new ReturnCode(session.state == SessionState.RUNNING ? code : ReturnCode.CANCEL);
                // A nonzero exit stores all of ffmpeg's output here, whereas ffmpeg-kit sets the
                // fail stack trace only when the run throws.
                if (code != 0) session.failStackTrace = output.toString();
                session.state = SessionState.COMPLETED;
            } catch (Exception e) {
                // Keeps only the exception's toString, not the full stack trace ffmpeg-kit
                // records.
                session.failStackTrace = e.toString();
                session.state = SessionState.FAILED;
            }
            SESSIONS.remove(session.getSessionId());
            if (completeCallback != null) completeCallback.apply(session);
        }, "ffmpeg-" + session.getSessionId());
        thread.setDaemon(true);
        thread.start();
        return session;
    }

    public static void cancel(long sessionId) {
        FFmpegSession session = SESSIONS.get(sessionId);
        if (session == null) return;
        session.state = SessionState.COMPLETED;
        if (session.process != null) session.process.destroy();
    }

    /** Splits a command as ffmpeg-kit does: on spaces outside single or double quotes. */
    static String[] parseArguments(String command) {
        List<String> args = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean single = false, dbl = false;
        for (int i = 0; i < command.length(); i++) {
            Character previous = i > 0 ? command.charAt(i - 1) : null;
            char c = command.charAt(i);
            if (c == ' ') {
                if (single || dbl) current.append(c);
                else if (current.length() > 0) { args.add(current.toString()); current = new StringBuilder(); }
            } else if (c == '\'' && (previous == null || previous != '\\')) {
                if (single) single = false; else if (dbl) current.append(c); else single = true;
            } else if (c == '"' && (previous == null || previous != '\\')) {
                if (dbl) dbl = false; else if (single) current.append(c); else dbl = true;
            } else current.append(c);
        }
        if (current.length() > 0) args.add(current.toString());
        return args.toArray(new String[0]);
    }
}
