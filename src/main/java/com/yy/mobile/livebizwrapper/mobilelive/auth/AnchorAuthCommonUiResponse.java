/*
 * Turns each anchor authorization outcome into a dialog, shown through a DialogLinkManager bound
 * to the given Activity. Most handlers show the server's auth message when it is non-empty and
 * fall back to a string resource otherwise. Several dialogs carry a feedback link whose visibility
 * follows the showFeedback flag of MobileLiveConfigData, read through Publess. Some buttons record
 * statistic events or navigate to phone binding, real-name authentication, login or a web page.
 * destroy drops the Activity and the manager; no handler may run after that, because each one
 * dereferences them.
 */
package com.yy.mobile.livebizwrapper.mobilelive.auth;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.duowan.mobile.livebasebiz.feedback.FeedbackDialogListener;
import com.duowan.mobile.livebasebiz.feedback.FeedbackOkCancelColorDialog;
import com.duowan.mobile.livebasebiz.feedback.FeedbackOkDialog;
import com.duowan.mobile.livebasebiz.feedback.MobileLiveFeedback;
import com.example.configcenter.Publess;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.livebizwrapper.config.MobileLiveConfigData;
import com.yy.mobile.livebizwrapper.mobilelive.AnchorAuthResult;
import com.yy.mobile.login.ILoginPromptCore;
import com.yy.mobile.plugin.homepage.ui.utils.dialog.OkCancelDialogListener;
import com.yy.mobile.plugin.homepage.ui.utils.dialog.OkDialog;
import com.yy.mobile.plugin.homepage.ui.utils.dialog.OkDialogListener;
import com.yy.mobile.ui.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.OkCancelColorContentDialog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.UriProvider;
import com.yymobile.core.statistic.IHiidoStatisticCore;

public class AnchorAuthCommonUiResponse extends AnchorAuthUiResponse {

    /**
     * Serves both for resource lookups and as the launch context for navigation, so it must be the
     * live Activity.
     */
    protected Activity mContext;
    protected DialogLinkManager mDialogLinkManager;

    public AnchorAuthCommonUiResponse(Activity context) {
        mContext = context;
        mDialogLinkManager = new DialogLinkManager(context);
    }

    @Override
    public void onChannelIdInvalid(AnchorAuthResult result) {
        // Shows a fixed resource message and ignores the auth message in result.
        mDialogLinkManager.showDialog(new OkDialog(mContext.getString(R.string.mobile_live_channle_id_error), true, true, null, false));
    }

    @Override
    public void onNotBindPhone(AnchorAuthResult result) {
        mDialogLinkManager.showDialog(new FeedbackOkCancelColorDialog(
                TextUtils.isEmpty(result.getAuthMsg()) ? mContext.getString(R.string.mobile_live_bind_tip) : result.getAuthMsg(),
                mContext.getString(R.string.mobile_live_bind_tip_ok), 0, mContext.getString(R.string.mobile_live_bind_tip_cancel),
                0, true, false, new OkCancelDialogListener() {

            @Override
            public void onOk() {
                // Navigates to phone binding only when a NavigationUtilApi is available; otherwise
                // OK does nothing.
                if (CoreApiManager.getInstance().getApi(NavigationUtilApi.class) != null) {
                    NavigationUtilApi navigationUtilApi = CoreApiManager.getInstance().getApi(NavigationUtilApi.class);
                    navigationUtilApi.toBindPhoneNumberActivity(mContext, false);
                }
            }

            @Override
            public void onCancel() {
            }
        }, new FeedbackDialogListener() {
            @Override
            public void gotoFeedbackServerCenter() {
                // The feedback center arguments differ per dialog: (1, 1) here, (1, 2) for the
                // real-name dialogs and (1, 4) for the error dialog.
                MobileLiveFeedback.gotoFeedbackServerCenter(mContext, 1, 1);
            }
        }, Publess.of(MobileLiveConfigData.class).getData().showFeedback));
    }

    @Override
    public void onRequestTimeOut(AnchorAuthResult result) {
        mDialogLinkManager.showDialog(new OkDialog(mContext.getString(R.string.mobile_live_forbid_user_send_message_time_out), true, true, null, false));
    }

    @Override
    public void onForbiddingLive(AnchorAuthResult result) {
        // The only showErrorMsgDialog caller that allows the feedback link.
        showErrorMsgDialog(result.getAuthMsg(), true);
    }

    @Override
    public void onVideoFrobidding(AnchorAuthResult result) {
        // The first button opens UriProvider.PROCY_URL in a JS-capable web view; the second button
        // does nothing.
        mDialogLinkManager.showDialog(new OkCancelColorContentDialog(
                TextUtils.isEmpty(result.getAuthMsg()) ? mContext.getString(R.string.mobile_live_get_channle_error) : result.getAuthMsg(), "去了解", "知道了", false, false, new OkCancelDialogListener() {
            @Override
            public void onOk() {
                NavigationUtilApi navigationUtilApi = CoreApiManager.getInstance().getApi(NavigationUtilApi.class);
                navigationUtilApi.toJSSupportedWebView(mContext, UriProvider.PROCY_URL);
            }

            @Override
            public void onCancel() {
            }
        }));
    }

