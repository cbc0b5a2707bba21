/*
 * Shows the current channel's top id as a small label in the live room, styled differently for the
 * entertainment business. Outside the entertainment scene, tapping the id copies it to the
 * clipboard. Inflation runs init, which styles the label and fills the id from the current channel
 * info; later join-success events from the bus restyle and refresh it. Event binding follows
 * window attachment: attaching binds and detaching unbinds. mChannelIdShowEnable gates show(), so
 * while it is false the label can only be hidden.
 */
package com.yy.mobile.livebizwrapper.programinfo.widget;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.api.channel.hiidoStatistic.IHiddoStatisticChannelCore;
import com.duowan.mobile.basemedia.api.template.ViewingRoomApi;
import com.duowan.mobile.basemedia.watchlive.template.BaseViewScene;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.sdkwrapper.flowmanagement.base.util.ActivityCheckUtils;
import com.yy.mobile.ui.utils.SingleToastUtil;
import com.yy.mobile.util.DimenConverter;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.channel.ChannelInfo;

public class ChannelIdView extends RelativeLayout implements EventCompat {

    private static final String TAG = "ChannelIdView";

    /**
     * Defaults to true. When false, updateShowStyle hides the view and skips styling, and show()
     * does nothing.
     */
    private boolean mChannelIdShowEnable = true;
    private Context mCtx;
    private View mChannelIdLayout;
    private TextView mChannelTxtView;
    private TextView mChannelIdView;

    private EventBinder mEventBinder;

    private boolean isShowEnable() {
        return mChannelIdShowEnable;
    }

    /**
     * Only records the flag; it takes effect on the next updateShowStyle or show call.
     */
    public void setShowEnable(boolean showEnable) {
        mChannelIdShowEnable = showEnable;
    }

    public void show() {
        MLog.info(TAG, "show: mChannelIdShowEnable=%s", mChannelIdShowEnable);
        if (isShowEnable()) {
            setVisibility(VISIBLE);
        }
    }

    public void hide() {
        MLog.info(TAG, "hide:");
        setVisibility(GONE);
    }

