// Stand-in for ffmpeg-kit's Statistics (not on Maven Central): the time= of an ffmpeg progress line.
package com.arthenica.ffmpegkit;

public class Statistics {
    private final long sessionId;
    private final double time;

    public Statistics(long sessionId, double time) { this.sessionId = sessionId; this.time = time; }

    public long getSessionId() { return sessionId; }

    /** Milliseconds of output written so far. */
    public double getTime() { return time; }
}
