// Stand-in for ffmpeg-kit's FFmpegSessionCompleteCallback (not on Maven Central).
package com.arthenica.ffmpegkit;

public interface FFmpegSessionCompleteCallback { void apply(FFmpegSession session); }