    /**
     * Keeps the context for inflation and for the click handler. That handler casts it to
     * Activity, so with any other context the copy throws a ClassCastException, which is caught
     * and logged.
     */
    public ChannelIdView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mCtx = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The three child references must be found before init, because init and updateShowStyle
        // read them.
        LayoutInflater.from(mCtx).inflate(R.layout.channel_id_info, this);
        mChannelIdLayout = findViewById(R.id.channel_id_layout);
        mChannelTxtView = (TextView) findViewById(R.id.tv_channel_txt);
        mChannelIdView = (TextView) findViewById(R.id.tv_channel_id);
        init();
    }

    public void init() {
        MLog.info(TAG, "init:");
        // Styles the label and sets its visibility before the id is filled in.
        updateShowStyle();
        //娱乐模版变更频道号逻辑
        if(ViewingRoomApi.Factory.get().getCurrentScene() != BaseViewScene.ENTERTAINMENT) {
            mChannelIdView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        if (ActivityCheckUtils.checkActivityValid((Activity) mCtx)) {
                            ClipboardManager myClipboard = (ClipboardManager) mCtx.getSystemService(Context.CLIPBOARD_SERVICE);
                            if (myClipboard != null) {
                                // Copies mChannelId as it is at click time, so the clipboard gets
                                // the value from the latest updateChannelID.
                                ClipData myClip = ClipData.newPlainText("content", String.valueOf(mChannelId));
                                myClipboard.setPrimaryClip(myClip);
                            }
                            // The toast and statistic still run when the clipboard service is
                            // null.
                            SingleToastUtil.showToast(mCtx.getString(R.string.str_channel_copy_tips));
                            CoreFactory.getCore(IHiddoStatisticChannelCore.class).sendEventStatistic_Channel_5_2(LoginUtil.getUid(), "51019", "0005");
                        }
                    } catch (Throwable throwable) {
                        MLog.error(TAG, throwable);
                    }
                }
            });
        }

        // The current info may be null, in which case updateChannelID falls back to the joining
        // top sid.
        ChannelInfo channelInfo = ChannelApi.Factory.get().getCurrentChannelInfo();
        updateChannelID(channelInfo);
    }

    public void updateShowStyle() {
        // Null until onFinishInflate runs, so earlier calls do nothing.
        if (mChannelIdView == null) {
            return;
        }

        if (!isShowEnable()) {
            hide();
            return;
        }

        MLog.debug(TAG, "updateShowStyle: isEntTemplate=" + isEntTemplate());
        // Entertainment gets no background, 10sp white text at alpha 0x64 (about 39%) and a faint
        // shadow. Other businesses get the bg_channel_id drawable, 9sp black text at alpha 0x99
        // (60%) and no shadow. setTextSize(float) uses sp, while the padding values are raw
        // pixels.
        if(isEntTemplate()) {
            mChannelIdLayout.setBackgroundResource(0);
            mChannelIdLayout.setPadding(4, 0, 0, 0);
            mChannelIdView.setTextColor(0x64FFFFFF);
            mChannelIdView.setTextSize(10);
            mChannelTxtView.setText("直播间号 ");
            mChannelTxtView.setTextSize(10);
            mChannelTxtView.setTextColor(0x64FFFFFF);
            mChannelTxtView.setShadowLayer(0.6f, 0.6f, 0.6f, 0x33000000);
            mChannelIdView.setShadowLayer(0.6f, 0.6f, 0.6f, 0x33000000);
        }else{
            mChannelIdLayout.setBackgroundResource(R.drawable.bg_channel_id);
            mChannelIdLayout.setPadding(8, 0, 8, 0);
            mChannelIdView.setTextColor(0x99000000);
            mChannelIdView.setTextSize(9);
            mChannelTxtView.setText("直播间号：");
            mChannelTxtView.setTextColor(0x99000000);
            mChannelTxtView.setTextSize(9);
            mChannelTxtView.setShadowLayer(0.0f, 0.0f, 0.0f, 0x0);
            mChannelIdView.setShadowLayer(0.0f, 0.0f, 0.0f, 0x0);
        }

        show();
    }

    //是否是娱乐模版
    private boolean isEntTemplate() {
        // Putting the literal first makes a null business id compare as false.
        return "entertainment".equals(ChannelApi.Factory.get().getBusinessId());
    }

    /**
     * Replaces the layout's params with fresh WRAP_CONTENT ones, dropping any earlier margins or
     * rules. The offset is converted from dp to px, and it must be called after inflation because
     * mChannelIdLayout is set there.
     */
    public void updateTopMargin(int offset) {
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, DimenConverter.dip2px(mCtx, offset), 0, 0);
        mChannelIdLayout.setLayoutParams(params);
    }

    /**
     * The last id shown, which the click handler also copies. A null channelInfo leaves the
     * previous value in place.
     */
    private long mChannelId;
    public void updateChannelID(ChannelInfo channelInfo) {
        if (mChannelIdView != null) {
            // While the id text view is not visible, nothing is updated and mChannelId keeps its
            // old value.
            if (mChannelIdView.getVisibility() == View.VISIBLE) {
                if (channelInfo != null) {
                    // Prefers topASid when it is non-zero. For example, topASid 0 and topSid 12345
                    // give 12345.
                    mChannelId = channelInfo.topASid != 0 ? channelInfo.topASid : channelInfo.topSid;
                }
                // Still 0 when no info has ever arrived or both ids are zero; the joining top sid
                // is used then.
                if (mChannelId == 0) {
                    MLog.info(TAG, "getJoiningTopSid:");
                    mChannelId = ChannelApi.Factory.get().getJoiningTopSid();
                }
                MLog.info(TAG, "updateChannelID: %s", mChannelId);
                mChannelIdView.setText(String.valueOf(mChannelId));
            }
        }
    }

    @BusEvent
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs args) {
        ChannelInfo channelInfo = args.getInfo();
        MLog.debug(TAG, "onJoinChannelSuccess: " + channelInfo);
        // Restyles before writing the id because the business id, and so the style, may change
        // with the new channel.
        updateShowStyle();
        updateChannelID(channelInfo);
    }

    /**
     * The binder is created once and reused across attach and detach cycles.
     */
    public void onEventBind() {
        if(mEventBinder == null) {
            mEventBinder = new ChannelIdView$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    public void onEventUnBind() {
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onEventBind();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onEventUnBind();
    }

    public void onDestroy() {
        // After this, code that uses mCtx, such as the click handler or updateTopMargin, no longer
        // has a context.
        mCtx = null;
    }

}
