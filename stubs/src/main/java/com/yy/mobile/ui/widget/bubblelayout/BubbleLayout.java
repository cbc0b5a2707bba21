// Stand-in for the host's BubbleLayout: a FrameLayout drawn as a speech bubble: a rounded
// rectangle in the bubble colour with a triangular arrow on its top or bottom side, whose centre
// sits arrowPosition pixels from the left edge (the middle until set). The arrow's height is
// added to the padding on its side so the children stay inside the body.
package com.yy.mobile.ui.widget.bubblelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF body = new RectF();
    private final int basePaddingTop;
    private final int basePaddingBottom;

    private ArrowDirection arrowDirection = ArrowDirection.BOTTOM;
    private float arrowWidth;
    private float arrowHeight;
    private float arrowPosition = -1f;
    private float cornersRadius;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        arrowWidth = 12 * density;
        arrowHeight = 6 * density;
        cornersRadius = 4 * density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xCC000000);
        basePaddingTop = getPaddingTop();
        basePaddingBottom = getPaddingBottom();
        updatePadding();
    }

    /** One of ArrowDirection's values (getValue()). */
    public void setArrowDirection(int direction) {
        arrowDirection = ArrowDirection.fromValue(direction);
        updatePadding();
        invalidate();
    }

    public void setArrowPosition(float position) {
        arrowPosition = position;
        invalidate();
    }

    public void setArrowSize(float width, float height) {
        arrowWidth = Math.max(0f, width);
        arrowHeight = Math.max(0f, height);
        updatePadding();
        invalidate();
    }

    public void setBubbleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setCornersRadius(float radius) {
        cornersRadius = Math.max(0f, radius);
        invalidate();
    }

    private void updatePadding() {
        int arrow = Math.round(arrowHeight);
        setPadding(getPaddingLeft(),
                basePaddingTop + (arrowDirection == ArrowDirection.TOP ? arrow : 0),
                getPaddingRight(),
                basePaddingBottom + (arrowDirection == ArrowDirection.BOTTOM ? arrow : 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        boolean top = arrowDirection == ArrowDirection.TOP;
        body.set(0, top ? arrowHeight : 0, width, top ? height : height - arrowHeight);
        float center = arrowPosition >= 0 ? arrowPosition : width / 2f;
        float half = arrowWidth / 2f;
        center = Math.max(half, Math.min(width - half, center));
        path.reset();
        path.addRoundRect(body, cornersRadius, cornersRadius, Path.Direction.CW);
        if (arrowHeight > 0 && arrowWidth > 0) {
            float base = top ? body.top : body.bottom;
            float tip = top ? 0 : height;
            path.moveTo(center - half, base);
            path.lineTo(center, tip);
            path.lineTo(center + half, base);
            path.close();
        }
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
