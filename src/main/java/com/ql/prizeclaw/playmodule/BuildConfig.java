package com.ql.prizeclaw.playmodule;

public final class BuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "com.ql.prizeclaw.playmodule";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final int versionCode = 650;
  public static final String versionName = "6.5.0";
}
