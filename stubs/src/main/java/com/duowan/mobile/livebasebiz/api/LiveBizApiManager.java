// Stand-in for the live base plug-in's API manager: hands out the business component API (builds
// the quick chat pop-up) and the report API. It answers what the host set, or null.
package com.duowan.mobile.livebasebiz.api;

import androidx.fragment.app.FragmentActivity;

import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;

public final class LiveBizApiManager {
    public static final LiveBizApiManager INSTANCE = new LiveBizApiManager();

    /** Builds business components of the live base plug-in. */
    public interface BizComponentApi {
        PopupComponent createLiteChatPopupComponent(String inputContent);
    }

    /** Opens the page that reports a user. */
    public interface LiveReportApi {
        void showReport(FragmentActivity activity, long uid);
    }

    private volatile BizComponentApi bizComponentApi;
    private volatile LiveReportApi liveReportApi;

    private LiveBizApiManager() {
    }

    public BizComponentApi getBizComponentApi() {
        return bizComponentApi;
    }

    public LiveReportApi getLiveReportApi() {
        return liveReportApi;
    }

    /** For the host: the APIs this manager hands out (either may be null). */
    public static void setApis(BizComponentApi bizComponentApi, LiveReportApi liveReportApi) {
        INSTANCE.bizComponentApi = bizComponentApi;
        INSTANCE.liveReportApi = liveReportApi;
    }
}
