/*
 * Draws one frame of the swipe cover onto a canvas it is given: a background bitmap that slides
 * with the finger, plus a hint text, a chevron arrow and three pulsing dots placed relative to the
 * cover's edge. setWidthHeight records the view size and starts a background decode of the bitmap,
 * scaled to that size, and drawCover draws the bitmap only once that decode has finished.
 * drawCover(Canvas, CoverPosInfo) picks the layout from the direction and then calls the bitmap,
 * text, arrow and dot helpers in that order. The mutable fields shared across frames are
 * coverMatrix, the dot animation counter and the last drawn position.
 */
package com.yy.mobile.livebizwrapper.touch.swipeloadingview.subthread;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import tv.athena.util.common.SizeUtils;

/**
 * 封面绘制Drawer
 */
public class SwipeCoverDrawer {

    private static final String TAG = "SwipeCoverDrawer";

    private Context mContext;

    /**
     * Stay 0 until setWidthHeight is called; drawCover then centres content on a zero width and
     * shifts by a zero height.
     */
    private int mCoverWidth, mCoverHeight;

    public static final int DIRECTION_TO_TOP = 1;

    public static final int DIRECTION_TO_BOTTOM = 2;

    /**
     * Last position passed to drawCover; null before the first draw and after hideCover.
     */
    private CoverPosInfo mCurrentPos;

    SwipeCoverDrawer(Context context) {
        mContext = context;
        initPaint();
        initTextWidth();
    }

    // 画笔
    private Paint mCoverPaint;
    // 图片
    private Bitmap mCoverBitmap;
    // Matrix
    private Matrix coverMatrix = new Matrix();
    // 文字
    private Paint mTextPaint;
    // 文字宽度
    private int topTitleWidth = 0;
    private int bottomTitleWidth = 0;
    // 距离顶部、底部距离
    private float titleMargin = SizeUtils.dp2px(85);

    // 文字
    private static final String topTitle = "上拉换个直播看看～";
    private static final String bottomTitle = "下拉换个直播看看～";

    // 箭头画笔
    private Paint mArrowPaint;
    private Path topArrowPath = new Path(), bottomArrowPath = new Path();
    // 箭头距离顶部、底部的距离
    private float arrowMargin = SizeUtils.dp2px(45);

    // 圆点画笔
    private Paint mCirclePaint;
    // 圆点动画计数
    private int mCircleAnimationTime = 0;
    // 圆点距离顶部、底部的距离
    private float circleMargin = SizeUtils.dp2px(30);

