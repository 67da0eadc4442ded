package app.core;

import app.log.Logger;

public final class CrashLogHandler implements Thread.UncaughtExceptionHandler {

  @Override
  public final void uncaughtException(Thread caughtException, Throwable e) {
    Logger.error("caughtException: " + e);
  }
}
