/*
 * Base class that maps a numeric authorization result code to one of its abstract UI callbacks,
 * which subclasses implement to react to each outcome. Only onAuthResult holds logic; destroy lets
 * a subclass release what it holds.
 */
package com.yy.mobile.livebizwrapper.mobilelive.auth;

import com.yy.mobile.livebizwrapper.mobilelive.AnchorAuthResult;
import com.yy.mobile.util.log.MLog;

public abstract class AnchorAuthUiResponse{

    private static final String TAG = "AnchorAuthUiResponse";

    /**
     * Ignores a null result and logs the code. Code 0 triggers no callback. Codes 104028 and
     * 104029 both go to onForbiddingLive. Any code not listed, such as 5, goes to onUnKnownError.
     * onChannelIdInvalid and onVideoFrobidding have no case here and run only when called
     * directly.
     */
    public void onAuthResult(AnchorAuthResult result) {
        if(result == null){
            return;
        }
        MLog.info(TAG, "onAuthResult resultcode:" + result.authResultCode);
        switch (result.authResultCode) {
            case 4:
                onGetChannelIdError(result);
                break;
            case 104002:
                onAuthing(result);
                break;
            case 104001:
                onNotAudited(result);
                break;
            case 104028:
            case 104029:
                onForbiddingLive(result);
                break;
            case 111:
                onNotAuditedUnderage(result);
                break;
            case 100:
                onRequestTimeOut(result);
                break;
            case 104016:
                onNotBindPhone(result);
                break;
            case 112:
                onNeedChoiceChannel(result);
                break;
            case 0:
                break;
            default:
                onUnKnownError(result);
                break;
        }
    }

    //直播鉴权回调
    public abstract void onChannelIdInvalid(AnchorAuthResult result);

    public abstract void onNotBindPhone(AnchorAuthResult result);

    public abstract void onRequestTimeOut(AnchorAuthResult result);

    public abstract void onForbiddingLive(AnchorAuthResult result);

    public abstract void onVideoFrobidding(AnchorAuthResult result);

    public abstract void onGetChannelIdError(AnchorAuthResult result);

    public abstract void onNotAudited(AnchorAuthResult result);

    public abstract void onNotAuditedUnderage(AnchorAuthResult result);

    public abstract void onAuthing(AnchorAuthResult result);

    public abstract void onUnKnownError(AnchorAuthResult result);

    public abstract void onNeedChoiceChannel(AnchorAuthResult result);

    public abstract void destroy();
}
