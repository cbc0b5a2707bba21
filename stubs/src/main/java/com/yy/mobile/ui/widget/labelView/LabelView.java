// Stand-in for the host's label view: lays its labels out as word chips, left to right, wrapping
// into rows (at most the row limit; labels past it are hidden), and reports a tap on a label with
// its position.
package com.yy.mobile.ui.widget.labelView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LabelView extends ViewGroup {
    public interface OnLabelClickListener {
        void onLabelClick(Label label, int position);
    }

    private final List<Label> tags = new ArrayList<>();
    private OnLabelClickListener listener;
    private int limitRows = Integer.MAX_VALUE;
    private int layoutWidth;
    private final int gap;

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = LabelUtils.dipToPx(context, 6);
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.listener = listener;
    }

    public List<Label> getTags() {
        return tags;
    }

    public void addAll(List<Label> labels) {
        if (labels == null) {
            return;
        }
        for (Label label : new ArrayList<>(labels)) {
            int position = tags.size();
            tags.add(label);
            TextView chip = new TextView(getContext());
            chip.setText(label.text);
            chip.setTextColor(Color.WHITE);
            chip.setTextSize(13);
            chip.setPadding(gap * 2, gap, gap * 2, gap);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0x66000000);
            bg.setCornerRadius(gap * 3);
            chip.setBackground(bg);
            chip.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onLabelClick(label, position);
                }
            });
            addView(chip);
        }
    }

    public void clearAllLabels() {
        tags.clear();
        removeAllViews();
    }

    public void setLimitRows(int rows) {
        limitRows = rows;
        requestLayout();
    }

    public void setLayoutWidth(int width) {
        layoutWidth = width;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = layoutWidth > 0 ? layoutWidth : MeasureSpec.getSize(widthMeasureSpec);
        int x = 0;
        int rows = 0;
        int rowHeight = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
            if (rows == 0 || x + child.getMeasuredWidth() > width) {
                rows++;
                x = 0;
                height += rowHeight + (rows > 1 ? gap : 0);
                rowHeight = 0;
            }
            child.setVisibility(rows <= limitRows ? VISIBLE : GONE);
            if (rows <= limitRows) {
                x += child.getMeasuredWidth() + gap;
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
        }
        height += rowHeight;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
