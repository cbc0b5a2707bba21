/*
 * Shows a popup of hot words next to an anchor view and sends the tapped word as a chat message.
 * show places and sizes the popup; on its first call it inflates the content, attaches
 * HotWordsListAdapter and sets the item click listener. setHotWordsListView fills the list only
 * after that inflation, and does nothing before it. A click sends the row's text, or "1"/"2" for
 * an image row, through SendChatPresenter when the user is logged in. It also posts a
 * LiteChatSendMessageEvent and records statistics.
 */
package com.yy.mobile.livebizwrapper.chatinput.hotwords;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.api.channel.hiidoStatistic.IHiddoStatisticChannelCore;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.livebizwrapper.chatinput.IChatBridgeToLivePluginCore;
import com.yy.mobile.livebizwrapper.chatinput.SendChatPresenter;
import com.yy.mobile.livebizwrapper.events.LiteChatSendMessageEvent;
import com.yy.mobile.livebizwrapper.utils.NavigationBarUtils;
import com.yy.mobile.ui.widget.labelView.Label;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import java.util.List;

public class HotwordPopupWindow extends PopupWindow {

    private static final String TAG = "HotwordPopupWindow";
    private Activity activity;
    private SendChatPresenter mSendPresenter;
    private HotWordsListAdapter mHotWordsListAdapter;
    private ListView mHotWordsListView;
    private TextView mHotWordsLoading;
    private View mHotWordsView;