    @Override
    public void onGetChannelIdError(AnchorAuthResult result) {
        // Passing false hides the feedback link whatever the configuration says.
        showErrorMsgDialog(result.getAuthMsg(), false);
    }

    @Override
    public void onNotAudited(AnchorAuthResult result) {
        mDialogLinkManager.showDialog(new FeedbackOkCancelColorDialog(
                TextUtils.isEmpty(result.getAuthMsg()) ? mContext.getString(R.string.mobile_live_auth_realname_live_forbid) : result.getAuthMsg(),
                mContext.getString(R.string.mobile_live_auth_realname_ok), 0,
                mContext.getString(R.string.mobile_live_auth_realname_canle), mContext.getResources().getColor(R.color.gray),
                false, false, new OkCancelDialogListener() {
            @Override
            public void onOk() {
                //事件统计
                CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51304", "0001");

                // Real-name authentication needs a logged-in user; otherwise the login dialog is
                // shown instead of routing.
                if (LoginUtil.isLogined()) {
                    ARouter.getInstance().build("/RealNameAuth/Home").navigation(mContext);
                } else {
                    CoreFactory.getCore(ILoginPromptCore.class).showLoginDialog(mContext);
                }
            }

            @Override
            public void onCancel() {
                //事件统计
                CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51304", "0002");

            }
        }, new FeedbackDialogListener() {
            @Override
            public void gotoFeedbackServerCenter() {
                MobileLiveFeedback.gotoFeedbackServerCenter(mContext, 1, 2);
            }
        }, Publess.of(MobileLiveConfigData.class).getData().showFeedback));
    }


    @Override
    public void onNotAuditedUnderage(AnchorAuthResult result) {
        // A single-button dialog with a null OK listener, so pressing the button records nothing.
        mDialogLinkManager.showDialog(new FeedbackOkDialog(
                TextUtils.isEmpty(result.getAuthMsg()) ? mContext.getString(R.string.mobile_live_auth_underage_realname_live_forbid) : result.getAuthMsg(),
                mContext.getString(R.string.mobile_live_auth_underage_realname_ok), 0,
                true, false, null, new FeedbackDialogListener() {
            @Override
            public void gotoFeedbackServerCenter() {
                MobileLiveFeedback.gotoFeedbackServerCenter(mContext, 1, 2);
            }
        }, Publess.of(MobileLiveConfigData.class).getData().showFeedback));
    }


    @Override
    public void onAuthing(AnchorAuthResult result) {
        // Uses fixed resource strings, so the auth message in result is never shown.
        mDialogLinkManager.showDialog(new FeedbackOkDialog(
                mContext.getString(R.string.mobile_live_auth_realname_live_forbiding),
                mContext.getString(R.string.mobile_live_auth_realnameing), mContext.getResources().getColor(R.color.gray),
                false, false, new OkDialogListener() {
            @Override
            public void onOk() {
                //事件统计
                CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51304", "0003");
            }
        }, new FeedbackDialogListener() {
            @Override
            public void gotoFeedbackServerCenter() {
                MobileLiveFeedback.gotoFeedbackServerCenter(mContext, 1, 2);
            }
        }, Publess.of(MobileLiveConfigData.class).getData().showFeedback));
    }

    @Override
    public void onUnKnownError(AnchorAuthResult result) {
        showErrorMsgDialog(result.getAuthMsg(), false);
    }

    @Override
    public void onNeedChoiceChannel(AnchorAuthResult result) {

    }

    /**
     * Shared by the forbidden-live, channel-id error and unknown-error cases. Falls back to the
     * generic get-channel error string when msg is empty. Shows the feedback link only when both
     * showFeedback and the configuration flag are true.
     */
    private void showErrorMsgDialog(String msg, boolean showFeedback) {
        mDialogLinkManager.showDialog(new FeedbackOkDialog(
                TextUtils.isEmpty(msg) ? mContext.getString(R.string.mobile_live_get_channle_error) : msg,
                "确定", mContext.getResources().getColor(R.color.dialog_styles_right_text_color),
                false, false, new OkDialogListener() {
            @Override
            public void onOk() {

            }
        }, new FeedbackDialogListener() {
            @Override
            public void gotoFeedbackServerCenter() {
                MobileLiveFeedback.gotoFeedbackServerCenter(mContext, 1, 4);
            }
        }, showFeedback && Publess.of(MobileLiveConfigData.class).getData().showFeedback));
    }

    /**
     * Clears both references so the Activity can be collected; any handler called afterwards would
     * hit null fields.
     */
    @Override
    public void destroy() {
        mDialogLinkManager = null;
        mContext = null;
    }

}
