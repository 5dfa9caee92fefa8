package com.garrora.hardware;

/**
 * @noinspection ALL
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.garrora.hardware";
  public static final String BUILD_TYPE = "profile";
}
