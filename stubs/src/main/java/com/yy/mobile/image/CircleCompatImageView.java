// Stand-in for the host's CircleCompatImageView: an ImageView that shows its image cut to the
// largest circle centred in the view.
package com.yy.mobile.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleCompatImageView extends ImageView {
    private final Path circle = new Path();

    public CircleCompatImageView(Context context) {
        super(context);
    }

    public CircleCompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        circle(circle, getWidth(), getHeight());
        int save = canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }

    static void circle(Path path, int width, int height) {
        path.reset();
        path.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
    }
}
