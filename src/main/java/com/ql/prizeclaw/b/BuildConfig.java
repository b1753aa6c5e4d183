package com.ql.prizeclaw.b;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ql.prizeclaw.b";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 650;
  public static final String VERSION_NAME = "6.5.0";
}
