package com.pl.library.sso.components;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.pl.library.sso.components";
  public static final String BUILD_TYPE = "snapshot";
}
