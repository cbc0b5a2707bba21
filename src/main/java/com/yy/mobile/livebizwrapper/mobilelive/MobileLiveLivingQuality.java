package com.yy.mobile.livebizwrapper.mobilelive;

/**
 * 开播中的直播质量通知，由IMobileLiveClient_mobileLiveQualityNotify_EventArgs原样带给监听者
 */
public class MobileLiveLivingQuality {
}
