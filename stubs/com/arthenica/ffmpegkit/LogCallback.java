// Stand-in for ffmpeg-kit's LogCallback (not on Maven Central).
package com.arthenica.ffmpegkit;

public interface LogCallback { void apply(Log log); }
