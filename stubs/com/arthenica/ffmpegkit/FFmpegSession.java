// Stand-in for ffmpeg-kit's FFmpegSession (not on Maven Central): one run of Debian's /usr/bin/ffmpeg.
package com.arthenica.ffmpegkit;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps no logs, statistics, output or timing, which ffmpeg-kit's sessions record and return.
 */
public class FFmpegSession {
    private static final AtomicLong NEXT_ID = new AtomicLong(1);
    private final long sessionId = NEXT_ID.getAndIncrement();
    private final String[] arguments;
    volatile SessionState state = SessionState.CREATED;
    volatile ReturnCode returnCode;
    volatile String failStackTrace;
    volatile Process process;

    FFmpegSession(String[] arguments) { this.arguments = arguments; }

    public long getSessionId() { return sessionId; }

    public String[] getArguments() { return arguments; }

    public SessionState getState() { return state; }

    public ReturnCode getReturnCode() { return returnCode; }

    public String getFailStackTrace() { return failStackTrace; }
}
