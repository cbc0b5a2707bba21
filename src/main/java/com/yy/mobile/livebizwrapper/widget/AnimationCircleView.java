/*
 * playAnimation drives progress from 0 to 1 over DURATION and redraws on each update, and onDraw
 * turns progress into a ring's radius and alpha. isPlaying gates all drawing and is cleared only
 * by the end listener.
 */
package com.yy.mobile.livebizwrapper.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 头像外的光圈：playAnimation 时一道金色圆环从头像边缘向外扩散并淡出，播放期间
 * isAnimationPlaying 为 true；不播放时不绘制任何内容。
 */
public class AnimationCircleView extends View {

    /**
     * Length of one ring pass, in milliseconds.
     */
    private static final long DURATION = 2000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;
    private boolean isPlaying;

    public AnimationCircleView(Context context) {
        this(context, null);
    }

    public AnimationCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#FFC53D"));
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public boolean isAnimationPlaying() {
        return isPlaying;
    }

    public void playAnimation() {
        // cancel fires the old animator's onAnimationEnd, which clears isPlaying, so isPlaying
        // must be set after this call or a replay would draw nothing.
        if (animator != null) {
            animator.cancel();
        }
        isPlaying = true;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isPlaying = false;
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here also runs the end listener, so isPlaying is false once the view is
        // detached.
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isPlaying) {
            return;
        }
        float stroke = paint.getStrokeWidth();
        // The stroke is subtracted so the widest ring stays inside the view. For a 100 px square
        // with a 2 px stroke, the radius runs from 38.4 at progress 0 to 48 at progress 1, while
        // alpha falls from 255 to 0 (127 at 0.5).
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float radius = maxRadius * (0.8f + 0.2f * progress);
        paint.setAlpha((int) (255 * (1 - progress)));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
