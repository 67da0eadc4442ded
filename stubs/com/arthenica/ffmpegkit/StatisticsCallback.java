// Stand-in for ffmpeg-kit's StatisticsCallback (not on Maven Central).
package com.arthenica.ffmpegkit;

public interface StatisticsCallback { void apply(Statistics statistics); }
