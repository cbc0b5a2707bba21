package com.yy.mobile.livebizwrapper;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.yy.mobile.livebizwrapper";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 7574;
  public static final String VERSION_NAME = "7.42.0_baidu_sharecode-SNAPSHOT";
  public static final String[] KINDS_INJECT_NAME_ARRAY = new String[]{"pluginlivebasebizandroidKINDSpluginlivebasebizandroid_7420_baidu_sharecode_feature","pluginlivebasebizandroidKINDS_placeholder_","pluginlivebasebizandroidKINDSbasebizunionimpl","pluginlivebasebizandroidKINDSbizdeversityapi","pluginlivebasebizandroidKINDSliveanchorapi","pluginlivebasebizandroidKINDSlivebasebiz","pluginlivebasebizandroidKINDSlivebizapi","pluginlivebasebizandroidKINDSlivebizwrapper"};
}
