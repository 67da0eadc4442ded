package app.core;

import app.log.Logger;

public final class CrashLogHandler implements Thread.UncaughtExceptionHandler {
  // The handler this one replaces as the default, which ends the process after the log.
  private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

  @Override
  public final void uncaughtException(Thread thread, Throwable e) {
    Logger.error("caughtException: " + e);
    if (previous != null) previous.uncaughtException(thread, e);
  }
}
