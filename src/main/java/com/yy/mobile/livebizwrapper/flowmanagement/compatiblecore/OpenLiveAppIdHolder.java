/*
 * Keeps one process-wide static live app id, starting at the production id 15013, which
 * setLiveAppId overwrites and getLiveAppId returns.
 */
package com.yy.mobile.livebizwrapper.flowmanagement.compatiblecore;

public class OpenLiveAppIdHolder {
     public static final int DEFAULT_APP_ID = 15013; // 正式环境视频云AppId
     public static final int DEFAULT_APP_ID_TEST = 22014; // 测试环境AppId
     private static int mLiveAppId = DEFAULT_APP_ID;

     public static void setLiveAppId(int liveAppId) {
          mLiveAppId = liveAppId;
     }

     public static int getLiveAppId() {
          return mLiveAppId;
     }
}
