/*
 * Each getter builds a new horizontal LinearGradient from x 0 to the width in size. CLAMP gives
 * points past the end the end color. For a 200-pixel width, the gradient runs from x 0 to 200.
 */
package com.yy.mobile.livebizwrapper.nobleseat.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.Shader;

/**
 * 贡献值文字的渐变色：按文字控件的大小（Point 的 x 为宽、y 为高）从左到右铺一道渐变，
 * 第一名金色、第二名银色、第三名铜色，其余为白色。
 */
public class GradientManager {

    private final Point size;

    public GradientManager(Context context, Point size) {
        // The Point is kept, not copied, so later changes to it show up in gradients built
        // afterwards. A null becomes a (0, 0) point.
        this.size = size == null ? new Point() : size;
    }

    public LinearGradient getFirstLinearGradient() {
        return gradient("#FFF6C5", "#FFC53D");
    }

    public LinearGradient getSecondLinearGradient() {
        return gradient("#FFFFFF", "#C5D3E8");
    }

    public LinearGradient getThirdLinearGradient() {
        return gradient("#FFE3C9", "#F0A070");
    }

    public LinearGradient getNormalLinearGradient() {
        return gradient("#FFFFFF", "#FFFFFF");
    }

    private LinearGradient gradient(String start, String end) {
        // 尚未布局时宽度为 0，渐变至少铺开 1 像素
        return new LinearGradient(0, 0, Math.max(1, size.x), 0,
                Color.parseColor(start), Color.parseColor(end), Shader.TileMode.CLAMP);
    }
}