    /**
     * 初始化画笔
     */
    private void initPaint() {
        mCoverPaint = new Paint();
        mCoverPaint.setAntiAlias(true);

        mTextPaint = new Paint();
        mTextPaint.setDither(true); // 获取跟清晰的图像采样
        mTextPaint.setAntiAlias(true); // 设置是否抗锯齿
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(SizeUtils.dp2px(12));

        mArrowPaint = new Paint();
        mArrowPaint.setStrokeWidth(2);
        // The arrow and dot paints share the theme colour; each dot draw later changes only the
        // alpha.
        int mainThemeColor = BasicConfig.getInstance().getAppContext().getResources().getColor(R.color.main_theme_color);
        mArrowPaint.setColor(mainThemeColor);
        mArrowPaint.setStyle(Paint.Style.STROKE);
        mArrowPaint.setStrokeCap(Paint.Cap.ROUND);

        mCirclePaint = new Paint();
        mCirclePaint.setStrokeWidth(5);
        mCirclePaint.setColor(mainThemeColor);
        mCirclePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 初始化宽度
     */
    private void initTextWidth() {
        // The zero checks make repeated calls cheap; a measured width of 0 is simply measured
        // again.
        if (topTitleWidth == 0) {
            Rect rect = new Rect();
            mTextPaint.getTextBounds(topTitle, 0, topTitle.length(), rect);
            // The measured pixel width of the string at the 12dp text size, used to centre it
            // horizontally.
            topTitleWidth = rect.width();
        }

        if (bottomTitleWidth == 0) {
            Rect rect = new Rect();
            mTextPaint.getTextBounds(bottomTitle, 0, bottomTitle.length(), rect);
            bottomTitleWidth = rect.width();
        }
    }

    void setWidthHeight(int width, int height) {
        mCoverWidth = width;
        mCoverHeight = height;
        setupBitmap(width, height);
    }

    /**
     * Falls back to the screen height until a positive size has been set.
     */
    public int getCoverHeight() {
        if (mCoverHeight > 0) {
            return mCoverHeight;
        }
        return ResolutionUtils.getScreenHeight(mContext);
    }

    CoverPosInfo getCurrentPos() {
        return mCurrentPos;
    }

    /**
     * 隐藏封面
     *
     * @param canvas 画布
     */
    void hideCover(Canvas canvas) {
        MLog.info(TAG, "hideCover: draw transparent");
        mCurrentPos = null;
        // CLEAR mode wipes every pixel to transparent, whatever the clip or matrix.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    /**
     * 绘制封面
     *
     * @param canvas  画布
     * @param posInfo 位置信息
     */
    void drawCover(Canvas canvas, CoverPosInfo posInfo) {
        if (posInfo == null) {
            return;
        }
        mCurrentPos = posInfo;
        // coverMatrix is identity here, so this concat leaves the canvas transform unchanged.
        canvas.concat(coverMatrix);
        if (posInfo.direction == SwipeCoverDrawer.DIRECTION_TO_TOP) {
            // Moving up, the cover's top edge sits at positionY, and the hints are placed below it
            // at growing margins (dots 30dp, arrow 45dp, text 85dp).
            float coverHeightDis = posInfo.positionY;
            float centerX = (float) mCoverWidth / 2;
            float textY = posInfo.positionY + titleMargin;
            float textX = (float) (mCoverWidth - topTitleWidth) / 2;
            float arrowY = posInfo.positionY + arrowMargin;
            float circleY = posInfo.positionY + circleMargin;
            drawCover(canvas, coverHeightDis);
            drawText(canvas, textX, textY, true);
            drawArrow(canvas, centerX, arrowY, true);
            drawCircle(canvas, centerX, circleY, true);
        } else if (posInfo.direction == SwipeCoverDrawer.DIRECTION_TO_BOTTOM) {
            // Moving down, the cover's bottom edge must sit at positionY, so the bitmap is shifted
            // up by its full height; with height 1920 and positionY 600 the bitmap spans -1320 to
            // 600.
            float coverHeightDis = ((float) -mCoverHeight) + posInfo.positionY;
            float centerX = (float) mCoverWidth / 2;
            float textY = posInfo.positionY - titleMargin;
            float textX = (float) (mCoverWidth - bottomTitleWidth) / 2;
            float arrowY = posInfo.positionY - arrowMargin;
            // The dots sit 25dp-equivalent above the edge (30dp minus 5px), and drawCircle then
            // spreads them upward.
            float circleY = posInfo.positionY - circleMargin + 5;
            drawCover(canvas, coverHeightDis);
            drawText(canvas, textX, textY, false);
            drawArrow(canvas, centerX, arrowY, false);
            drawCircle(canvas, centerX, circleY, false);
        }
        // Clearing the translation here keeps the next frame's shift from adding to this one.
        coverMatrix.reset();
    }

    /**
     * 创建bitmap
     *
     * @param width  SurfaceView的宽度
     * @param height SurfaceView的高度
     */
    private void setupBitmap(final int width, final int height) {
        // Once a bitmap exists, later size changes keep it, so the cover stays scaled to the first
        // valid size.
        if (mCoverBitmap != null) {
            MLog.info(TAG, "setupBitmap: already setup");
            return;
        }
        if (width > 0 && height > 0) {
            // Decoding and scaling run off the calling thread; until they finish, mCoverBitmap
            // stays null and drawCover skips the bitmap but still draws the hints.
            YYTaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (mCoverBitmap == null) {
                        try {
                            mCoverBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.live_room_swipe_bg);
                            // The unscaled decode is replaced by the scaled copy; if either step
                            // throws, the error is logged and the field may keep the unscaled
                            // bitmap or stay null.
                            mCoverBitmap = resizeImage(mCoverBitmap, width, height);
                            MLog.info(TAG, "setupBitmap: bitmap setup finish");
                        } catch (Throwable throwable) {
                            MLog.error(TAG, "setupBitmap decode or create bitmap fail ", throwable);
                        }
                    }
                }
            });
        } else {
            MLog.info(TAG, "setupBitmap: invalid width or height");
        }
    }


    /**
     * 重置bitmap 大小
     */
    public Bitmap resizeImage(Bitmap bitmap, int w, int h) {
        Bitmap BitmapOrg = bitmap;
        int width = BitmapOrg.getWidth();
        int height = BitmapOrg.getHeight();
        // The two axes scale on their own and the aspect ratio is not kept; a 540x960 source
        // resized to 1080x1920 scales by 2.0 on both axes.
        float scaleWidth = ((float) w / width);
        float scaleHeight = ((float) h / height);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(BitmapOrg, 0, 0, width, height, matrix, true);
    }

    /**
     * 绘制直播间封面
     */
    public void drawCover(Canvas canvas, float coverHeightDis) {
        // The shift is added to whatever coverMatrix already holds, which is identity because of
        // the reset at the end of each frame.
        coverMatrix.postTranslate(0, coverHeightDis);
        if (mCoverBitmap != null) {
            canvas.drawBitmap(mCoverBitmap, coverMatrix, mCoverPaint);
        }
    }

    /**
     * 绘制提示文字
     */
    public void drawText(Canvas canvas, float textX, float textY, boolean isTopTitle) {
        if (isTopTitle) {
            canvas.drawText(topTitle, textX, textY, mTextPaint);
        } else {
            canvas.drawText(bottomTitle, textX, textY, mTextPaint);
        }
    }

    /**
     * 绘制提示箭头
     */
    public void drawArrow(Canvas canvas, float arrowX, float arrowY, boolean isTopTitle) {
        if (isTopTitle) {
            // Each arm starts from the apex, so the chevron points up, with its tip at (arrowX,
            // arrowY) and arms reaching 11px down and to each side.
            topArrowPath.reset();
            topArrowPath.moveTo(arrowX, arrowY);
            topArrowPath.rLineTo((float) -11, (float) 11);
            topArrowPath.moveTo(arrowX, arrowY);
            topArrowPath.rLineTo((float) 11, (float) 11);
            canvas.drawPath(topArrowPath, mArrowPaint);
        } else {
            bottomArrowPath.reset();
            bottomArrowPath.moveTo(arrowX, arrowY);
            // Mirror image of the top arrow: the arms go 11px up, so the tip points down.
            bottomArrowPath.rLineTo((float) -11, (float) -11);
            bottomArrowPath.moveTo(arrowX, arrowY);
            bottomArrowPath.rLineTo((float) 11, (float) -11);
            canvas.drawPath(bottomArrowPath, mArrowPaint);
        }
    }

    /**
     * 绘制提示圆点
     */
    public void drawCircle(Canvas canvas, float circleX, float circleY, boolean isTopTitle) {
        if (isTopTitle) {
            // Each 60-frame cycle has five bands of 12 frames. For example, counter 30 gives i=30,
            // which falls in band 24–35, so three dots are drawn with alphas 229, 153 and 76 from
            // the far dot at +30 to the near one at +0.
            int i = mCircleAnimationTime % 60;
            // 渐变从上往下 带色差
            if (i >= 0 && i < 12) {
                mCirclePaint.setAlpha(76);
                canvas.drawCircle(circleX, circleY + 30, 2, mCirclePaint);
            } else if (i >= 12 && i < 24) {
                mCirclePaint.setAlpha(153);
                canvas.drawCircle(circleX, circleY + 30, 2, mCirclePaint);
                mCirclePaint.setAlpha(76);
                canvas.drawCircle(circleX, circleY + 15, 2, mCirclePaint);
            } else if (i >= 24 && i < 36) {
                mCirclePaint.setAlpha(229);
                canvas.drawCircle(circleX, circleY + 30, 2, mCirclePaint);
                mCirclePaint.setAlpha(153);
                canvas.drawCircle(circleX, circleY + 15, 2, mCirclePaint);
                mCirclePaint.setAlpha(76);
                canvas.drawCircle(circleX, circleY, 2, mCirclePaint);
            } else if (i >= 36 && i < 48) {
                mCirclePaint.setAlpha(153);
                canvas.drawCircle(circleX, circleY + 30, 2, mCirclePaint);
                mCirclePaint.setAlpha(229);
                canvas.drawCircle(circleX, circleY + 15, 2, mCirclePaint);
                mCirclePaint.setAlpha(153);
                canvas.drawCircle(circleX, circleY, 2, mCirclePaint);
            } else if (i >= 48) {
                mCirclePaint.setAlpha(76);
                canvas.drawCircle(circleX, circleY + 30, 2, mCirclePaint);
                mCirclePaint.setAlpha(153);
                canvas.drawCircle(circleX, circleY + 15, 2, mCirclePaint);
                mCirclePaint.setAlpha(229);
                canvas.drawCircle(circleX, circleY, 2, mCirclePaint);
            }
        } else {
            // Same five-band cycle as the top branch, with the dots spread upward at -30, -15 and
            // 0 instead.
            int i = mCircleAnimationTime % 60;
            // 渐变从下往上 带色差
            if (i >= 0 && i < 12) {
                mCirclePaint.setAlpha(76);
                canvas.drawCircle(circleX, circleY - 30, 2, mCirclePaint);
            } else if (i >= 12 && i < 24) {
                mCirclePaint.setAlpha(153);
                canvas.drawCircle(circleX, circleY - 30, 2, mCirclePaint);
                mCirclePaint.setAlpha(76);
                canvas.drawCircle(circleX, circleY - 15, 2, mCirclePaint);
            } else if (i >= 24 && i < 36) {
                mCirclePaint.setAlpha(229);
                canvas.drawCircle(circleX, circleY - 30, 2, mCirclePaint);
                mCirclePaint.setAlpha(153);
                canvas.drawCircle(circleX, circleY - 15, 2, mCirclePaint);
                mCirclePaint.setAlpha(76);
                canvas.drawCircle(circleX, circleY, 2, mCirclePaint);
            } else if (i >= 36 && i < 48) {
                mCirclePaint.setAlpha(153);
                canvas.drawCircle(circleX, circleY - 30, 2, mCirclePaint);
                mCirclePaint.setAlpha(229);
                canvas.drawCircle(circleX, circleY - 15, 2, mCirclePaint);
                mCirclePaint.setAlpha(153);
                canvas.drawCircle(circleX, circleY, 2, mCirclePaint);
            } else if (i >= 48) {
                mCirclePaint.setAlpha(76);
                canvas.drawCircle(circleX, circleY - 30, 2, mCirclePaint);
                mCirclePaint.setAlpha(153);
                canvas.drawCircle(circleX, circleY - 15, 2, mCirclePaint);
                mCirclePaint.setAlpha(229);
                canvas.drawCircle(circleX, circleY, 2, mCirclePaint);
            }
        }
        // The counter moves one step per drawn frame, so the pulse speed follows the frame rate.
        mCircleAnimationTime++;
        // Wraps to 0 well before int overflow, so the modulo never sees a negative value. The jump
        // restarts the cycle at an arbitrary band.
        if (mCircleAnimationTime >= Integer.MAX_VALUE - 300) {
            mCircleAnimationTime = 0;
        }
    }

}
