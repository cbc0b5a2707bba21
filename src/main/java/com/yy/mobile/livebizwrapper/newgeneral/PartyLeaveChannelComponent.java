/*
 * Reuses the general leave-channel behavior with a party layout and keeps a reference to that
 * layout's channel_leave_layout container for status-bar handling after the view is created.
 */
package com.yy.mobile.livebizwrapper.newgeneral;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.yy.immersion.ImmersionBar;
import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.log.MLog;

public class PartyLeaveChannelComponent extends GeneralLeaveChannelComponent {
    private static final String TAG = "PartyLeaveChannelComponent";
    private View leaveView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent inflates through getLayoutResId, which resolves to the party layout here, and
        // attaches the leave button's click listener.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // leaveView stays null if the layout lacks this id, which updateAnnualFestival checks
        // before using it.
        leaveView = root.findViewById(R.id.channel_leave_layout);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so leaveView has already been looked up.
        updateAnnualFestival();
    }

    public void updateAnnualFestival() {
        boolean needHandleStatusBar = ImmersionBar.needHandleStatusBar();
        needHandleStatusBar = false;
        MLog.info(TAG, "[xyj][initImmersive][是否支持沉浸式] %b", needHandleStatusBar);
        if (needHandleStatusBar) {
            if(leaveView!=null) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) leaveView.getLayoutParams();
                layoutParams.topMargin = ScreenUtil.getStatusBarHeight()+ScreenUtil.getInstance().dip2px(8);
                leaveView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        // This layout must still contain channel_leave, which the parent casts to ImageView.
        return R.layout.fragment_party_leave_channnel;
    }


}
