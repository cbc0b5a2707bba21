/*
 * A label view for one device family that, when created in landscape, fixes its layout width to
 * the screen width less a dip-based margin and then skips the superclass size-change handling for
 * as long as that device stays in landscape. The device check reads the build model string and the
 * orientation check reads the current resource configuration, and both run again on every call.
 */
package com.yy.mobile.livebizwrapper.chatinput.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;

import com.yy.mobile.ui.widget.labelView.LabelUtils;
import com.yy.mobile.ui.widget.labelView.LabelView;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;

/**
 * <p>
 * 专门为vivo X21（及y85）横屏下的输入框宽度适配。
 */
public class LabelViewCompatSpecialDevice extends LabelView {

    public LabelViewCompatSpecialDevice(Context context) {
        super(context);
        init();
    }

    public LabelViewCompatSpecialDevice(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (isSpecialDevice() && isLandMode()) {
            // Width is the screen width minus LabelUtils.dipToPx(85); for example, if that margin
            // comes to 255 px on a 1080 px wide screen, the layout width is 825.
            int layoutWidth = ResolutionUtils.getScreenWidth(getContext()) - LabelUtils.dipToPx(getContext(), 85);
            setLayoutWidth(layoutWidth);
            MLog.debug("LabelViewCompatSpecialDevice", "set compat width");
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // For the matching device in landscape, the size change is swallowed entirely, so the
        // width set in init stands. Orientation is read again here, so after a rotation to
        // portrait the superclass handling resumes.
        if (!isSpecialDevice() || !isLandMode()) {
            super.onSizeChanged(w, h, oldw, oldh);
        }
    }

    private boolean isSpecialDevice() {
        String model = android.os.Build.MODEL;
        // Lowercasing makes the match case-insensitive. The model must contain the brand marker
        // and also one of the two model markers.
        String temp = model.toLowerCase().trim();
        if (temp != null) {
            return temp.contains("vivo") && (temp.contains("x21") || temp.contains("y85"));
        } else {
            return false;
        }
    }

    private boolean isLandMode() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
