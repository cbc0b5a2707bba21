// Stand-in for the host's CircleImageView: a RecycleImageView that shows its image cut to the
// largest circle centred in the view (head portraits).
package com.yy.mobile.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

public class CircleImageView extends RecycleImageView {
    private final Path circle = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CircleCompatImageView.circle(circle, getWidth(), getHeight());
        int save = canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
