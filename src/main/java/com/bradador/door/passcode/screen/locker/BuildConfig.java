package com.bradador.door.passcode.screen.locker;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
