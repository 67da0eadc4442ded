// Stand-in for ffmpeg-kit's SessionState (not on Maven Central): see stubs/README and DESIGN.md.
package com.arthenica.ffmpegkit;

public enum SessionState { CREATED, RUNNING, FAILED, COMPLETED }
