package com.garrora.publish.book;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.garrora.publish.book";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 133;
  public static final String VERSION_NAME = "3.12.10";
  public static final int MODE = 4;
  public static final int ENV_MODE = 0;
}