    /**
     * The item count the caller expects, set once in the constructor. show uses it only to scale
     * the popup height, independent of the list later passed to setHotWordsListView.
     */
    private int mDataSize = 0;
    /**
     * A click by a logged-in user sends the row. Otherwise a login dialog is requested, and the
     * click is dropped when no BaseFragmentApi is available.
     */
    private AdapterView.OnItemClickListener mHotWordsOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (LoginUtil.isLogined()) {
                dealHotWordsItemClick(position);
            } else {
                if(CoreApiManager.getInstance() == null
                    || CoreApiManager.getInstance().getApi(BaseFragmentApi.class) == null){
                    return;
                }
                ((BaseFragmentApi)CoreApiManager.getInstance().getApi(BaseFragmentApi.class)).showLoginDialog(activity);
            }
        }
    };

    /**
     * Dismisses the popup first, then sends the row's string, posts the send event and records
     * statistics. An empty string sends nothing.
     */
    private void dealHotWordsItemClick(int position) {
        dismissPopupAmountList();

        // Image rows give "1" or "2" from the adapter, so they are sent as those strings.
        String strMessage = mHotWordsListAdapter.getItemText(position);
        if (!TextUtils.isEmpty(strMessage)) {
            if(CoreFactory.getCore(IChatBridgeToLivePluginCore.class) != null){
                IChatBridgeToLivePluginCore chatCore = CoreFactory.getCore(IChatBridgeToLivePluginCore.class);
                chatCore.isWordTrigger(strMessage);
            }
            mSendPresenter.onPreSendMessage(strMessage, null, new boolean[]{true},"1");

            MLog.info(TAG, "dealHotWordsItemClick:send LiteChatSendMessageEvent.");
            RxBus.getDefault().post(new LiteChatSendMessageEvent("send_message"));

            // Text rows report the channel's topSid and the current top mic id under event
            // 51012/0004.
            if(mHotWordsListAdapter.getItemViewType(position) == HotWordsListAdapter.HOT_WORDS_TYPE_TEXT){
                Property property = new Property();
                property.putString("key1", String.valueOf(ChannelApi.Factory.get().getCurrentChannelInfo().topSid));
                property.putString("key3", String.valueOf(ChannelApi.Factory.get().getCurrentTopMicId()));
                CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51012", "0004", property);
            }
            // This compares the text, not the row type, so a text row whose label is exactly "1"
            // or "2" triggers this statistic as well as the one above.
            if(strMessage.equals("1") || strMessage.equals("2")){
                ChannelInfo channelInfo = ChannelApi.Factory.get().getCurrentChannelInfo();
                Property property = new Property();
                property.putString("key1", String.valueOf(channelInfo.topSid));
                CoreFactory.getCore(IHiddoStatisticChannelCore.class).sendEventStatistic_Channel(LoginUtil.getUid(), "51001", "0016", property);
            }
        }
    }

    /**
     * Only the presenter and adapter are built here; the popup's views are inflated on the first
     * show.
     */
    public HotwordPopupWindow(Activity activity,int dataSize) {
        super(activity);
        this.activity = activity;
        this.mDataSize = dataSize;
        mSendPresenter = new SendChatPresenter(activity);
        mHotWordsListAdapter = new HotWordsListAdapter(activity);
    }

    /**
     * 计算控件的坐标
     *
     * @param v 控件
     * @return 控件的坐标，包括top,left值
     */
    private static Rect locateView(View v) {
        // Returns the view's screen rectangle. It returns null when the view is null or
        // getLocationOnScreen throws NullPointerException, and show then returns without
        // displaying anything.
        int[] locInt = new int[2];
        if (null == v) return null;
        try {
            v.getLocationOnScreen(locInt);
        } catch (NullPointerException npe) {
            return null;
        }
        Rect location = new Rect();
        location.left = locInt[0];
        location.top = locInt[1];
        location.right = location.left + v.getWidth();
        location.bottom = location.top + v.getHeight();
        return location;
    }

    public void show(View anchor, boolean isLandscape) {
        Rect rect = locateView(anchor);
        if (null == rect) return;

        // The content is built only on the first call, so the orientation passed then fixes the
        // animation style and width for all later shows.
        initHotWordsListPopupWindow( isLandscape);

        int x = rect.left - activity.getResources().getDimensionPixelSize(R.dimen.hot_words_list_left);
        // rect.height() equals anchor.getHeight(), so y is the anchor height plus the bottom
        // margin. In the portrait branch it is measured up from the bottom edge.
        int y = (anchor.getHeight() + rect.height()) / 2 + activity.getResources().getDimensionPixelSize(R.dimen.hot_words_list_bottom);

        //根据数据的size设置popwindow的高度
        final double heightPercent =  mDataSize >= MAX_DATA_SIZE ? 1 : ((mDataSize + DEFAULT_TOW_DATA) * 1.0d /(MAX_DATA_SIZE + DEFAULT_TOW_DATA));

        if(isLandscape){
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

            x = rect.right + activity.getResources().getDimensionPixelSize(R.dimen.hot_words_list_left_landscape);
            // With NO_GRAVITY the offsets count from the top-left, so this places the popup a
            // fixed distance above the screen's bottom edge.
            y = dm.heightPixels - activity.getResources().getDimensionPixelSize(R.dimen.hot_words_list_bottom_landscape);

            mHotWordsView.setBackgroundResource(R.drawable.landscape_hot_words_list_bkg);
            setHeight((int) (activity.getResources().getDimensionPixelSize(R.dimen.hot_words_list_height_landscape) * heightPercent));
            showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        } else {
            mHotWordsView.setBackgroundResource(R.drawable.hot_words_list_bkg);
            double h = activity.getResources().getDimensionPixelSize(R.dimen.hot_words_list_height)  * heightPercent;
            double screenHeight = ResolutionUtils.getScreenHeight(BasicConfig.getInstance().getAppContext());
            // If the popup would reach past the top of the screen, y is lowered so it just fits. A
            // popup taller than the screen is left as it is.
            if(h+y>screenHeight&&h<screenHeight){
                y = (int) (screenHeight - h);
            }
            setHeight((int) h);
            int navigationBarHeight = NavigationBarUtils.getNavigationBarHeight(BasicConfig.getInstance().getAppContext());
            // With Gravity.BOTTOM, y counts from the bottom edge, so a visible navigation bar's
            // height is added to keep the popup above it.
            if(NavigationBarUtils.isNavigationBarOpen(activity)) {
                y = y + navigationBarHeight;
            }
            showAtLocation(anchor, (Gravity.BOTTOM | Gravity.LEFT), x, y);
        }
    }

    /**
     * 初始化显示popupwindow
     */
    public void initHotWordsListPopupWindow(boolean isLandscape) {
        if (mHotWordsView == null) {
            mHotWordsView = activity.getLayoutInflater().inflate(R.layout.hot_words_list, null);
            mHotWordsLoading = (TextView) mHotWordsView.findViewById(R.id.hot_words_list_loading);
            mHotWordsListView = (ListView) mHotWordsView.findViewById(R.id.lv_hot_words_list);
            mHotWordsListView.setAdapter(mHotWordsListAdapter);
            mHotWordsListView.setOnItemClickListener(mHotWordsOnItemClickListener);
            setContentView(mHotWordsView);
            // A non-null background together with setOutsideTouchable lets a touch outside the
            // window dismiss it.
            setBackgroundDrawable(new BitmapDrawable());
            setOutsideTouchable(true);
            setFocusable(true);
            if (isLandscape) {
                setAnimationStyle(R.style.left_popup_menu_animation);
            } else {
                setAnimationStyle(R.style.left_bottom_popup_scale_menu_animation);
            }
            // When the channel template id is "0", the width is the screen width minus 148dp;
            // otherwise the fixed width dimension is used.
            int width = isNewGeneralHit() ? getGeneralWidth() : activity.getResources().getDimensionPixelSize(R.dimen.hot_words_list_width);
            setWidth(width);
        }
    }

    private int getGeneralWidth() {
        return (int) (ResolutionUtils.getScreenWidth(BasicConfig.getInstance().getAppContext()) - ResolutionUtils.convertDpToPixel(148, BasicConfig.getInstance().getAppContext()));
    }

    private boolean isNewGeneralHit() {
        String templateId = ChannelApi.Factory.get().getTemplateId();
        return templateId != null && templateId.equals("0");
    }

    /**
     * 隐藏PopupWindow
     */
    private void dismissPopupAmountList() {
        if (isShowing()) {
            dismiss();
        }
    }

    public void setHotWordsListView(List<Label> list) {
        // Returns silently until initHotWordsListPopupWindow has inflated the views, so show must
        // run before data is set.
        if (mHotWordsListView == null || mHotWordsLoading == null) return;
        // A null or empty list shows the loading text and hides the list. The adapter keeps its
        // previous rows.
        if (FP.empty(list) || list.size() <= 0) {
            mHotWordsLoading.setVisibility(View.VISIBLE);
            mHotWordsListView.setVisibility(View.GONE);
            return;
        }
        mHotWordsLoading.setVisibility(View.GONE);
        mHotWordsListView.setVisibility(View.VISIBLE);

        mHotWordsListAdapter.setListData(list);
    }

    /**
     * Matches the six-row cap in HotWordsListAdapter.setListData.
     */
    private static final int MAX_DATA_SIZE = 6;
    private static final int DEFAULT_TOW_DATA = 2;
}
